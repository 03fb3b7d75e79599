/*
 * A version-check reply: result gives a message, a download url, an int versionCode and an int
 * isForce flag.
 */
package com.cn.jalnevan.module.entity;

public class CheckUpdate {

    public String code;
    public ResultBean result;
    public String errmsg;

    public static class ResultBean {

        public String message;
        public String url;
        public int versionCode;
        public int isForce;
    }
}
