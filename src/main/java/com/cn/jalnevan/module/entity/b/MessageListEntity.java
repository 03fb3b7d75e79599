package com.cn.jalnevan.module.entity.b;

import com.chad.library.adapter.base.entity.AbstractExpandableItem;
import com.chad.library.adapter.base.entity.MultiItemEntity;

/**
 * One message of getMessageList: a title row whose sub item holds the message text.
 */
public class MessageListEntity extends AbstractExpandableItem<MessageListContentEntity> implements MultiItemEntity {
    public String id;
    public String addTime;
    public String messageTitle;
    public String messageContext;
    /**
     * 0 unread, 1 read.
     */
    public int state;

    public String getId() {
        return id;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getMessageTitle() {
        return messageTitle;
    }

    public String getMessageContext() {
        return messageContext;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    /**
     * Type 0, the title row of MessageAdapterB.
     */
    @Override
    public int getItemType() {
        return 0;
    }
}
