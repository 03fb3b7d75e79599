/*
 * Static screen that fills a title and five TextViews with fixed text. Each text goes through
 * Html.fromHtml, so the one word wrapped in a red font tag shows in red. The back button only
 * closes the activity.
 */
package com.cn.jalnevan.ui.activity.product;

import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.FBaseActivity;

/**
 * 安全保障
 */
public class ProductInsuranceActivity extends FBaseActivity {

    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitle;
    @Bind(R.id.tv_ac_insurance_cooperation)
    TextView mTvCooperation;
    @Bind(R.id.tv_ac_insurance_control)
    TextView mTvControl;
    @Bind(R.id.tv_ac_insurance_monitor)
    TextView mTvMonitor;
    @Bind(R.id.tv_ac_insurance_assessment)
    TextView mTvAssessment;
    @Bind(R.id.tv_ac_insurance_trusteeship)
    TextView mTvTrusteeship;

    @OnClick(R.id.ib_title_left)
    public void onClick() {
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_product_insurance;
    }

    @Override
    protected void initEventAndData() {
        mTvTitle.setText("安全保障");
        // Shows the back button explicitly rather than relying on the layout's default visibility;
        // its click reaches onClick() through the generated binder.
        mIbTitleLeft.setVisibility(View.VISIBLE);

        // fromHtml turns the font tag into a colour span; text outside the tag keeps the
        // TextView's own colour.
        mTvCooperation.setText(Html.fromHtml("与大型资产管理机构进行<font color=red>合作</font>，进行债权回购，确保投资人本息保障"));
        mTvControl.setText(Html.fromHtml("来自知名互联网金融公司资深的风控团队严格<font color=red>把关</font>每个项目"));
        mTvMonitor.setText(Html.fromHtml("懒人投资专业人员24小时严格<font color=red>监控</font>质押实物，确保车辆安全"));
        mTvAssessment.setText(Html.fromHtml("项目金额远低于产品市场<font color=red>评估</font>金额，确保每位投资人的利益"));
        mTvTrusteeship.setText(Html.fromHtml("懒人投资与联动优势战略合作，建立了资金第三方<font color=red>托管</font>机制，保障您的资金安全"));
    }

}
