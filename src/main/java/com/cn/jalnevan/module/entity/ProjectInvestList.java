/*
 * One page of investment entries with an int isHasNext; each entry links to its project through
 * projectId.
 */
package com.cn.jalnevan.module.entity;

import java.util.List;

public class ProjectInvestList {

    public String code;
    public ResultBean result;
    public String accessToken;
    public String errmsg;

    public static class ResultBean {

        public int isHasNext;
        public List<ListBean> list;

        /**
         * amount and collectInterest are Strings and status is an int; addTime, timestamp and
         * repayTime are separate String fields.
         */
        public static class ListBean {

            public String id;
            public String projectId;
            public String amount;
            public String addTime;
            public String timestamp;
            public int status;
            public String repayTime;
            public String name;
            public String collectInterest;
        }
    }
}
