package com.cn.jalnevan.ui.fragment.b;

import android.widget.LinearLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.jalnevan.R;
import com.cn.jalnevan.module.entity.b.InterestEntity;
import com.cn.jalnevan.util.UiUtils;
import com.cn.jalnevan.util.fan_utils.FanViewUtils;

import java.util.List;

/**
 * Row adapter for the type 2 welfare list in InterestListFragmentB, using the item_new_ex layout.
 */
class GetExperienceMoneyAdapter extends BaseQuickAdapter<InterestEntity, BaseViewHolder> {
    public GetExperienceMoneyAdapter(List<InterestEntity> data) {
        super(R.layout.item_new_ex, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InterestEntity bean) {
        LinearLayout mLlItem = helper.getView(R.id.ll_item_new_invest);
        TextView mTvAmount = helper.getView(R.id.tv_item_new_invest_amount);
        TextView mTvName = helper.getView(R.id.tv_item_new_invest_name);
        TextView mTvRemark = helper.getView(R.id.tv_item_new_invest_remark);
        // The int cast drops the fraction, so an amount of 88.9 shows as "88元".
        mTvAmount.setText((int) bean.amount +"元");
        mTvName.setText(bean.getName());
        mTvRemark.setText("有限期至："+bean.expiredTime);
        // State 0 gets the coupon background and a blue amount. State 1 and every other value both
        // gray the amount but use different backgrounds.
        switch (bean.state) {
            case 0:
                mLlItem.setBackgroundResource(R.mipmap.bg_interest_rate_coupon);
                FanViewUtils.setTextColor(mTvAmount, R.color.new_blue);
                break;
            case 1:
                mLlItem.setBackgroundResource(R.mipmap.bg_img_red_packets_used2);
                mTvAmount.setTextColor(UiUtils.getColorGray());
                break;
            default:
                mLlItem.setBackgroundResource(R.mipmap.bg_img_red_packets_used);
                mTvAmount.setTextColor(UiUtils.getColorGray());
                break;
        }
    }
}
