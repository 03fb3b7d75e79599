/*
 * List item that carries one text string and reports a fixed item type of 1 to a multi-type
 * adapter.
 */
package com.cn.jalnevan.module.entity.b;

import com.chad.library.adapter.base.entity.MultiItemEntity;

public class MessageListContentEntity implements MultiItemEntity {


    private String messageContext;

    public String getMessageContext() {
        return messageContext;
    }

    public MessageListContentEntity(String messageContext) {
        this.messageContext = messageContext;
    }

    public void setMessageContext(String messageContext) {
        this.messageContext = messageContext;
    }

    /**
     * The adapter picks this row's layout from this value. TopicList.ListBean returns 0, so the
     * two kinds of row render differently.
     */
    @Override
    public int getItemType() {
        return 1;
    }
}
