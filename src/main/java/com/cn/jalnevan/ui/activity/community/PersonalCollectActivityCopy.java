/*
 * Shows the "my collections" screen. initWidget sets the title text, initData places a
 * CollectListPersonalFragmemt into the fl_ac_mytopic container of activity_my_topic_new, and the
 * left title button finishes the activity.
 */
package com.cn.jalnevan.ui.activity.community;

import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.BaseActivity;
import com.cn.jalnevan.ui.fragment.community.CollectListPersonalFragmemt;

/**
 * 描述：我的收藏*/
public class PersonalCollectActivityCopy extends BaseActivity {
    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitle;
    @Override
    protected void initWidget() {
        super.initWidget();
        mTvTitle.setText("我的收藏");
    }
    @Override
    protected void initData() {
        CollectListPersonalFragmemt collectListPersonalFragmemt = CollectListPersonalFragmemt.newInstance();
        // The container id has to exist in the layout that getViewLayout returns, or the fragment
        // has nowhere to go.
        replaceFragment(R.id.fl_ac_mytopic,collectListPersonalFragmemt);
    }

    @OnClick(R.id.ib_title_left)
    public void onClick() {
        finish();
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_my_topic_new;
    }
}
