package com.cn.jalnevan.net.FanHttp;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.cn.jalnevan.net.api.LrtzApi;
import com.cn.jalnevan.net.okhttp.UrlManager;

import com.cn.jalnevan.common.App;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the Retrofit service on UrlManager.BASE_URL once and hands out the same instance. A call
 * made without FanUrlUtils.encrypt (no parameters) still carries the stored login: accessToken and
 * apiUid are added to its query.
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
                            .client(new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                                @Override
                                public Response intercept(Chain chain) throws IOException {
                                    Request request = chain.request();
                                    if (request.url().queryParameter("accessToken") != null) {
                                        return chain.proceed(request);
                                    }
                                    return chain.proceed(request.newBuilder().url(request.url().newBuilder()
                                            .addQueryParameter("accessToken", App.get("userinfo_accesstoken", ""))
                                            .addQueryParameter("apiUid", App.get("userinfo_uid", "")).build()).build());
                                }
                            }).build())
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
