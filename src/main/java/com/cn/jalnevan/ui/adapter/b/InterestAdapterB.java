/*
 * Binds interest-rate coupons into a card list. Each row shows the amount, name, expiry and
 * maximum-purchase note, and the coupon's state code picks the card background and the colors of
 * the amount and unit.
 */
package com.cn.jalnevan.ui.adapter.b;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.jalnevan.R;
import com.cn.jalnevan.module.entity.b.InterestEntity;
import com.cn.jalnevan.util.UiUtils;

import java.util.List;

/**
 * 利率券
 */
public class InterestAdapterB extends BaseQuickAdapter<InterestEntity, BaseViewHolder> {


    public InterestAdapterB(List<InterestEntity> data) {
        super(R.layout.item_new_invest, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InterestEntity bean) {
        LinearLayout mLlItem = (LinearLayout) helper.getView(R.id.ll_item_new_invest);
        TextView mTvAmount = (TextView) helper.getView(R.id.tv_item_new_invest_amount);
        TextView mTvUnit = (TextView) helper.getView(R.id.tv_item_new_invest_unit);

        TextView mTvName = (TextView) helper.getView(R.id.tv_item_new_invest_name);
        TextView mTvRemark = (TextView) helper.getView(R.id.tv_item_new_invest_remark);

        TextView mTvExpiredTime = (TextView) helper.getView(R.id.tv_item_new_invest_expiredTime);

        // Concatenating with an empty string turns the amount field into its string form for
        // setText.
        mTvAmount.setText("" + bean.amount);
        mTvExpiredTime.setText(bean.getExpiredTime());
        mTvName.setText(bean.getName());
        // The remark gets a fixed label prefix; %s prints the value's string form, so a null
        // remark appears as "null".
        mTvRemark.setText(String.format("最高申购金额: %s", bean.getMaxInvestRemark()));


        // State 0 uses the active coupon background with a red amount and unit. State 1 uses the
        // second used-style background, and every other value uses the first, both with grey text.
        // The unit label is only recolored here and never given text.
        int state = bean.state;
        if (state == 0) {
            mLlItem.setBackgroundResource(R.mipmap.bg_interest_rate_coupon);
            mTvAmount.setTextColor(UiUtils.getColorRed());
            mTvUnit.setTextColor(UiUtils.getColorRed());
        } else if (state == 1) {
            mLlItem.setBackgroundResource(R.mipmap.bg_img_red_packets_used2);
            mTvAmount.setTextColor(UiUtils.getColorGray());
            mTvUnit.setTextColor(UiUtils.getColorGray());
        } else {
            mLlItem.setBackgroundResource(R.mipmap.bg_img_red_packets_used);
            mTvAmount.setTextColor(UiUtils.getColorGray());
            mTvUnit.setTextColor(UiUtils.getColorGray());
        }

    }

}
