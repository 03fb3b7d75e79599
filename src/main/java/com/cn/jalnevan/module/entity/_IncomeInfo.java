/*
 * Holds the same three totals as IncomeInfo.ResultBean, without the envelope.
 */
package com.cn.jalnevan.module.entity;

public class _IncomeInfo {

    public String sumInvest;
    public String sumIncome;
    public String todayIncome;
}
