/*
 * Hosts the event list. It uses the fragment_community layout, sets the title, and places an
 * EventListFragmentB in the layout's content frame, passing "infoId" 13 in a Bundle. The back
 * button finishes the activity.
 */
package com.cn.jalnevan.ui.activity.event;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.BaseActivity;
import com.cn.jalnevan.ui.fragment.b.EventListFragmentB;

/**
 * 活动列表的Activity
 */
public class EventActivity extends BaseActivity {
    @Bind(R.id.ib_title_left)
    ImageButton mIbLeft;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitle;
    @Bind(R.id.tv_title_right)
    TextView mTvTitleRight;

    @Bind(R.id.fl_fg_community_content)
    FrameLayout mFlAcAccountLogList;


    @Override
    protected int getViewLayout() {
        return R.layout.fragment_community;
    }

    @Override
    protected void initWidget() {
        mTvTitle.setText("活动");

        //数据加载
        Bundle bundleInfo = new Bundle();
        bundleInfo.putInt("infoId", 13);
        // The target id is the same frame the binder stores as mFlAcAccountLogList.
        // replaceFragment puts the newly created fragment into it, with the Bundle as its input.
        replaceFragment(R.id.fl_fg_community_content, EventListFragmentB.newInstance(bundleInfo));
    }

    @OnClick(R.id.ib_title_left)
    public void onClick() {
        finish();
    }
}
