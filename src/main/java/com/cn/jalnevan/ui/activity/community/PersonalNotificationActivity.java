/*
 * Shows the user's notification list screen. It sets the title and puts a
 * NotificationListPersonalFragmemt into the fl_ac_mytopic container of activity_my_topic_new, the
 * same layout the topic screen uses. The back button closes the activity.
 */
package com.cn.jalnevan.ui.activity.community;

import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.BaseActivity;
import com.cn.jalnevan.ui.fragment.community.NotificationListPersonalFragmemt;

/**
 * Describe:我的提醒信息
 */
public class PersonalNotificationActivity extends BaseActivity {
    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    //视图标题
    @Bind(R.id.tv_title_middle)
    TextView mTvTitle;

    @Override
    protected void initWidget() {
        super.initWidget();
        mTvTitle.setText("我的提醒");
    }

    @Override
    protected void initData() {
        // The list itself lives in the fragment; this activity supplies only the title bar and the
        // container.
        NotificationListPersonalFragmemt notificationListPersionFragmemt = NotificationListPersonalFragmemt.newInstance();
        replaceFragment(R.id.fl_ac_mytopic,notificationListPersionFragmemt);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_my_topic_new;
    }

    /**
     * This is the only click handler, bound to the back button alone.
     */
    @OnClick(R.id.ib_title_left)
    public void onClick() {
        finish();
    }

}
