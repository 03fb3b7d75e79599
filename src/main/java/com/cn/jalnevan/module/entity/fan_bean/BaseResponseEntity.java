/*
 * Generic envelope: code, errmsg, accessToken and errorPram strings around a result of type T.
 */
package com.cn.jalnevan.module.entity.fan_bean;

import java.io.Serializable;

public class BaseResponseEntity<T> implements Serializable {

    public String code;
    public String errmsg;
    public String accessToken;
    public String errorPram;
    public T result;
}
