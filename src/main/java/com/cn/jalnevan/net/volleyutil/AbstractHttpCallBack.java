/*
 * Lets callbacks implement only onSuccess, since onFailure defaults to doing nothing.
 */
package com.cn.jalnevan.net.volleyutil;

public abstract class AbstractHttpCallBack implements LrtzCallBackListener {
    @Override
    public void onFailure(Exception e) {
        //为了不让子类去实现多余的方法
    }
}
