package com.cn.jalnevan.widget;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Holds the 3x3 {@link GestureDrawline} pad, centred, and places it into a parent layout.
 */
public class GestureContentView extends FrameLayout {

    private final GestureDrawline mDrawline;

    /**
     * @param isVerify true to check the pattern against passWord, false to report it through
     *                 onGestureCodeInput (setting a new pattern)
     * @param passWord the saved pattern, as point numbers 1-9, e.g. "1234"
     */
    public GestureContentView(Context context, boolean isVerify, String passWord,
                              GestureDrawline.GestureCallBack callBack) {
        super(context);
        mDrawline = new GestureDrawline(context, isVerify, passWord, callBack);
        addView(mDrawline, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT,
                Gravity.CENTER));
    }

    public void setParentView(ViewGroup parent) {
        parent.addView(this, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public void clearDrawlineState(long delayMillis) {
        mDrawline.clearDrawlineState(delayMillis);
    }
}
