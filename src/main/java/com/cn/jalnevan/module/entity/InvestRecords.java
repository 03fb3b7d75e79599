/*
 * One page of investment records: isHasNext is an int, and each entry keeps id, mobile, addTime
 * and amount as Strings, so amounts need parsing before any sum.
 */
package com.cn.jalnevan.module.entity;

import java.util.List;

public class InvestRecords {

    public String code;
    public ResultBean result;
    public String accessToken;
    public String errmsg;

    public static class ResultBean {

        public int isHasNext;
        public List<ListBean> list;

        public static class ListBean {

            public String id;
            public String mobile;
            public String addTime;
            public String amount;
        }
    }
}
