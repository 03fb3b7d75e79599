/*
 * Holds the same five bank-card fields as MyBank.ResultBean, without the envelope.
 */
package com.cn.jalnevan.module.entity;

public class My_bank {
    public int isCanReplaceBind;
    public String cardNo;
    public String bankCode;
    public int state;
    public String bankName;
}
