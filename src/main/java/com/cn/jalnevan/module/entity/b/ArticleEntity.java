/*
 * Plain holder whose public fields carry one announcement as strings; each getter returns its
 * field unchanged.
 */
package com.cn.jalnevan.module.entity.b;

/**
 * One announcement row of getArticleList.
 */
public class ArticleEntity {
    public String id;
    public String title;
    public String addTime;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getAddTime() {
        return addTime;
    }
}
