/*
 * A reply whose result carries an agreement url and an int state code.
 */
package com.cn.jalnevan.module.entity;

public class AgreenmentState {

    public String code;
    public ResultBean result;
    public String accessToken;
    public String errmsg;

    public static class ResultBean {

        public String url;
        public int state;
    }
}
