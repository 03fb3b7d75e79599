/*
 * Shows a list filtered by a time window and a status, with two rows of selectable labels above a
 * fragment container. Each filter tap stores the new code in mPast or mStatus and moves the
 * selected state within that row. It then builds a fresh list fragment carrying both codes in a
 * Bundle, which replaces whatever the container held. The first fragment is built in
 * initEventAndData from the default codes, and the All labels are marked selected to match them.
 */
package com.cn.jalnevan.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.ui.fragment.b.ProjectCollectListFragmentB;

import java.util.ArrayList;
import java.util.List;

/**
 * 回款记录
 */
public class ProjectCollectListActivity extends FBaseActivity {

    /*mPast的值：7：最近7天,30：最近30天,90：最近90天,99：全部时间
    mStatus的值 1：回款成功，0：回款失败，99：全部  ,默认值为99*/

    @Bind(R.id.tv_title_middle)
    TextView mTvTitle;
    @Bind(R.id.tv_ac_projectcollectlist_dayall)
    TextView mTvDayAll;
    @Bind(R.id.tv_ac_projectcollectlist_day7)
    TextView mTvDay7;
    @Bind(R.id.tv_ac_projectcollectlist_day30)
    TextView mTvDay30;
    @Bind(R.id.tv_ac_projectcollectlist_day90)
    TextView mTvDay90;
    @Bind(R.id.tv_ac_projectcollectlist_status_all)
    TextView mTvStatusAll;
    @Bind(R.id.tv_ac_projectcollectlist_status_success)
    TextView mTvStatusSuccess;
    @Bind(R.id.tv_ac_projectcollectlist_status_fail)
    TextView mTvStatusFail;
    @Bind(R.id.fl_ac_projectcollectlist)
    FrameLayout mFl;
    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;

    /**
     * Both start at 99 so the All labels match the defaults, and both values go into every
     * fragment Bundle.
     */
    int mPast = 99;
    int mStatus = 99;

    private ProjectCollectListFragmentB mFragment;
    /**
     * Labels are stored in the order of the index passed to showDaydicator and showStatudicator.
     * The status list runs all, fail, success, which matches indices 0, 1, 2 in onClick(View) but
     * not the field order.
     */
    private List<TextView> mDayList = new ArrayList<>();
    private List<TextView> mStatuList = new ArrayList<>();

    /**
     * Tied only to the back button; the filter labels go to the onClick(View) overload.
     */
    @OnClick(R.id.ib_title_left)
    public void onClick() {
        finish();
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_project_collect_list;
    }

    @Override
    protected void initEventAndData() {
        mTvTitle.setText("我的回款记录");

        // This is built before the label lists are filled, which is fine because it reads only
        // mPast and mStatus, so the first fragment gets 99 and 99.
        getFragment();
        mDayList.add(mTvDayAll);
        mDayList.add(mTvDay7);
        mDayList.add(mTvDay30);
        mDayList.add(mTvDay90);

        mStatuList.add(mTvStatusAll);
        mStatuList.add(mTvStatusFail);
        mStatuList.add(mTvStatusSuccess);

        // Selected state is set directly here, because calling showDaydicator would build a second
        // fragment.
        mTvDayAll.setSelected(true);
        mTvStatusAll.setSelected(true);
    }

    /**
     * Selects the label at index item, clears the others, then rebuilds the fragment. An index
     * outside 0 to 3 clears the whole row but still rebuilds.
     */
    private void showDaydicator(int item) {
        for (int i = 0; i < mDayList.size(); i++) {
            TextView view = mDayList.get(i);
            if (item == i) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }
        getFragment();
    }

    /**
     * Works like showDaydicator for the status row, whose indices are 0 all, 1 fail, 2 success.
     */
    private void showStatudicator(int item) {
        for (int i = 0; i < mStatuList.size(); i++) {
            TextView view = mStatuList.get(i);
            if (item == i) {
                view.setSelected(true);
            } else {
                view.setSelected(false);
            }
        }
        getFragment();
    }

    private void getFragment() {//ProjectCollectListFragmentB
        // A new fragment is made on every call rather than updating the old one, so the two Bundle
        // keys below are how it receives the current filters.
        mFragment = null;
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_projectcollect_past", mPast);
        bundle.putInt("bundle_projectcollect_status", mStatus);
        mFragment = ProjectCollectListFragmentB.newInstance(bundle);
        replaceFragment(R.id.fl_ac_projectcollectlist, mFragment);
    }

    @OnClick({R.id.tv_ac_projectcollectlist_dayall, R.id.tv_ac_projectcollectlist_day7, R.id.tv_ac_projectcollectlist_day30,
            R.id.tv_ac_projectcollectlist_day90, R.id.tv_ac_projectcollectlist_status_all, R.id.tv_ac_projectcollectlist_status_fail,
            R.id.tv_ac_projectcollectlist_status_success})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_ac_projectcollectlist_dayall:
                // Each case acts only when the code changes, so tapping the label that is already
                // selected does not rebuild the list. For example, with mPast at 7, tapping day30
                // sets 30 and selects index 2, while tapping day7 again does nothing.
                if (mPast != 99) {
                    mPast = 99;
                    showDaydicator(0);
                }
                break;
            case R.id.tv_ac_projectcollectlist_day7:
                if (mPast != 7) {
                    mPast = 7;
                    showDaydicator(1);
                }
                break;
            case R.id.tv_ac_projectcollectlist_day30:
                if (mPast != 30) {
                    mPast = 30;
                    showDaydicator(2);
                }
                break;
            case R.id.tv_ac_projectcollectlist_day90:
                if (mPast != 90) {
                    mPast = 90;
                    showDaydicator(3);
                }
                break;

            case R.id.tv_ac_projectcollectlist_status_all:
                if (mStatus != 99) {
                    mStatus = 99;
                    showStatudicator(0);
                }
                break;
            case R.id.tv_ac_projectcollectlist_status_fail:
                if (mStatus != 0) {
                    mStatus = 0;
                    showStatudicator(1);
                }
                break;
            case R.id.tv_ac_projectcollectlist_status_success:
                if (mStatus != 1) {
                    mStatus = 1;
                    showStatudicator(2);
                }
                break;
        }
    }
}
