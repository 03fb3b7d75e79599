package com.cn.jalnevan.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.cn.jalnevan.common.Constant;
import com.cn.jalnevan.module.entity.JpushEntry;

import org.greenrobot.eventbus.EventBus;

/**
 * Takes the push service's custom messages, parses their extra JSON into a JpushEntry and hands
 * it on: as the "action_jpush_from_fenvatro" broadcast the main screens listen for, and on
 * EventBus for HomeFragment.
 */
public class JpushReceiver extends BroadcastReceiver {

    /** The push SDK's custom-message action and its JSON extra. */
    private static final String ACTION_MESSAGE_RECEIVED = "cn.jpush.android.intent.MESSAGE_RECEIVED";
    private static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) {
            return;
        }
        String extra = intent.getStringExtra(EXTRA_EXTRA);
        if (TextUtils.isEmpty(extra)) {
            return;
        }
        JpushEntry entry;
        try {
            entry = JSON.parseObject(extra, JpushEntry.class);
        } catch (RuntimeException e) {
            return;
        }
        if (entry == null) {
            return;
        }
        Intent out = new Intent(Constant.ACTION_JPUSH_FROM_FENVATRO);
        out.putExtra(Constant.INTENT_JPUSH_FROM_FENVATRO, entry);
        context.sendBroadcast(out);
        EventBus.getDefault().post(entry);
    }
}
