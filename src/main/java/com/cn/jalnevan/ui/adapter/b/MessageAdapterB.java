/*
 * Shows messages as an expandable two-level list: a title row holds the message header and expands
 * to reveal a content row beneath it. Tapping a collapsed title expands it and, if the message is
 * still unread, posts a mark-as-read request and sets the local state to read, so the title turns
 * grey on its next bind. Collapsing sends no request.
 */
package com.cn.jalnevan.ui.adapter.b;

import android.graphics.Color;
import android.view.View;

import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.chad.library.adapter.base.entity.MultiItemEntity;
import com.cn.jalnevan.R;
import com.cn.jalnevan.module.entity.b.MessageListContentEntity;
import com.cn.jalnevan.module.entity.b.MessageListEntity;
import com.cn.jalnevan.net.okhttp.OkAPI;
import com.cn.jalnevan.net.okhttp.StrCall;
import com.cn.jalnevan.net.okhttp.UrlManager;

import java.util.HashMap;
import java.util.List;

public class MessageAdapterB extends BaseMultiItemQuickAdapter<MultiItemEntity, BaseViewHolder> {
    /**
     * These are view type codes. Each item's type must match one of them so the base adapter picks
     * the matching layout and convert branch.
     */
    public static final int TYPE_LEVEL_TITLE = 0;
    public static final int TYPE_LEVEL_CONTENT = 1;


    public MessageAdapterB(List<MultiItemEntity> data) {
        super(data);
        // Registers one layout per type; an item whose type has no registered layout cannot be
        // shown.
        addItemType(TYPE_LEVEL_TITLE, R.layout.item_message_new);
        addItemType(TYPE_LEVEL_CONTENT, R.layout.item_message_content);
    }

    @Override
    protected void convert(final BaseViewHolder holder, MultiItemEntity item) {
        switch (holder.getItemViewType()) {
            case TYPE_LEVEL_TITLE:
                // Items of the title type must be MessageListEntity, or the cast throws.
                final MessageListEntity message = (MessageListEntity) item;
                // State 0 means unread and is drawn black, while any other state is drawn grey.
                // The arrow icon follows the expanded flag.
                holder.setText(R.id.tv_item_message_title, message.getMessageTitle())
                        .setTextColor(R.id.tv_item_message_title, message.getState() == 0 ? Color.BLACK : Color.GRAY)
                        .setText(R.id.tv_item_message_date, message.getAddTime())
                        .setImageResource(R.id.im_item_message_title, message.isExpanded() ? R.mipmap.arrow_down : R.mipmap.arrow_right);

                // A new listener is set on every bind and replaces the one left from the row's
                // previous item.
                holder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The position is read at click time rather than bind time, so it stays
                        // correct after rows above have expanded or collapsed.
                        int pos = holder.getAdapterPosition();
                        if (message.isExpanded()) {
                            collapse(pos);
                        } else {
                            expand(pos);

                            try {
                                String id = message.getId();
                                int state = message.getState();
                                // Only an unread message triggers the request. The local state is
                                // set to 1 right after posting, without waiting for a response, so
                                // expanding the message again posts nothing.
                                if (state == 0) {
                                    messageUpdateAjax(id);
                                    message.setState(1);
                                }
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                    }
                });
                break;
            case TYPE_LEVEL_CONTENT:
                final MessageListContentEntity content = (MessageListContentEntity) item;
                holder.setText(R.id.tv_item_message_content, content.getMessageContext());
                break;
            default:
                break;
        }
    }


    /**
     * 标记消息已阅读
     */
    private void messageUpdateAjax(String messageId) {
        // Posts the message id with state "1" to the message update endpoint. The success callback
        // is empty, so nothing in the list changes in response.
        String url = UrlManager.messageUpdateAjax;
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", messageId);
        hashMap.put("state", "1");

        OkAPI.post(url, hashMap, TAG, new StrCall() {
            @Override
            public void onSuccess(String response, int id) {
            }
        });
    }
}
