/*
 * A single project-like record with every field kept as a String, numeric ones such as yearRate
 * and countdown included. Implementing Serializable lets it be passed whole, for example through a
 * Bundle.
 */
package com.cn.jalnevan.module.entity;

import java.io.Serializable;

public class ExperienceListBean implements Serializable {

    public String id;
    public String name;
    public String no;
    public String publishTime;
    public String cycle;
    public String scales;
    public String addRate;
    public String yearRate;
    public String cycleType;
    public String state;
    public String isNovice;
    public String countdown;
    public String isTake;
    public String timestamp;
    public String takeNum;
}
