/*
 * Response wrapper with a code, access token and error message. Its nested result holds a user id,
 * signature, nickname and avatar.
 */
package com.cn.jalnevan.module.entity.community;

public class BbsUserInfo {

        public String code;
        public String accessToken;
        public String errmsg;
        public BBsInfo result;
        public static class BBsInfo {
            public String id;
            public String signature;
            public String nickName;
            public String avatar;
        }

}
