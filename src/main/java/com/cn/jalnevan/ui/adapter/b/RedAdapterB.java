/*
 * Binds cash coupons into a card list with the amount, name, expiry and remark text, while the
 * coupon's state picks the card background and the colors of the amount and unit. The adapter is
 * created with no data, so the data has to be supplied later through the base adapter.
 */
package com.cn.jalnevan.ui.adapter.b;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.jalnevan.R;
import com.cn.jalnevan.module.entity.b.RedEntity;
import com.cn.jalnevan.util.UiUtils;

/**
 * 现金券
 */
public class RedAdapterB extends BaseQuickAdapter<RedEntity, BaseViewHolder> {


    public RedAdapterB() {
        super(R.layout.item_new_red);
    }

    @Override
    protected void convert(BaseViewHolder helper, RedEntity bean) {
        LinearLayout mLlItem = (LinearLayout) helper.getView(R.id.ll_item_red);
        TextView mTvAmount = (TextView) helper.getView(R.id.tv_item_new_red_amount);
        TextView mTvUnit = (TextView) helper.getView(R.id.tv_item_new_red_unit);

        TextView mTvName = (TextView) helper.getView(R.id.tv_item_new_red_name);
        TextView mTvRemark = (TextView) helper.getView(R.id.tv_item_new_red_remark);

        TextView mTvExpiredTime = (TextView) helper.getView(R.id.tv_item_new_red_expiredTime);


        // Concatenating with an empty string turns the amount field into text.
        mTvAmount.setText("" + bean.amount);
        mTvExpiredTime.setText(bean.getExpiredTime());
        mTvName.setText(bean.name);
        // The remark text comes ready-made from the entity, with no label added here.
        mTvRemark.setText(bean.getMarkText());


        // State 0 uses the active style with a red amount and unit. State 1 uses the second used
        // background and any other value the first, both with grey text.
        int state = bean.state;
        if (state == 0) {
            mLlItem.setBackgroundResource(R.mipmap.bg_red_packets);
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
