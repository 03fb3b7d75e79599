/*
 * Carries one page of account log entries: result.isHasNext marks whether more pages follow, and
 * list holds the entries.
 */
package com.cn.jalnevan.module.entity;

import java.util.List;

public class AccountLogList {
    public String accessToken;
    public ResultBean result;
    public String errmsg;
    public String code;

    public static class ResultBean {
        public String isHasNext;
        public List<ListBean> list;

        /**
         * Entries mix types: plus_minus and ifLastest are ints while type stays a String, so
         * compare type as text such as "2", not as a number.
         */
        public static class ListBean {
            public String id;
            public String amount;
            /**
             * 1：资金，2：充值，3：提现
             */
            public String type;
            public int plus_minus; //+ 收入 - 支出
            /**
             * 时间：addTime
             */
            public String addTime;

            /**
             * 判断是不是最新日期
             */
            public int ifLastest;

            /**
             * 充值提现的详细时间
             */
            public String timestamp;
        }
    }
}
