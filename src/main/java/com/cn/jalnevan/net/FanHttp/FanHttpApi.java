/*
 * Lazily creates one Retrofit-backed LrtzApi whose OkHttp client rewrites outgoing urls. A request
 * that already carries an accessToken query parameter passes through untouched. Any other request
 * has its query read into a map and handed to FanUrlUtils.encrypt, and each returned pair is
 * written back onto the url before the request proceeds. Calls return RxJava 2 types, and bodies
 * are converted with fastjson.
 */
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
import okhttp3.Response;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;

/**
 * Builds the Retrofit service on UrlManager.BASE_URL once and hands out the same instance. Calls made without
 * the common parameters (myBankCard, getIncomeInfo, ...) get them, the login token among them, signed with their own.
 */
public class FanHttpApi {

    /**
     * volatile, so a thread that sees a non-null sApi also sees the fully built service published
     * by the double-checked locking in Api.
     */
    private static volatile LrtzApi sApi;

    private FanHttpApi() {
    }

    public static LrtzApi Api() {
        // The second null check inside the lock stops two threads that both passed the first check
        // from each building a client and a service.
        if (sApi == null) {
            synchronized (FanHttpApi.class) {
                if (sApi == null) {
                    Retrofit retrofit = new Retrofit.Builder()
                            .baseUrl(UrlManager.BASE_URL)
                            .client(new OkHttpClient.Builder().addInterceptor(new Interceptor() {
                                @Override
                                public Response intercept(Chain chain) throws IOException {
                                    HttpUrl url = chain.request().url();
                                    // A url that already has accessToken is taken to carry the
                                    // common parameters and is sent unchanged.
                                    if (url.queryParameter("accessToken") != null) {
                                        return chain.proceed(chain.request());
                                    }
                                    HttpUrl.Builder withParams = url.newBuilder();
                                    Map<String, String> own = new HashMap<>();
                                    for (String name : url.queryParameterNames()) {
                                        // Only the first value of a repeated parameter name goes
                                        // into the map.
                                        own.put(name, url.queryParameter(name));
                                    }
                                    // the sign covers the call's own parameters too
                                    for (Map.Entry<String, String> param : FanUrlUtils.encrypt(own).entrySet()) {
                                        // setQueryParameter replaces every existing value of that
                                        // name, so a returned key the url already had is
                                        // overwritten, not duplicated.
                                        withParams.setQueryParameter(param.getKey(), param.getValue());
                                    }
                                    return chain.proceed(chain.request().newBuilder().url(withParams.build()).build());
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
