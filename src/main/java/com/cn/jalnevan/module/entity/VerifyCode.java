/*
 * A reply whose result carries a vcode and a token, both as Strings.
 */
package com.cn.jalnevan.module.entity;

public class VerifyCode {

    public String code;
    public ResultBean result;
    public String accessToken;
    public String errmsg;

    public static class ResultBean {

        public String vcode;
        public String token;
    }
}
