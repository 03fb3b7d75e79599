/*
 * Carries the same envelope fields as BaseResponseEntity without being a subclass of it; here
 * result is a List<T>.
 */
package com.cn.jalnevan.module.entity.fan_bean;

import java.io.Serializable;
import java.util.List;

/**
 * BaseResponseEntity<List>
 *
 */
public class BaseResponseListEntity<T> implements Serializable {

    public String code;
    public String errmsg;
    public String accessToken;
    public String errorPram;
    public List<T> result;
}
