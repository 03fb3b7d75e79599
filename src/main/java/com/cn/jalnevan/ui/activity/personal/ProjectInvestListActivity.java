/*
 * Shows a list fragment filtered by a day range and a status. Two int fields hold the current
 * filters. A click on a filter text updates the matching field, marks that text selected within
 * its row and rebuilds the fragment with both filters in its arguments. initEventAndData sets the
 * title, fills the two rows in on-screen order, preselects the two all entries and shows the first
 * list.
 */
package com.cn.jalnevan.ui.activity.personal;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.ui.fragment.b.ProjectInvestListFragmentB;

import java.util.ArrayList;
import java.util.List;

public class ProjectInvestListActivity extends FBaseActivity {
    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @Bind(R.id.tv_ac_projectinvestlist_dayall)
    TextView mTvDayAll;
    @Bind(R.id.tv_ac_projectinvestlist_day7)
    TextView mTvDay7;
    @Bind(R.id.tv_ac_projectinvestlist_day30)
    TextView mTvDay30;
    @Bind(R.id.tv_ac_projectinvestlist_day90)
    TextView mTvDay90;
    @Bind(R.id.tv_ac_projectinvestlist_status_all)
    TextView mTvStatusAll;
    @Bind(R.id.tv_ac_projectinvestlist_status_success)
    TextView mTvStatusSuccess;
    @Bind(R.id.tv_ac_projectinvestlist_status_fail)
    TextView mTvStatusFail;
    private ProjectInvestListFragmentB mFragment;

    /**
     * 99 is the value for all in both filters, as the all branches of onClick show. Otherwise the
     * day filter holds 7, 30 or 90 and the status filter holds 1 or 2. Both are passed unchanged
     * to the fragment.
     */
    int mPast = 99;
    int mStatus = 99;
    @Override
    protected int getLayout() {
        return R.layout.activity_project_invest_list;
    }

    /**
     * Index order must match the numbers passed to showDaydicator and showStatudicator: day 0 all,
     * 1 seven, 2 thirty, 3 ninety; status 0 all, 1 success, 2 fail.
     */
    private List<TextView> mDayList = new ArrayList<>();
    private List<TextView> mStatuList = new ArrayList<>();
    @Override
    protected void initEventAndData() {
        mTvTitleMiddle.setText("申购明细");

        mDayList.add(mTvDayAll);
        mDayList.add(mTvDay7);
        mDayList.add(mTvDay30);
        mDayList.add(mTvDay90);

        mStatuList.add(mTvStatusAll);
        mStatuList.add(mTvStatusSuccess);
        mStatuList.add(mTvStatusFail);

        // No click has run yet, so the selected state is set directly to match the starting value
        // of 99 in both fields.
        mTvDayAll.setSelected(true);
        mTvStatusAll.setSelected(true);
        initFragment();
    }

    /**
     * Builds a new fragment on every call rather than updating the old one. The filters reach it
     * only through this Bundle, and replaceFragment puts it into the container.
     */
    private void initFragment() {
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_projectinvest_past",mPast);
        bundle.putInt("bundle_projectinvest_status",mStatus);

        mFragment = null;
        mFragment = ProjectInvestListFragmentB.newInstance(bundle);
        replaceFragment(R.id.fl_ac_account_log_list, mFragment);
    }

    @OnClick({R.id.ib_title_left, R.id.tv_ac_projectinvestlist_dayall, R.id.tv_ac_projectinvestlist_day7, R.id.tv_ac_projectinvestlist_day30, R.id.tv_ac_projectinvestlist_day90, R.id.tv_ac_projectinvestlist_status_all, R.id.tv_ac_projectinvestlist_status_success, R.id.tv_ac_projectinvestlist_status_fail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.tv_ac_projectinvestlist_dayall:
                //全部
                if (mPast != 99){
                    mPast = 99;
                    showDaydicator(0);
                }
                break;
            case R.id.tv_ac_projectinvestlist_day7:
                //7天
                if (mPast != 7){
                    mPast = 7;
                    showDaydicator(1);
                }
                break;
            case R.id.tv_ac_projectinvestlist_day30:
                //30天
                if (mPast != 30){
                    mPast = 30;
                    showDaydicator(2);
                }
                break;
            case R.id.tv_ac_projectinvestlist_day90:
                //90天
                if (mPast != 90){
                    mPast = 90;
                    showDaydicator(3);
                }
                break;
            case R.id.tv_ac_projectinvestlist_status_all:
                //全部状态
                if (mStatus != 99){
                    mStatus = 99;
                    showStatudicator(0);
                }
                break;
            case R.id.tv_ac_projectinvestlist_status_success:
                //成功
                if (mStatus != 1){
                    mStatus = 1;
                    showStatudicator(1);
                }
                break;
            case R.id.tv_ac_projectinvestlist_status_fail:
                //失败
                if (mStatus != 2){
                    mStatus = 2;
                    showStatudicator(2);
                }
                break;
        }
    }

    /**
     * Selects only the text at item and clears the others, then rebuilds the list. For example,
     * item 2 selects mTvDay30. The rebuild reads both fields, so the current status filter carries
     * over to the new list.
     */
    private void showDaydicator(int item){
        for (int i=0; i<mDayList.size(); i++){
            TextView textView = mDayList.get(i);
            if (item == i){
                textView.setSelected(true);
            }else {
                textView.setSelected(false);
            }
        }
        initFragment();
    }

    /**
     * Works the same way for the status row, with mStatus already updated. For example, item 1
     * selects mTvStatusSuccess and the new fragment receives status 1 together with the current
     * mPast.
     */
    private void showStatudicator(int item){
        for (int i=0; i<mStatuList.size(); i++){
            TextView textView = mStatuList.get(i);
            if (item == i){
                textView.setSelected(true);
            }else {
                textView.setSelected(false);
            }
        }
        initFragment();
    }
}
