package com.cn.jalnevan.module.entity;

/**
 * 推送实体 跳转对应网页
 */

public class JpushLinkUrlEntry {

    /**
     * 跳转的对应网页
     */
    public String linkUrl;
}
