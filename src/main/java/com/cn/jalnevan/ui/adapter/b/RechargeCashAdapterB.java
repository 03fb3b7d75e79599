/*
 * Binds recharge and withdrawal records with a title, a time, an amount and a status label whose
 * text and color come from the record's state code.
 */
package com.cn.jalnevan.ui.adapter.b;

import android.graphics.Color;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.jalnevan.R;
import com.cn.jalnevan.module.entity.b.RechargeCashEntity;

import java.util.List;

/**
 * 充值提现
 */

public class RechargeCashAdapterB extends BaseQuickAdapter<RechargeCashEntity, BaseViewHolder> {


    public RechargeCashAdapterB(List<RechargeCashEntity> data) {
        super(R.layout.item_rechargecash, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, RechargeCashEntity item) {

        helper.setText(R.id.tv_ac_rechargecash_type, item.getTitle() )
                .setText(R.id.tv_ac_rechargecash_time, item.getAddTime())
                .setText(R.id.tv_ac_rechargecash_money, item.getAmount());

        TextView tvStatus = (TextView) helper.getView(R.id.tv_ac_rechargecash_status);
        // Only code 1, success, is drawn in red. Codes 0, 2, 4 and 9 are drawn in grey, each with
        // its own label. Any other code sets no status text or color.
        int state = item.getState();// 状态: 0-处理中 1-成功 2-审核中 4-申请成功 9-失败
        if (state == 0) {
            tvStatus.setText("处理中");
            tvStatus.setTextColor(Color.GRAY);
        } else if (state == 1) {
            tvStatus.setText("成功");
            tvStatus.setTextColor(Color.RED);
        } else if (state == 2) {
            tvStatus.setText("审核中");
            tvStatus.setTextColor(Color.GRAY);
        } else if (state == 4) {
            tvStatus.setText("申请成功");
            tvStatus.setTextColor(Color.GRAY);
        } else if (state == 9) {
            tvStatus.setText("失败");
            tvStatus.setTextColor(Color.GRAY);
        }


    }
}
