/*
 * Plain data holder for a notification: source, sender avatar and message, plus topic and reply
 * ids.
 */
package com.cn.jalnevan.module.entity.community.listbean;

public class NotificationEntity {

    public String id;
    public String source;
    public String fromAvatar;
    public String message;
    public String topicId;
    public String replyId;
}
