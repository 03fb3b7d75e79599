/*
 * A minimal reply base holding only errmsg and code; BannerList extends it.
 */
package com.cn.jalnevan.module.entity;

public class BaseEntity {
    public String errmsg;
    public String code;
}
