package com.cn.jalnevan.net.volleyutil;

/**
 * @Description: 泛型回调的接口方法
 */
public abstract class NewCallBackListener<Q> {

    /**
     * 服务器响应成功后的回调方法
     *
     * @param response
     */
    public abstract void onSuccess(Q response);

    /**
     * 服务器响应失败时的回调方法、网络不给力啊或者服务器端错误啊
     *
     * @param e
     */
    public abstract void onFailure(Exception e);
}
