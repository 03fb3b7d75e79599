/*
 * Counts down while showing a text view and an image, writing the remaining minutes and seconds on
 * each tick and hiding both views when the timer finishes.
 */
package com.cn.jalnevan.util;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * 倒计时帮助类，
 */

public class ItemTimerCount extends CountDownTimer {
    private TextView tv;
    private ImageView im;

    public ItemTimerCount(long millisInFuture, long countDownInterval, TextView tv, ImageView im) {
        this(millisInFuture, countDownInterval);
        this.tv = tv;
        this.im = im;
    }

    private ItemTimerCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
        im.setVisibility(View.INVISIBLE);
        tv.setVisibility(View.INVISIBLE);
        cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        im.setVisibility(View.VISIBLE);
        tv.setVisibility(View.VISIBLE);
        // Example: 125,500 ms gives 125 whole seconds, so m is 2 and s is 5; the fraction of a
        // second is dropped.
        long m = ((millisUntilFinished / 1000) / 60);
        long s = millisUntilFinished / 1000 - m * 60;
        tv.setText(m + "分" + s + "秒");
    }

}
