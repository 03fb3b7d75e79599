/*
 * Serializable holder of public fields; addTime, expiredTime and useTime are strings while
 * validTime and amount are ints, so any date handling happens outside this class.
 */
package com.cn.jalnevan.module.entity.fan_bean;

import java.io.Serializable;

public class UsableExBean implements Serializable {

    public String id;
    public String userId;
    public String projectId;
    public String addTime;
    public int validTime;
    public String remark;
    public int status;
    public int amount;
    public String expiredTime;
    public String useTime;
    public String name;
}
