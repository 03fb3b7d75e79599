/*
 * A reply carrying a bank's limits: single and day are doubles, and demand stays free text.
 */
package com.cn.jalnevan.module.entity;

public class BankQuota {

    public String code;
    public ResultBean result;
    public String accessToken;
    public String errmsg;
    public static class ResultBean {

        public double single;
        public double day;
        public String demand;
    }
}
