/*
 * Screen that shows the purchase records of one product by placing an InvestRecordListFragmentB in
 * its frame; the product id arrives as an intent extra and is passed on in the fragment's
 * arguments.
 */
package com.cn.jalnevan.ui.activity.product;

import android.os.Bundle;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.common.Constant;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.ui.fragment.b.InvestRecordListFragmentB;

public class ProductFinancialcountActivity extends FBaseActivity {

    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitle;
    @Bind(R.id.fl_ac_financial_main)
    FrameLayout mFlAcFinancialMain;

    @OnClick(R.id.ib_title_left)
    public void onClick() {
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_financialcount;
    }

    @Override
    protected void initEventAndData() {
        mTvTitle.setText("申购记录");
        // The id is read under PRODUCT_ID but stored in the arguments under BUNDLE_PROJECT_ID; a
        // missing extra yields null here.
        String id = getIntent().getStringExtra(Constant.PRODUCT_ID);
        Bundle args = new Bundle();
        args.putString(Constant.BUNDLE_PROJECT_ID, id);

        InvestRecordListFragmentB recordListFragmentB = InvestRecordListFragmentB.newInstance(args);

        replaceFragment(R.id.fl_ac_financial_main, recordListFragmentB);
    }

}
