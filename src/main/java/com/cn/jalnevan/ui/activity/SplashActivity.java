/*
 * Shows the splash layout for 800 ms and then picks the next screen. On first launch it opens the
 * guide; when the user is logged in and a gesture is set it opens gesture verification; otherwise
 * it opens the main screen. It finishes itself in every branch.
 */
package com.cn.jalnevan.ui.activity;

import android.content.Intent;
import android.content.SharedPreferences;

import com.cn.jalnevan.R;
import com.cn.jalnevan.common.App;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.ui.activity.home.MainActivityCopy;
import com.cn.jalnevan.util.SharedPreferenceUtils;
import com.cn.jalnevan.util.UiHelper;

/**
 * 启动屏
 */
public class SplashActivity extends FBaseActivity {
    public static final String key ="YOUR_APP_KEY";

    //是否看过引导
    private SharedPreferences sp;

    @Override
    protected int getLayout() {
        return R.layout.activity_splash;
    }

    @Override
    protected void initEventAndData() {
        sp = App.getPreferencesByName("guide1.3.3");
        // The redirect runs on the main thread 800 ms after posting, so sp is already assigned
        // when it reads the flag.
        findViewById(R.id.app_start_view).postDelayed(new Runnable() {
            @Override
            public void run() {
                redirectTo();
            }
        }, 800);
    }

    /**
     * 跳转到GuideActivity/MainActivity...etc...
     */
    private void redirectTo() {
        boolean guideSeen = sp.getBoolean("guide_is_first", false);
        if (!guideSeen) {
            Intent intent = new Intent(this, GuideActivity.class);
            startActivity(intent);
            // The flag is written only after the guide starts, so the next launch skips to the
            // checks below.
            sp.edit().putBoolean("guide_is_first", true).apply();
            finish();
        } else {
            //判断是否启用了手势密码
            boolean gestureIsSet = App.getPreferencesByName("gesture").getBoolean("GESTURE_IS_SET", false);

            boolean isLoggedIn = SharedPreferenceUtils.getBoolean(this,"isload", false);

            // Both flags are needed; a gesture set without the login flag still goes straight to
            // the main screen.
            if (isLoggedIn && gestureIsSet) {
                UiHelper.showGestureVerifyActivityFromSplash(this);
                this.finish();
            } else {
                Intent intent = new Intent(this, MainActivityCopy.class);
                startActivity(intent);
                this.finish();
            }
        }
    }
}
