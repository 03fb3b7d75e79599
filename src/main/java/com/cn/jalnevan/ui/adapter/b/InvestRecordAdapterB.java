/*
 * Shows each purchase record as a row with a mobile number, a time and an amount, bound straight
 * from the entity getters with no formatting or click handling.
 */
package com.cn.jalnevan.ui.adapter.b;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.jalnevan.R;
import com.cn.jalnevan.module.entity.b.InvestRecordEntity;

import java.util.List;

/**
 * 申购记录
 */

public class InvestRecordAdapterB extends BaseQuickAdapter<InvestRecordEntity, BaseViewHolder> {

    public InvestRecordAdapterB(List<InvestRecordEntity> data) {
        super(R.layout.item_financialcount, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InvestRecordEntity item) {


        // BaseViewHolder setters return the holder, which lets the three text assignments chain
        // into a single statement.
        helper.setText(R.id.tv_ac_financialcount_userid, item.getMobile())
                .setText(R.id.tv_ac_financialcount_time, item.getAddTime())
                .setText(R.id.tv_ac_financialcount_money, item.getAmount());
    }
}
