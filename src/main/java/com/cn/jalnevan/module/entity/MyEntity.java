/*
 * A reply envelope with errmsg, code, accessToken and errorPram and no result field.
 */
package com.cn.jalnevan.module.entity;

//其他的不适用基类的

public class MyEntity<T> {

    public String errmsg;

    public String code;

    public String accessToken;

    public String errorPram;

}
