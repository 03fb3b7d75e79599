/*
 * Shows the user's own posts. It sets the title, then builds a TopocListSectionFragmemt from a
 * Bundle of list options and places it into the fl_ac_mytopic container of activity_my_topic_new,
 * the layout shared with the notification screen. The back button closes the activity.
 */
package com.cn.jalnevan.ui.activity.community;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.BaseActivity;
import com.cn.jalnevan.ui.fragment.community.TopocListSectionFragmemt;

/**
 * Describe:我的帖子
 */
public class PersonalTopicActivity extends BaseActivity {
    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    //视图标题
    @Bind(R.id.tv_title_middle)
    TextView mTvTitle;

    @Override
    protected void initWidget() {
        super.initWidget();
        mTvTitle.setText("我的帖子");
    }

    @Override
    protected void initData() {
        // The fragment reads these options back by key, so the key strings must match the ones
        // TopocListSectionFragmemt looks up.
        Bundle bundle = new Bundle();
        // sid and type are both passed as 0, while the two boolean options below are both set to
        // true.
        bundle.putInt("bundle_topiclist_sid", 0);
        bundle.putInt("bundle_topiclist_type", 0);
        bundle.putBoolean("bundle_topiclist_iscontentsinleline", true);
        bundle.putBoolean("bundle_topiclist_isauthor", true);
        TopocListSectionFragmemt topocListSectionFragmemt = TopocListSectionFragmemt.newInstance(bundle);
        // fl_ac_mytopic must exist in activity_my_topic_new for the fragment to be placed.
        replaceFragment(R.id.fl_ac_mytopic,topocListSectionFragmemt);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_my_topic_new;
    }

    @OnClick(R.id.ib_title_left)
    public void onClick() {
        finish();
    }

}
