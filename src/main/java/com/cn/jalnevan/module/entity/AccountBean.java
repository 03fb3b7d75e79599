/*
 * Holds an account reply as plain public fields: a status code, message and access token at the
 * top, and under result the balance figures, two bank-card records and the noUmpRemain and
 * noXmbBankCard strings. Every amount is kept as a String, so callers must parse it before doing
 * any arithmetic.
 */
package com.cn.jalnevan.module.entity;

public class AccountBean {

    public String code;
    public ResultBean result;
    public String accessToken;
    public String errmsg;
    public String errorPram;

    public static class ResultBean {

        public AccountObjBean accountObj;
        public String noUmpRemain;
        public AccountBankBean accountBank;
        public XmbAccountBankBean xmbAccountBank;
        public String noXmbBankCard;

        public static class AccountObjBean {

            public String umpUsable;
            public String xmbUsable;
            public String total;
            public String repay;
            public String collect;
            public String usable;
            public String frozen;
            public String dueinInterest;
            public String dueinCapital;
        }

        public static class AccountBankBean {

            public String id;
            public String bankCode;
            public String cardNo;
            public String bankName;
            public String state;
        }

        /**
         * Has the same five card fields as AccountBankBean, each with an xmb prefix, and is kept
         * as a separate record beside it.
         */
        public static class XmbAccountBankBean {

            public String xmbId;
            public String xmbBankCode;
            public String xmbCardNo;
            public String xmbBankName;
            public String xmbState;
        }
    }
}
