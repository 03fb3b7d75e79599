/*
 * Holds the same four address fields as AddressBean.ResultBean, without the envelope.
 */
package com.cn.jalnevan.module.entity;

public class _AddressBean {

    public String address;
    public String mobile;
    public String name;
    public String remark;
}
