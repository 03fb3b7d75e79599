/*
 * Plain holder of one record's mobile, time and amount, all kept as strings; each getter returns
 * its field unchanged.
 */
package com.cn.jalnevan.module.entity.b;

/**
 * One investment row of getinvestRecords.
 */
public class InvestRecordEntity {
    public String mobile;
    public String addTime;
    public String amount;

    public String getMobile() {
        return mobile;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getAmount() {
        return amount;
    }
}
