package com.cn.jalnevan.util;

import android.os.CountDownTimer;
import android.widget.Button;

/**
 * 验证码倒计时: counts 120 s in 1 s ticks on the get-code button, which stays disabled until the
 * count ends.
 */
public class TimerCount extends CountDownTimer {
    private Button mButton;

    public TimerCount(Button button) {
        super(120 * 1000, 1000);
        mButton = button;
    }

    @Override
    public void onFinish() {
        mButton.setEnabled(true);
        mButton.setText("获取验证码");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mButton.setEnabled(false);
        mButton.setText(millisUntilFinished / 1000 + " s");
    }
}
