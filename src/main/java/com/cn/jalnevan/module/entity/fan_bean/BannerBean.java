/*
 * Plain holder of five string fields: id, path, alt, url and type.
 */
package com.cn.jalnevan.module.entity.fan_bean;

public class BannerBean {

    public String id;
    public String path;
    public String alt;
    public String url;
    public String type;
}
