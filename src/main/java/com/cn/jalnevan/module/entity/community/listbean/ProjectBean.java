/*
 * Project record that extends ExDetailBean.ResultBean. It therefore carries the inherited project,
 * isRealName and isTake fields alongside its own id, name, status, time, day, rate and count
 * fields.
 */
package com.cn.jalnevan.module.entity.community.listbean;

import com.cn.jalnevan.module.entity.community.ExDetailBean;

import java.io.Serializable;

public class ProjectBean extends ExDetailBean.ResultBean  implements Serializable{

    public String id;
    public String name;
    public int status;
    public long addTime;
    public int day;
    public int yearRate;
    public int takeNum;
    public String remark;

}
