package com.cn.jalnevan.net.FanHttp;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.cn.jalnevan.net.api.LrtzApi;
import com.cn.jalnevan.net.okhttp.UrlManager;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the Retrofit service on UrlManager.BASE_URL once and hands out the same instance.
 */
public class FanHttpApi {

    private static volatile LrtzApi sApi;

    private FanHttpApi() {
    }

    public static LrtzApi Api() {
        if (sApi == null) {
            synchronized (FanHttpApi.class) {
                if (sApi == null) {
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(UrlManager.BASE_URL)
                            .client(new OkHttpClient())
                            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                            .addConverterFactory(new Retrofit2ConverterFactory())
                            .build();
                    sApi = retrofit.create(LrtzApi.class);
                }
            }
        }
        return sApi;
    }
}
