/*
 * A reply describing the bound bank card: int flags isCanReplaceBind and state, plus cardNo,
 * bankCode and bankName.
 */
package com.cn.jalnevan.module.entity;

public class MyBank {

    public String code;
    public ResultBean result;
    public String accessToken;
    public String errmsg;

    public static class ResultBean {

        public int isCanReplaceBind;
        public String cardNo;
        public String bankCode;
        public int state;
        public String bankName;
    }
}
