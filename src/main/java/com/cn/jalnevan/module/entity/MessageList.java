/*
 * One page of messages carrying both a String isHasNext and a boolean hasNextPage, along with
 * pageNum, pages and navigatepageNums for paging.
 */
package com.cn.jalnevan.module.entity;

import java.util.List;

public class MessageList {

    public String code;
    public ResultBean result;
    public String accessToken;
    public String errmsg;

    /**
     * Page counters such as total, pageNum and pages are Strings while navigatepageNums is a list
     * of Integer, so the counters must be parsed before they are compared with the list.
     */
    public static class ResultBean {

        public String total;
        public String isHasNext;
        public String nextPage;
        public String pageNum;
        public String prePage;
        public String pages;
        public boolean hasNextPage;
        public boolean hasPreviousPage;
        public List<ListBean> list;
        public List<Integer> navigatepageNums;

        public static class ListBean {

            public String id;
            public String addTime;
            public String messageTitle;
            public String messageContext;
            public int state;
        }
    }
}
