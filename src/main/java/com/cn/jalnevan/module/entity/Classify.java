package com.cn.jalnevan.module.entity;

/**
 * 分类借款实体类
 */

public class Classify {
    /**
     * 图片ID
     */
    public int img;
}
