/*
 * Plain holder of an article's title, id and two time strings.
 */
package com.cn.jalnevan.module.entity.fan_bean;

public class ArticleBean {

    public String title;
    public String addTime;
    public String id;
    public String timestamp;


}
