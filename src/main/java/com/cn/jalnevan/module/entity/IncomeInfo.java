/*
 * A reply wrapping three income totals (sumInvest, sumIncome, todayIncome), all as Strings.
 */
package com.cn.jalnevan.module.entity;

public class IncomeInfo {

    public String code;
    public ResultBean result;
    public String errmsg;

    public static class ResultBean {

        public String sumInvest;
        public String sumIncome;
        public String todayIncome;
    }
}
