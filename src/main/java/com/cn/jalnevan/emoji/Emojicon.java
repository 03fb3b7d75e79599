package com.cn.jalnevan.emoji;

/**
 * One emoji: its picture and the text tag (e.g. "[:qq/(01).png]") that stands for it in posts.
 */
public class Emojicon {

    private final int mResId;
    private final String mValue;

    public Emojicon(int resId, String value) {
        mResId = resId;
        mValue = value;
    }

    public int getResId() {
        return mResId;
    }

    public String getValue() {
        return mValue;
    }
}
