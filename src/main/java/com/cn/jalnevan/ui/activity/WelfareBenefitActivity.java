/*
 * The layout supplies a title bar and a fragment container. initEventAndData titles the bar and
 * fills the container with a BenefitFrgment, and the left title button closes the activity.
 */
package com.cn.jalnevan.ui.activity;

import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.ui.fragment.BenefitFrgment;
import com.cn.jalnevan.util.ToolbarUtils;

/**
 * 福利收益
 */
public class WelfareBenefitActivity extends FBaseActivity {

    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitle;

    @Override
    protected int getLayout() {
        return R.layout.activity_welfare_benefit;
    }

    @Override
    protected void initEventAndData() {

        // The title goes through ToolbarUtils and is then set again directly on the same TextView.
        ToolbarUtils.setToobarTile(mTvTitle,"福利收益");
        mTvTitle.setText("福利收益");
        replaceFragment(R.id.fl_ac_account_log_list, new BenefitFrgment());

    }

    @OnClick(R.id.ib_title_left)
    public void onClick() {
        finish();
    }
}
