package com.cn.jalnevan.module.entity.base;

import android.text.TextUtils;

/**
 * The server envelope parsed by the list fragments; code "0" means success.
 */
public class ResultBean<T> {

    private String code;
    private T result;

    public boolean isSuccess() {
        return TextUtils.equals(code, "0");
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public T getResult() {
        return result;
    }

    public void setResult(T result) {
        this.result = result;
    }
}
