/*
 * Binds each InterestEntity to an item_new_ex row showing its amount in 元, its name and its expiry
 * time, and chooses the row background and amount colour from its state. InterestListFragmentB
 * creates it for type 2 lists.
 */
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

class GetExperienceMoneyAdapter extends BaseQuickAdapter<InterestEntity, BaseViewHolder> {
    public GetExperienceMoneyAdapter(List<InterestEntity> data) {
        super(R.layout.item_new_ex, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InterestEntity bean) {
        LinearLayout llItem = helper.getView(R.id.ll_item_new_invest);
        TextView tvAmount = helper.getView(R.id.tv_item_new_invest_amount);
        TextView tvName = helper.getView(R.id.tv_item_new_invest_name);
        TextView tvRemark = helper.getView(R.id.tv_item_new_invest_remark);
        // If amount has a fraction the int cast truncates it, so 88.9 shows as 88元.
        tvAmount.setText((int) bean.amount +"元");
        tvName.setText(bean.getName());
        tvRemark.setText("有限期至："+bean.expiredTime);
        // State 0 gets the coupon background and a blue amount; state 1 and every other value grey
        // the amount, each with its own used-style background.
        switch (bean.state) {
            case 0:
                llItem.setBackgroundResource(R.mipmap.bg_interest_rate_coupon);
                FanViewUtils.setTextColor(tvAmount, R.color.new_blue);
                break;
            case 1:
                llItem.setBackgroundResource(R.mipmap.bg_img_red_packets_used2);
                tvAmount.setTextColor(UiUtils.getColorGray());
                break;
            default:
                llItem.setBackgroundResource(R.mipmap.bg_img_red_packets_used);
                tvAmount.setTextColor(UiUtils.getColorGray());
                break;
        }
    }
}
