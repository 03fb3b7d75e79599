/*
 * Pairs a title and content string with an int src.
 */
package com.cn.jalnevan.module.entity;

public class HelperBean {
    public String title;
    public String content;
    public int src;
}
