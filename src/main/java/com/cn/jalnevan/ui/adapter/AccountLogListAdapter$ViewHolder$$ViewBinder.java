/*
 * Copies the views of one time-line row into an AccountLogListAdapter.ViewHolder. For each of its
 * nine fields, bind finds the view by id in source through the finder and stores it. Every view
 * except the plain View point is first cast to the field's type. unbind later sets the same nine
 * fields back to null, so the holder stops referencing the row's views. The quoted field names are
 * only the text ButterKnife puts in the error it raises when a required view is missing or has the
 * wrong type.
 */
package com.cn.jalnevan.ui.adapter;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.jalnevan.R;

public class AccountLogListAdapter$ViewHolder$$ViewBinder<T extends AccountLogListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The point is declared as a plain View, so the found view is stored as it is, with no
    // castView step.
    view = finder.findRequiredView(source, R.id.view_item_time_point, "field 'mViewItemTimePoint'");
    target.mViewItemTimePoint = view;
    view = finder.findRequiredView(source, R.id.tv_item_account_new_right_type, "field 'mTvRightType'");
    target.mTvRightType = finder.castView(view, R.id.tv_item_account_new_right_type, "field 'mTvRightType'");
    view = finder.findRequiredView(source, R.id.tv_item_account_new_right_amount, "field 'mTvRightAmount'");
    target.mTvRightAmount = finder.castView(view, R.id.tv_item_account_new_right_amount, "field 'mTvRightAmount'");
    view = finder.findRequiredView(source, R.id.rL_item_time_right, "field 'mRLTimeRight'");
    target.mRLTimeRight = finder.castView(view, R.id.rL_item_time_right, "field 'mRLTimeRight'");
    view = finder.findRequiredView(source, R.id.tv_item_account_new_left_type, "field 'mTvLeftType'");
    target.mTvLeftType = finder.castView(view, R.id.tv_item_account_new_left_type, "field 'mTvLeftType'");
    view = finder.findRequiredView(source, R.id.tv_item_account_new_left_amount, "field 'mTvLeftAmount'");
    target.mTvLeftAmount = finder.castView(view, R.id.tv_item_account_new_left_amount, "field 'mTvLeftAmount'");
    view = finder.findRequiredView(source, R.id.rL_item_time_left, "field 'mRLTimeLeft'");
    target.mRLTimeLeft = finder.castView(view, R.id.rL_item_time_left, "field 'mRLTimeLeft'");
    view = finder.findRequiredView(source, R.id.tv_item_time_data_right, "field 'mTvRightDate'");
    target.mTvRightDate = finder.castView(view, R.id.tv_item_time_data_right, "field 'mTvRightDate'");
    view = finder.findRequiredView(source, R.id.tv_item_time_data_left, "field 'mTvLeftDate'");
    target.mTvLeftDate = finder.castView(view, R.id.tv_item_time_data_left, "field 'mTvLeftDate'");
  }

  /**
   * This must clear exactly the fields that bind set; a field assigned in bind but not cleared
   * here would keep its view referenced after unbinding.
   */
  @Override public void unbind(T target) {
    target.mViewItemTimePoint = null;
    target.mTvRightType = null;
    target.mTvRightAmount = null;
    target.mRLTimeRight = null;
    target.mTvLeftType = null;
    target.mTvLeftAmount = null;
    target.mRLTimeLeft = null;
    target.mTvRightDate = null;
    target.mTvLeftDate = null;
  }
}
