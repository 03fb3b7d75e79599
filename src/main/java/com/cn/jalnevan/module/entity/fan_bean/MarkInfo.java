/*
 * Extends the raw DetailBean, so besides the inherited envelope and list fields it carries its own
 * id, name and terms; the money and rate fields are doubles and countdown is a long.
 */
package com.cn.jalnevan.module.entity.fan_bean;

public class MarkInfo extends DetailBean{


    public String id;
    public String userId;
    public String no;
    public String name;
    public String realName;
    public String accountYes;
    public String publishTime;
    public String repayType;
    public String describ;
    public double yearRate;
    public int cycleType;
    public int cycle;
    public double remain;
    public double scales;
    public long countdown;
    public int state;
    public String content;
    public String account;
    public double minInvest;
    public double maxInvest;
    /**
     * 加息利率
     */
    public double addRate;
    /**
     * 是否是新手标
     */
    public int isNovice;
    public int tType;//项目类型
    public String repayTime;//回款时间
}
