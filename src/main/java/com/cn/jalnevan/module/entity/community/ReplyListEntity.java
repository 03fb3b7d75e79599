/*
 * Reply list response: a code, token and message, plus a result holding an int isHasNext and the
 * reply items. Each reply carries author details, content, times and a report marker. It may also
 * hold a nested r with its own date, nickname and content, checked through isNull.
 */
package com.cn.jalnevan.module.entity.community;

import android.text.TextUtils;

import java.util.List;

public class ReplyListEntity {

    public String errmsg;
    public ResultBean result;
    public String code;
    public String accessToken;

    public static class ResultBean {

        public int isHasNext;
        public List<ListBean> list;

        public static class ListBean {
            public String authAvatar;
            public InsideBean r;
            public String authId;
            public String authName;
            public String best;
            public String content;
            public String id;
            public String inTime;
            public int isReport;

            /**
             * Prints the author, content, time and report fields. The id and the nested r are left
             * out.
             */
            @Override
            public String toString() {
                return "AccountLogEntity{" +
                        "authAvatar='" + authAvatar + '\'' +
                        ", authId='" + authId + '\'' +
                        ", authName='" + authName + '\'' +
                        ", best='" + best + '\'' +
                        ", content='" + content + '\'' +
                        ", inTime='" + inTime + '\'' +
                        ", isReport=" + isReport +
                        '}';
            }

            public static class InsideBean{
                public String inDate;
                public String nickName;
                public String content;

                /**
                 * Uses the non-short-circuit | operator, so all three fields are tested. The
                 * result is true when any one of them is null or empty. For example, inDate and
                 * content set but nickName "" gives true.
                 */
                public boolean isNull(){
                    return TextUtils.isEmpty(inDate)|TextUtils.isEmpty(content)|TextUtils.isEmpty(nickName);
                }
            }

        }
    }

}
