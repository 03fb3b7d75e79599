/*
 * Extends the raw BaseResponseEntity, so the inherited result is untyped while list and project
 * are typed by T.
 */
package com.cn.jalnevan.module.entity.fan_bean;

import java.io.Serializable;
import java.util.List;

public class DetailBean<T> extends BaseResponseEntity implements Serializable {

    public int isHasNext;
    public List<T> list;
    public T project;
    public String total;
    public String usable;
    public String waitRepay;


    public String repay;
    public String isRealName;
    public String isTake;//是否领取


}
