/*
 * Plain holder pairing a url string with an int state value.
 */
package com.cn.jalnevan.module.entity.fan_bean;

public class AgreenmentBean {
    public String url;
    public int state;
}
