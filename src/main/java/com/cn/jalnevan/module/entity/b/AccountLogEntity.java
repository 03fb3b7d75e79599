/*
 * Plain data holder for one account log record: public fields and no behavior.
 */
package com.cn.jalnevan.module.entity.b;

public class AccountLogEntity {
    public String addTime;
    public String amount;
    public String id;
    public int ifLastest;
    public int plus_minus;
    public String timestamp;
    public String type;
}
