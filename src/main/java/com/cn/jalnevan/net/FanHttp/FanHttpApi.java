package com.cn.jalnevan.net.FanHttp;

import com.alibaba.fastjson.support.retrofit.Retrofit2ConverterFactory;
import com.cn.jalnevan.net.api.LrtzApi;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.util.fan_utils.FanUrlUtils;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.Interceptor;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the Retrofit service on UrlManager.BASE_URL once and hands out the same instance. Calls
 * made without FanUrlUtils.encrypt (getAddress, getIncomeInfo, ...) get its common parameters, the
 * login among them, and sign added.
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
                                    if (request.url().queryParameter("sign") != null) {
                                        return chain.proceed(request);
                                    }
                                    HttpUrl.Builder url = request.url().newBuilder();
                                    for (Map.Entry<String, String> e : FanUrlUtils.encrypt(new HashMap<String, String>()).entrySet()) {
                                        url.addQueryParameter(e.getKey(), e.getValue());
                                    }
                                    return chain.proceed(request.newBuilder().url(url.build()).build());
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
