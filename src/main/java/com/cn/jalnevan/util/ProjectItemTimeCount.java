/*
 * Counts down for a project item by swapping among three layouts. During ticks the countdown
 * layout is shown with the remaining minutes and seconds in the text view. Once time runs out the
 * now layout replaces it, and the finish layout stays hidden in both states.
 */
package com.cn.jalnevan.util;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

/**
 * 倒计时帮助类，
 */

public class ProjectItemTimeCount extends CountDownTimer {
    private TextView tv;
    private LinearLayout mCountLayout;
    private RelativeLayout mNowLayout;
    private RelativeLayout mFinishLayout;

    public ProjectItemTimeCount(long millisInFuture, long countDownInterval, TextView tv,
                                LinearLayout countLayout, RelativeLayout nowLayout, RelativeLayout finishLayout) {
        super(millisInFuture, countDownInterval);
        this.tv = tv;
        this.mCountLayout = countLayout;
        this.mNowLayout = nowLayout;
        this.mFinishLayout = finishLayout;
    }

    /**
     * Leaves every view null, so onTick and onFinish need the views that the other constructor
     * supplies.
     */
    public ProjectItemTimeCount(long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
    }

    @Override
    public void onFinish() {
        mCountLayout.setVisibility(View.GONE);
        mFinishLayout.setVisibility(View.GONE);
        mNowLayout.setVisibility(View.VISIBLE);
        cancel();
    }

    @Override
    public void onTick(long millisUntilFinished) {
        mCountLayout.setVisibility(View.VISIBLE);
        mFinishLayout.setVisibility(View.GONE);
        mNowLayout.setVisibility(View.GONE);
        // Example: 61,999 ms is 61 whole seconds, shown as 1分1秒.
        long m = ((millisUntilFinished / 1000) / 60);
        long s = millisUntilFinished / 1000 - m * 60;
        tv.setText(m + "分" + s + "秒");
    }

}
