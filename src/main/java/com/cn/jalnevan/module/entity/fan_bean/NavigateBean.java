/*
 * Plain holder of public mutable fields; OS and os are two separate fields because Java names are
 * case-sensitive, so each keeps its own value.
 */
package com.cn.jalnevan.module.entity.fan_bean;

public class NavigateBean {
    public String OS;
    public boolean api;
    public String apiUid;
    public String accessToken;
    public String bbsUid;
    public String beginDate;
    public String describe;
    public String endDate;
    public int id;
    public String img;
    public int isShow;
    public String name;
    public String orderBy;
    public int pageNo;
    public int pageSize;
    public String os;
    public int sort;
    public String url;
    public String version;
}
