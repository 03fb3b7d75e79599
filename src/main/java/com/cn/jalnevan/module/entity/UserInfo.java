/*
 * A user reply: result is a User carrying identity, contact details, verification flags and
 * tokens, with every field, the flags included, kept as a String.
 */
package com.cn.jalnevan.module.entity;

public class UserInfo {

    public String code;
    public User result;
    public String errmsg;

    public static class User {

        public String mobile;
        public String realName;
        public String sex;
        public String invitationCode;
        public String email;
        public String avatar;
        public String uid;
        /**
         * Unlike most replies here, the token pair accessToken and refreshToken, along with
         * expiresTime, sits inside result rather than at the top level.
         */
        public String accessToken;
        public String refreshToken;
        public String expiresTime;
        public String userType;
        public String state;
        public String isEmailState;
        public String isPhoneState;
        public String isRealNameState;
        public String bbsUid;
        public String isNew;
        public String userName;
        public String quickInverst; // 1:是否快速充值
    }
}
