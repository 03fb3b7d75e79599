/*
 * A monthly income reply that extends BaseResponseEntity and is Serializable. It holds two month
 * totals as Strings and a list of per-day entries.
 */
package com.cn.jalnevan.module.entity;

import com.cn.jalnevan.module.entity.fan_bean.BaseResponseEntity;

import java.io.Serializable;
import java.util.List;

public class InComeByMouth extends BaseResponseEntity implements Serializable {

    public String monthCollectAmount;
    public String monthCollectAmountYes;

    /**
     * "todayCollectAmount":"0.00"当天收益,"isRepayFinish":1: 0是当天还本付息       1 还未还本付息   ="isToday":1：0不是今天     1是今天
     * "date":"2017-04-20"..日期,
     * "todayCollectAmountYes":"0"..每天收益 已回款
     */

    public List<DayIncomeListBean> dayIncomeList;

    /**
     * As the comment above notes, isRepayFinish is an int while isToday is kept as a String, so
     * the two flags need different comparisons.
     */
    public static class DayIncomeListBean {
        public String todayCollectAmount;
        public int isRepayFinish;
        public String isToday;
        public String date;
        public String todayCollectAmountYes;
    }
}
