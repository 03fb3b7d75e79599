package com.cn.jalnevan.emoji.listener;

import android.view.View;

import com.cn.jalnevan.emoji.Emojicon;

/**
 * Taps on the emoji keyboard: an emoji, or its delete key.
 */
public interface OnEmojiClickListener {
    void onEmojiClick(Emojicon v);

    void onDeleteButtonClick(View v);
}
