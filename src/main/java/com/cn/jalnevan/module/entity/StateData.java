/*
 * A reply whose result gives amountTotal, collectInterestTotal and userSize, all as Strings.
 */
package com.cn.jalnevan.module.entity;

public class StateData {

    /**
     * 接口返回来的  返回用户返回 已邀请
     */

    public String code;
    public ResultBean result;
    public String accessToken;
    public String errmsg;

    public static class ResultBean {
        public String amountTotal;
        public String collectInterestTotal;
        public String userSize;
    }
}
