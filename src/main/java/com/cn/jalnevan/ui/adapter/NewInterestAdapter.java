/*
 * Fills a list of interest coupons from InterestEntity entries. getView reuses a recycled row and
 * its tagged ViewHolder when given one. It writes the amount, expiry, name and maximum-purchase
 * remark. It then picks the background and the colors of the amount and unit from the state.
 */
package com.cn.jalnevan.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.entity.b.InterestEntity;
import com.cn.jalnevan.util.UiUtils;

import java.util.List;

public class NewInterestAdapter extends LrBaseAdapter<InterestEntity> {
    public NewInterestAdapter(List<InterestEntity> datas, Context context) {
        super(datas, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Without a view to recycle, a row is inflated and bound once; recycled rows carry their
        // holder in the tag.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_new_invest, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        InterestEntity bean = mDatas.get(position);
        holder.mTvAmount.setText(bean.amount+"");//设置金额
        holder.mTvExpiredTime.setText(bean.getExpiredTime());//过期时间
        holder.mTvName.setText(bean.getName());//标题名
        // The remark is filled into a fixed label, so a remark of 5000 shows as 最高申购金额: 5000.
        holder.mTvRemark.setText(String.format("最高申购金额: %s", bean.getMaxInvestRemark()));//最高申购
        int state = bean.state;
        // 按状态切换背景和文字颜色
        if (state == 0) {
            holder.mLlItem.setBackgroundResource(R.mipmap.bg_interest_rate_coupon);
            holder.mTvAmount.setTextColor(UiUtils.getColorRed());
            holder.mTvUnit.setTextColor(UiUtils.getColorRed());
        } else if (state == 1) {
            holder.mLlItem.setBackgroundResource(R.mipmap.bg_img_red_packets_used2);
            holder.mTvAmount.setTextColor(UiUtils.getColorGray());
            holder.mTvUnit.setTextColor(UiUtils.getColorGray());
        } else {
            holder.mLlItem.setBackgroundResource(R.mipmap.bg_img_red_packets_used);
            holder.mTvAmount.setTextColor(UiUtils.getColorGray());
            holder.mTvUnit.setTextColor(UiUtils.getColorGray());
        }
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_item_new_invest_amount)
        TextView mTvAmount;
        @Bind(R.id.ll_item_new_invest)
        LinearLayout mLlItem;
        @Bind(R.id.tv_item_new_invest_name)
        TextView mTvName;
        @Bind(R.id.tv_item_new_invest_remark)
        TextView mTvRemark;
        @Bind(R.id.tv_item_new_invest_unit)
        TextView mTvUnit;
        @Bind(R.id.tv_item_new_invest_expiredTime)
        TextView mTvExpiredTime;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
