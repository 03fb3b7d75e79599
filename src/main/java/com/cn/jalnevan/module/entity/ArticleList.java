/*
 * Holds one page of article headings, each with id, title, addTime and timestamp; result.isHasNext
 * is an int here, while some sibling list replies keep that flag as a String.
 */
package com.cn.jalnevan.module.entity;

import java.util.List;

public class ArticleList {

    public String code;
    public ResultBean result;
    public String accessToken;
    public String errmsg;

    public static class ResultBean {
        public int isHasNext;
        public List<ListBean> list;

        public static class ListBean {

            public String id;
            public String addTime;
            public String title;
            public String timestamp;
        }
    }
}
