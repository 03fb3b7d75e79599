/*
 * Agreement screen with a title bar. Both the back button and the bottom button close it.
 * getLayout names the layout, and initEventAndData writes the title text into the view bound from
 * tv_title_middle.
 */
package com.cn.jalnevan.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.util.ToolbarUtils;

public class AboutAgreementActivity extends FBaseActivity{

    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @Bind(R.id.btn_ac_about_agreement)
    Button mBtnAcAboutAgreement;

    @OnClick({R.id.btn_ac_about_agreement, R.id.ib_title_left})
    public void onClick(View view) {
        // Both bound ids lead to finish(). A view with any other id matches no case and does
        // nothing.
        switch (view.getId()) {
            case R.id.btn_ac_about_agreement:
                finish();
                break;
            case R.id.ib_title_left:
                finish();
                break;
        }
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_about_agreement;
    }

    @Override
    protected void initEventAndData() {
        ToolbarUtils.setToobarTile(mTvTitleMiddle,"快捷支付协议");
    }
}
