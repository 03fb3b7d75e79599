/*
 * Callback for a request that either yields a JSONObject or fails with an exception.
 */
package com.cn.jalnevan.net.volleyutil;

import org.json.JSONObject;

/**
 * @Description: 网络请求回调接口
 */
public interface LrtzCallBackListener {

    void onSuccess(JSONObject result);
    void onFailure(Exception e);
}
