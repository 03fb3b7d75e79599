/*
 * Plain holder; endTime and addTime are longs, interest a double, status a string.
 */
package com.cn.jalnevan.module.entity.fan_bean;

public class WelfareBenefitBean {

    public long endTime;
    public int amount;
    public String projectName;
    public String status;
    public double interest;
    public long addTime;
    public int collectId;
}
