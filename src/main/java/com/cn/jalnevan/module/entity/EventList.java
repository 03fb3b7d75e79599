/*
 * One page of events; isHasNext is an int, and each ListBean holds id, title, an int state,
 * beginDate and endDate as Strings, plus a link url and an imgUrl.
 */
package com.cn.jalnevan.module.entity;

import java.util.List;

public class EventList {

    public String code;
    public ResultBean result;
    public String accessToken;
    public String errmsg;

    public static class ResultBean {

        public int isHasNext;
        public List<ListBean> list;

        public static class ListBean {

            public String id;
            public String title;
            public int state;
            public String beginDate;
            public String endDate;
            public String url;
            public String imgUrl;

        }
    }
}
