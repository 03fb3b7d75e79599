/*
 * Read-only view of a red packet entry. It has public fields and getters but no setters, plus two
 * methods that turn stored values into display text.
 */
package com.cn.jalnevan.module.entity.b;

import android.text.TextUtils;

public class RedEntity {

    /**
     * amount : 红包金额，单位：元
     * id : 红包编号
     * name : 红包名称
     * minInvest  : 最低投资金额
     * projectDays  : 红包适用项目的最短天数
     */
    public double amount;
    public String expiredTime;
    public String id;
    public String name;
    public double minInvest;
    public int projectDays;
    public int state;
    public String validTime;
    public boolean isSelect;

    /**
     * Returns two lines joined by "\r\n". minInvest 100.0 and projectDays 30 give "单笔最低投资100.0元",
     * then "申购项目天数30天起". The double prints as 100.0, not 100.
     */
    public String getMarkText(){
        String minInvestLine = "单笔最低投资"+minInvest+"元";
        String projectDaysLine = "\r\n申购项目天数"+projectDays+"天起";
        return minInvestLine+projectDaysLine;
    }

    public double getAmount() {
        return amount;
    }

    /**
     * Same rule as in InterestEntity: a null or empty value comes back as is, and anything else
     * gets the "有效期至:" prefix.
     */
    public String getExpiredTime() {
        return TextUtils.isEmpty(expiredTime) ? expiredTime:"有效期至:"+expiredTime;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public double getMinInvest() {
        return minInvest;
    }

    public int getProjectDays() {
        return projectDays;
    }

    public int getState() {
        return state;
    }

    public String getValidTime() {
        return validTime;
    }

    public boolean isSelect() {
        return isSelect;
    }
}
