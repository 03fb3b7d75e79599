package com.zhy.http.okhttp.callback;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Stand-in for okhttputils' Callback (library not served by Maven Central). onBefore, onError,
 * onResponse and onAfter run on the main thread; parseNetworkResponse runs on the HTTP thread and
 * turns a successful response into the value given to onResponse. onAfter follows onResponse or
 * onError.
 */
public abstract class Callback<T> {

    public void onBefore(Request request, int id) {
    }

    public void onAfter(int id) {
    }

    public abstract T parseNetworkResponse(Response response, int id) throws Exception;

    public abstract void onError(Call call, Exception e, int id);

    public abstract void onResponse(T response, int id);
}
