/*
 * Offers the quick-password management menu. The back button closes it, and the update and find
 * rows each open their own screen through UiHelper and then close this one.
 */
package com.cn.jalnevan.ui.activity.setting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.util.UiHelper;

public class QuickInverstPsdActivity extends FBaseActivity {

    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitle;


    @Bind(R.id.rl_ac_quick_inverst_psd_updata)
    RelativeLayout mRlPsdUpdata;

    @Bind(R.id.rl_ac_quick_inverst_psd_find)
    RelativeLayout mRlPsdFind;

    @OnClick({R.id.ib_title_left, R.id.rl_ac_quick_inverst_psd_updata, R.id.rl_ac_quick_inverst_psd_find})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.rl_ac_quick_inverst_psd_updata:
                // finish runs after the next screen starts, so pressing back there skips this
                // menu.
                UiHelper.showQuickInverstPsdUpdataActivity(this);
                finish();
                break;
            case R.id.rl_ac_quick_inverst_psd_find:
                UiHelper.showQuickInverstPsdResetActivity(this);
                finish();
                break;

        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_quick_inverst_psd;
    }

    @Override
    protected void initEventAndData() {
        // The title is the only thing set at startup; the two rows carry no data that changes at
        // run time.
        mTvTitle.setText("快捷密码管理");


    }
}
