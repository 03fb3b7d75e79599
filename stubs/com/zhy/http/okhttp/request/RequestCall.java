package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import okhttp3.Request;

/**
 * Stand-in for okhttputils' RequestCall (library not served by Maven Central): a built request that
 * is sent through OkHttpUtils. Its id, handed to every callback method, is 0.
 */
public class RequestCall {

    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public void execute(Callback<?> callback) {
        OkHttpUtils.getInstance().execute(request, 0, callback);
    }
}
