/*
 * RxJava subscriber base that turns stream errors into toast messages; subclasses provide onNext
 * and may pass an error message and a flag when constructed.
 */
package com.cn.jalnevan.module.base;

import android.text.TextUtils;

import com.cn.jalnevan.net.api.ApiException;
import com.cn.jalnevan.util.ToastUtils;

import io.reactivex.subscribers.ResourceSubscriber;

import retrofit2.HttpException;

/**
 * TODO<httpException处理>
 */

public abstract class CommonSubscriber<T> extends ResourceSubscriber<T> {

    private String mErrorMsg;
    private boolean isShowErrorState = true;

    public CommonSubscriber() {
    }

    protected CommonSubscriber(String errorMsg) {
        mErrorMsg = errorMsg;
    }

    protected CommonSubscriber(String errorMsg, boolean isShowErrorState) {
        mErrorMsg = errorMsg;
        this.isShowErrorState = isShowErrorState;
    }

    protected CommonSubscriber(boolean isShowErrorState) {
        this.isShowErrorState = isShowErrorState;
    }

    @Override
    public void onComplete() {

    }

    @Override
    protected void onStart() {
        super.onStart();
    }

    @Override
    public void onError(Throwable e) {
        // Checked first: any non-empty mErrorMsg shows the fixed message whatever e is; otherwise
        // ApiException shows its own message, HttpException shows the fixed one, and other
        // throwables show nothing.
        if (mErrorMsg != null && !TextUtils.isEmpty(mErrorMsg)) {
            ToastUtils.showTextToast("系统异常");
        } else if (e instanceof ApiException) {
            ToastUtils.showTextToast(e.getMessage());
        } else if (e instanceof HttpException) {
            ToastUtils.showTextToast("系统异常");
        }
    }

}
