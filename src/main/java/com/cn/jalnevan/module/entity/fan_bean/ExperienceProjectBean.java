/*
 * Extends the raw DetailBean, so one object carries both the response envelope fields and a
 * project's own fields such as day and yearRate.
 */
package com.cn.jalnevan.module.entity.fan_bean;

import java.io.Serializable;

public class ExperienceProjectBean extends DetailBean implements Serializable {


    public String id;
    public String name;
    public long addTime;
    public String interest;
    public int day;
    public int takeNum;
    public int status;
    public String remark;
    public int yearRate;
}
