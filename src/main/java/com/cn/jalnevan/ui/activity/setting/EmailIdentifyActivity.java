/*
 * Supplies only the activity_email_identify layout to the base activity; initEventAndData sets up
 * no views, events or data.
 */
package com.cn.jalnevan.ui.activity.setting;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.FBaseActivity;

/**
 * function: 邮箱认证
 */

public class EmailIdentifyActivity extends FBaseActivity {


    @Override
    protected int getLayout() {
        return R.layout.activity_email_identify;
    }

    @Override
    protected void initEventAndData() {

    }
}
