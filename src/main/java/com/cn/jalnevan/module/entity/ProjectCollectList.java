/*
 * One page of collection entries, with isHasNext kept as a String.
 */
package com.cn.jalnevan.module.entity;

import java.util.List;

public class ProjectCollectList {

    public String code;
    public ResultBean result;
    public String accessToken;
    public String errmsg;

    public static class ResultBean {

        public String isHasNext;
        public List<ListBean> list;

        /**
         * collectInterest and addInterest are doubles while collectPrincipal stays a String, so
         * summing principal needs a parse first; state is an int.
         */
        public static class ListBean {
            public double collectInterest;
            public String id;
            public String name;
            public String collectTime;
            public String collectPrincipal;
            public double addInterest;
            public int state;
            public String projectId;
        }
    }
}
