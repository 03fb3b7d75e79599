/*
 * Response wrapper for a single topic: id, title, full and short content, and author details. It
 * also carries view, reply and collect counts, the last reply time, and int collect and report
 * markers.
 */
package com.cn.jalnevan.module.entity.community;

public class TopicDetail {

    public String code;
    public String accessToken;
    public String errmsg;
    public ResultBean result;

    public static class ResultBean {

        public String id;
        public String title;
        public String content;
        public int isCollect;
        public String sortContent;
        public String authId;
        public String authName;
        public String authAvatar;
        public int view;
        public int replyCount;
        public int collectCount;
        public String lastReplyTime;
        public int isReport;
    }
}
