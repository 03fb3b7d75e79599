/*
 * Account log screen. initEventAndData sets the title and then places a new AccountLogFragmentB
 * into the fl_ac_account_log_list FrameLayout. The title-bar back button finishes the activity.
 */
package com.cn.jalnevan.ui.activity;

import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.ui.fragment.b.AccountLogFragmentB;
import com.cn.jalnevan.util.ToolbarUtils;

/**
 * @Description: 资金流水纪录的展现列表界面
 */
public class AccountLogListActivity extends FBaseActivity {
    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitle;
    @Bind(R.id.fl_ac_account_log_list)
    FrameLayout mFl;

    @Override
    protected int getLayout() {
        return R.layout.activity_account_log_listctivity;
    }

    @Override
    protected void initEventAndData() {
        // The title is set before the fragment is added, so the header is filled even while the
        // fragment is still loading its list.
        ToolbarUtils.setToobarTile(mTvTitle, "资金记录");
        // 添加fragment展现
        replaceFragment(R.id.fl_ac_account_log_list, new AccountLogFragmentB());
    }

    @OnClick(R.id.ib_title_left)
    public void onClick() {
        finish();
    }
}
