/*
 * Shows each recharge or cash record in a list row: title, time, amount and a status label.
 * getView reuses rows through the ViewHolder stored in the view tag, so each bound value is taken
 * from the current item. The status text and colour come from the record's numeric state code;
 * only a successful record (state 1) is red, and the other listed states are grey.
 */
package com.cn.jalnevan.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.entity.RechargeCashList;

import java.util.List;

public class RechargeCashAdapter extends LrBaseAdapter<RechargeCashList.ResultBean.ListBean> {

    public RechargeCashAdapter(List<RechargeCashList.ResultBean.ListBean> datas, Context context) {
        super(datas, context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // Inflates and binds only when no recycled row is given, since a recycled row already
        // carries its holder in the tag.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_rechargecash, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        RechargeCashList.ResultBean.ListBean item = mDatas.get(position);
        //赋值
        holder.mTvType.setText(item.title);

        int state = item.state;
        // Maps state codes 0, 1, 2, 4 and 9 to their labels. Any other code, such as 3, leaves
        // mTvStatus with whatever text and colour it had before.
        if (state == 0) {
            holder.mTvStatus.setText("处理中");
            holder.mTvStatus.setTextColor(Color.GRAY);
        } else if (state == 1) {
            holder.mTvStatus.setText("成功");
            holder.mTvStatus.setTextColor(Color.RED);
        } else if (state == 2) {
            holder.mTvStatus.setText("审核中");
            holder.mTvStatus.setTextColor(Color.GRAY);
        } else if (state == 4) {
            holder.mTvStatus.setText("申请成功");
            holder.mTvStatus.setTextColor(Color.GRAY);
        } else if (state == 9) {
            holder.mTvStatus.setText("失败");
            holder.mTvStatus.setTextColor(Color.GRAY);
        }

        holder.mTvTime.setText(item.addTime);
        holder.mTvMoney.setText(item.amount);

        return convertView;

    }

    /**
     * Keeps the four row views, looked up once per inflated row; ButterKnife fills the fields
     * through this class's binder.
     */
    static class ViewHolder {
        @Bind(R.id.tv_ac_rechargecash_type)
        TextView mTvType;
        @Bind(R.id.tv_ac_rechargecash_time)
        TextView mTvTime;
        @Bind(R.id.tv_ac_rechargecash_money)
        TextView mTvMoney;
        @Bind(R.id.tv_ac_rechargecash_status)
        TextView mTvStatus;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
