/*
 * Fills the six views of an interest coupon row into a NewInterestAdapter.ViewHolder. bind looks
 * up each view by id in source through the finder and casts it to the field's type. ButterKnife
 * reports the quoted field name if a view is missing or has the wrong type. unbind sets all six
 * fields back to null.
 */
package com.cn.jalnevan.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.jalnevan.R;

public class NewInterestAdapter$ViewHolder$$ViewBinder<T extends NewInterestAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_new_invest_amount, "field 'mTvAmount'");
    target.mTvAmount = finder.castView(view, R.id.tv_item_new_invest_amount, "field 'mTvAmount'");
    // mLlItem is the row's LinearLayout, whose background NewInterestAdapter changes according to
    // the coupon state.
    view = finder.findRequiredView(source, R.id.ll_item_new_invest, "field 'mLlItem'");
    target.mLlItem = finder.castView(view, R.id.ll_item_new_invest, "field 'mLlItem'");
    view = finder.findRequiredView(source, R.id.tv_item_new_invest_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_item_new_invest_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_item_new_invest_remark, "field 'mTvRemark'");
    target.mTvRemark = finder.castView(view, R.id.tv_item_new_invest_remark, "field 'mTvRemark'");
    view = finder.findRequiredView(source, R.id.tv_item_new_invest_unit, "field 'mTvUnit'");
    target.mTvUnit = finder.castView(view, R.id.tv_item_new_invest_unit, "field 'mTvUnit'");
    view = finder.findRequiredView(source, R.id.tv_item_new_invest_expiredTime, "field 'mTvExpiredTime'");
    target.mTvExpiredTime = finder.castView(view, R.id.tv_item_new_invest_expiredTime, "field 'mTvExpiredTime'");
  }

  /**
   * Each field that bind assigns is cleared here, so after unbinding the holder no longer
   * references the row's views.
   */
  @Override public void unbind(T target) {
    target.mTvAmount = null;
    target.mLlItem = null;
    target.mTvName = null;
    target.mTvRemark = null;
    target.mTvUnit = null;
    target.mTvExpiredTime = null;
  }
}
