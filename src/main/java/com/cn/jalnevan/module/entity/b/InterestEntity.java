/*
 * Holds one interest entry: an amount, investment limits, validity times, a state code and a
 * selection flag. Fields are public and also reachable through getters and setters. Two getters
 * build display text rather than returning the stored value: the max-invest remark and the expiry
 * time.
 */
package com.cn.jalnevan.module.entity.b;

import android.text.TextUtils;

public class InterestEntity {

    public double amount;
    public String expiredTime;
    public String id;
    public String name;
    public double minInvest;
    /**
     * 最高投资金额，不大于0表示不限
     */
    public double maxInvest;
    public int state;
    public String validTime;
    public boolean isSelect;

    public double getMaxInvest() {
        return maxInvest;
    }

    /**
     * The label comes from maxInvest. 500.0 gives "500.0元", because a double concatenated into a
     * string keeps its decimal part. 0 or any negative value gives "不限".
     */
    public String getMaxInvestRemark(){
        return maxInvest>0?maxInvest+"元":"不限";
    }

    public void setMaxInvest(double maxInvest) {
        this.maxInvest = maxInvest;
    }

    public double getAmount() {
        return amount;
    }

    public void setAmount(double amount) {
        this.amount = amount;
    }

    /**
     * A null or empty expiredTime is returned unchanged, so callers can still get null. Any other
     * value gets the "有效期至:" prefix, e.g. "X" becomes "有效期至:X".
     */
    public String getExpiredTime() {
        return TextUtils.isEmpty(expiredTime) ? expiredTime : "有效期至:"+expiredTime;
    }

    public void setExpiredTime(String expiredTime) {
        this.expiredTime = expiredTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public double getMinInvest() {
        return minInvest;
    }

    public void setMinInvest(double minInvest) {
        this.minInvest = minInvest;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getValidTime() {
        return validTime;
    }

    public void setValidTime(String validTime) {
        this.validTime = validTime;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
