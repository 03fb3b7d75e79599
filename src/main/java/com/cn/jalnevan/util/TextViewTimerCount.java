/*
 * Drives a verification-code button: during ticks the text view is not clickable and shows the
 * seconds left, and at the end it becomes clickable and reads 获取验证码 again.
 */
package com.cn.jalnevan.util;

import android.os.CountDownTimer;
import android.widget.TextView;

/**
* 倒计时帮助类
*/
public class TextViewTimerCount extends CountDownTimer {
    private TextView tv;

    public TextViewTimerCount(long millisInFuture, long countDownInterval, TextView tv) {
        super(millisInFuture, countDownInterval);
        this.tv = tv;
    }

    public TextViewTimerCount(TextView textView) {
        // Defaults to 120 seconds with one tick per second.
        super(120 * 1000, 1000);
        tv = textView;
    }

    public TextViewTimerCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
        tv.setClickable(true);
        tv.setText("获取验证码");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        tv.setClickable(false);
        tv.setText(millisUntilFinished / 1000 + " s");
    }

}
