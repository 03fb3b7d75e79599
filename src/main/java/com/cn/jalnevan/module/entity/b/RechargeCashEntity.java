package com.cn.jalnevan.module.entity.b;

/**
 * One row of getRechargeCashList.
 */
public class RechargeCashEntity {
    public String title;
    public String addTime;
    public String amount;
    /**
     * 0 processing, 1 success, 2 in review, 4 applied, 9 failed.
     */
    public int state;

    public String getTitle() {
        return title;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getAmount() {
        return amount;
    }

    public int getState() {
        return state;
    }
}
