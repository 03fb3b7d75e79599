/*
 * Income-details screen. On start it sets the title and requests the income summary, then fills
 * total income, today's income and total investment from the reply. The Flowable from FanHttpApi
 * passes through two RxUtil transformers before a CommonSubscriber receives the parsed
 * _IncomeInfo. The subscription is handed to the base class through addSubscribe. Clicks either
 * close the screen or open UiHelper.showProjectInvestListActivity.
 */
package com.cn.jalnevan.ui.activity.personal;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.CommonSubscriber;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.module.entity._IncomeInfo;
import com.cn.jalnevan.net.FanHttp.FanHttpApi;
import com.cn.jalnevan.util.UiHelper;
import com.cn.jalnevan.util.fan_utils.RxUtil;

/**
 * 收益详情
 */
public class IncomeInfoActivity extends FBaseActivity {


    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitle;
    @Bind(R.id.tv_ac_incomeinfo_sumincome)
    TextView mTvSumincome;
    @Bind(R.id.tv_ac_incomeinfo_todayincome)
    TextView mTvTodayincome;
    @Bind(R.id.tv_ac_incomeinfo_suminvest)
    TextView mTvSuminvest;
    @Bind(R.id.rl_ac_incomeinfo_accountlog)
    RelativeLayout mRlAccountlog;

    @Override
    protected int getLayout() {
        return R.layout.activity_income_info;
    }

    @Override
    protected void initEventAndData() {
        mTvTitle.setText("收益详情");
        getIncomeInfo();
    }

    private void getIncomeInfo() {
        addSubscribe(FanHttpApi.Api()
                .getIncomeInfo()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleFlowableResult())
                .subscribeWith(new CommonSubscriber<_IncomeInfo>() {
                    @Override
                    public void onNext(_IncomeInfo bean) {
                        // A null bean leaves the labels unchanged. Total income is shown as
                        // received, while the other two get a 元 suffix, so a todayIncome of "3.50"
                        // shows as "3.50元".
                        if (bean != null) {
                            mTvSumincome.setText(bean.sumIncome);
                            mTvTodayincome.setText(bean.todayIncome + "元");
                            mTvSuminvest.setText(bean.sumInvest + "元");
                        }
                    }
                })
        );
    }

    @OnClick({R.id.ib_title_left, R.id.rl_ac_incomeinfo_accountlog})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            // Unlike the back button, this case keeps the screen open beneath the new one.
            case R.id.rl_ac_incomeinfo_accountlog:
                UiHelper.showProjectInvestListActivity(this);
                break;
        }
    }
}
