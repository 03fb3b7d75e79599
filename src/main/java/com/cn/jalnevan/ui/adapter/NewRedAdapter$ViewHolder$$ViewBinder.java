/*
 * Binds the six views of one red-packet list row into a NewRedAdapter.ViewHolder and releases them
 * again. ButterKnife.bind in the holder's constructor finds this class by the holder's class name
 * with $$ViewBinder appended, so this class's name must follow the holder class. bind must run
 * before the adapter reads any field, and unbind clears those fields.
 */
package com.cn.jalnevan.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cn.jalnevan.R;

public class NewRedAdapter$ViewHolder$$ViewBinder<T extends NewRedAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the inflated row, and the quoted field text
    // is what that error names. castView then casts the found view to the field's declared type.
    view = finder.findRequiredView(source, R.id.ll_item_red, "field 'mLlItem'");
    target.mLlItem = finder.castView(view, R.id.ll_item_red, "field 'mLlItem'");
    view = finder.findRequiredView(source, R.id.tv_item_new_red_amount, "field 'mTvAmount'");
    target.mTvAmount = finder.castView(view, R.id.tv_item_new_red_amount, "field 'mTvAmount'");
    view = finder.findRequiredView(source, R.id.tv_item_new_red_unit, "field 'mTvUnit'");
    target.mTvUnit = finder.castView(view, R.id.tv_item_new_red_unit, "field 'mTvUnit'");
    view = finder.findRequiredView(source, R.id.tv_item_new_red_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_item_new_red_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_item_new_red_remark, "field 'mTvRemark'");
    target.mTvRemark = finder.castView(view, R.id.tv_item_new_red_remark, "field 'mTvRemark'");
    view = finder.findRequiredView(source, R.id.tv_item_new_red_expiredTime, "field 'mTvExpiredTime'");
    target.mTvExpiredTime = finder.castView(view, R.id.tv_item_new_red_expiredTime, "field 'mTvExpiredTime'");
  }

  @Override public void unbind(T target) {
    target.mLlItem = null;
    target.mTvAmount = null;
    target.mTvUnit = null;
    target.mTvName = null;
    target.mTvRemark = null;
    target.mTvExpiredTime = null;
  }
}
