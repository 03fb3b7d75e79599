/*
 * Activity that only supplies the activity_http_test layout to BaseActivity.
 */
package com.cn.jalnevan.test;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.BaseActivity;

public class UrlTestActivity extends BaseActivity {
    @Override
    protected int getViewLayout() {
        return R.layout.activity_http_test;
    }
}
