/*
 * An investment-page reply that puts the account balances, the target project's terms, and the
 * red-envelope and interest-raise options together in one result.
 */
package com.cn.jalnevan.module.entity;

public class NewInvest {

    public String code;
    public ResultBean result;
    public String accessToken;
    public String errmsg;

    public static class ResultBean {

        /**
         * This AccountBean is NewInvest.ResultBean.AccountBean, a different type from the
         * top-level AccountBean entity in this package.
         */
        public AccountBean account;
        public ProjectBean project;
        public int canIncreaseInterest;
        public String quickInverst;
        public double redEnvelopeRate;
        public String isNovice;

        public static class AccountBean {

            public String uid;
            public String usable;
            public String frozen;
            public String total;
            public String repay;
            public String collect;
        }

        /**
         * Here the rates and surplus are doubles and cycle and cycleType are ints, while minInvest
         * and remainDays stay Strings.
         */
        public static class ProjectBean {

            public String id;
            public String no;
            public String name;
            public String scales;
            public String minInvest;
            public String remainDays;
            public double yearRate;
            public int cycle;
            public int cycleType;
            public double addRate;
            public double surplus;
        }
    }
}
