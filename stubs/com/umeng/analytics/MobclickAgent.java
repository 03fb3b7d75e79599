package com.umeng.analytics;

import android.content.Context;

/**
 * Stand-in for the Umeng analytics service (outside service, not rebuilt): records nothing.
 */
public class MobclickAgent {

    private MobclickAgent() {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }
}
