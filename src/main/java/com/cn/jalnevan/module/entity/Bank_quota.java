/*
 * Holds the same three limit fields as BankQuota.ResultBean, without the reply envelope.
 */
package com.cn.jalnevan.module.entity;

public class Bank_quota{
    public double single;
    public double day;
    public String demand;

}
