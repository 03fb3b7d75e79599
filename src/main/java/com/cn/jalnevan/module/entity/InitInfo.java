/*
 * A startup reply whose result is a list, not one object; each entry has an int type, a url, an
 * img and an id.
 */
package com.cn.jalnevan.module.entity;

import java.util.List;

public class InitInfo {

    public String code;
    public String accessToken;
    public String errmsg;
    public String errorPram;
    public List<ResultBean> result;

    public static class ResultBean {

        public int type;
        public String url;
        public String img;
        public String id;
    }
}
