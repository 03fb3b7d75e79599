/*
 * Turns a list of RedEntity records into list rows, one per entry. getView inflates item_new_red
 * only when no recycled row is offered. It stores a ViewHolder in the row's tag so later calls
 * reuse the views already bound. It then fills the amount, name, remark and expiry text, and picks
 * the background and the amount and unit colours from the entry's state.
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
import com.cn.jalnevan.module.entity.b.RedEntity;
import com.cn.jalnevan.util.UiUtils;

import java.util.List;

public class NewRedAdapter extends LrBaseAdapter<RedEntity> {


    /**
     * 构造器
     *
     * @param datas
     * @param context
     */
    public NewRedAdapter(List<RedEntity> datas, Context context) {
        super(datas, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle. Otherwise the tag set below must
        // already hold this adapter's ViewHolder, or the cast fails.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_new_red, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RedEntity bean = mDatas.get(position);
        // Concatenating with an empty string turns amount into text, so a numeric amount is never
        // passed to setText(int), which would look it up as a string resource id.
        holder.mTvAmount.setText("" + bean.amount);
        holder.mTvExpiredTime.setText(bean.getExpiredTime());
        holder.mTvName.setText(bean.name);
        holder.mTvRemark.setText(bean.getMarkText());


        int state = bean.state;

        // Each branch sets the background and both colours, so a recycled row never keeps the look
        // of the entry it showed before. State 0 is red, while 1 and every other value are grey on
        // different backgrounds.
        if (state == 0) {
            holder.mLlItem.setBackgroundResource(R.mipmap.bg_red_packets);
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
        @Bind(R.id.tv_item_new_red_amount)
        TextView mTvAmount;
        @Bind(R.id.tv_item_new_red_unit)
        TextView mTvUnit;
        @Bind(R.id.tv_item_new_red_name)
        TextView mTvName;
        @Bind(R.id.tv_item_new_red_remark)
        TextView mTvRemark;
        @Bind(R.id.tv_item_new_red_expiredTime)
        TextView mTvExpiredTime;
        @Bind(R.id.ll_item_red)
        LinearLayout mLlItem;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }

}
