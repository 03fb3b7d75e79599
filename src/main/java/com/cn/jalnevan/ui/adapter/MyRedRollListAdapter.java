/*
 * Binds each UsableExBean to a row, showing its name, its amount and its expiry time after a fixed
 * label; BaseQuickAdapter calls convert once for each row it binds.
 */
package com.cn.jalnevan.ui.adapter;

import android.support.annotation.LayoutRes;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.jalnevan.R;
import com.cn.jalnevan.module.entity.fan_bean.UsableExBean;

public class MyRedRollListAdapter extends BaseQuickAdapter<UsableExBean, BaseViewHolder> {

    public MyRedRollListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, UsableExBean item) {
        TextView tv_item_name = (TextView) helper.getView(R.id.tv_item_name);
        TextView tv_item_remark = (TextView) helper.getView(R.id.tv_item_remark);
        TextView tv_item_money = (TextView) helper.getView(R.id.tv_item_money);
        // Concatenating with an empty string passes the amount to setText as text, whatever its
        // type.
        tv_item_money.setText(""+item.amount);
        tv_item_name.setText(item.name);
        tv_item_remark.setText("有限期至： "+item.expiredTime);
    }
}
