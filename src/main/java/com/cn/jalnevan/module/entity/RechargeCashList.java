/*
 * One page of recharge and withdrawal records with an int isHasNext; each entry has String type,
 * title and amount fields and an int state, as listed below.
 */
package com.cn.jalnevan.module.entity;

import java.util.List;

public class RechargeCashList {

    public String code;
    public ResultBean result;
    public String accessToken;
    public String errmsg;

    public static class ResultBean {

        public int isHasNext;
        public List<ListBean> list;

        public static class ListBean {

            public String id;
            public String type;
            public String title;
            public String addTime;
            /**
             * amount is a String and must be parsed before any arithmetic.
             */
            public String amount;
            // 状态：1：成功，2：处理中 3：失败
            public int state;
            public String timestamp;
        }
    }
}
