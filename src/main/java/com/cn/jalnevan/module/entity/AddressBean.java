/*
 * Wraps a single address record (address, mobile, name, remark) in the shared reply fields code,
 * errmsg, accessToken and errorPram.
 */
package com.cn.jalnevan.module.entity;

public class AddressBean {

    public String code;
    public ResultBean result;
    public String accessToken;
    public String errmsg;
    public String errorPram;

    public static class ResultBean {

        public String address;
        public String mobile;
        public String name;
        public String remark;
    }
}
