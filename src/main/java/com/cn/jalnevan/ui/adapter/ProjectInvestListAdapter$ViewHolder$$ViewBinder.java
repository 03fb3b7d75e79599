/*
 * Binds the five views of an invested-project row into ProjectInvestListAdapter.ViewHolder and
 * nulls them on unbind. Every view is required, so a missing id throws during bind with the quoted
 * field name. castView converts each found View to its field's type, such as CircleProgressBar for
 * mProgress.
 */
package com.cn.jalnevan.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cn.jalnevan.R;

public class ProjectInvestListAdapter$ViewHolder$$ViewBinder<T extends ProjectInvestListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_invest_project_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_item_invest_project_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_item_invest_project_collectInterest, "field 'mTvInterest'");
    target.mTvInterest = finder.castView(view, R.id.tv_item_invest_project_collectInterest, "field 'mTvInterest'");
    view = finder.findRequiredView(source, R.id.tv_item_invest_project_amount, "field 'mTvAmount'");
    target.mTvAmount = finder.castView(view, R.id.tv_item_invest_project_amount, "field 'mTvAmount'");
    view = finder.findRequiredView(source, R.id.pb_item_invest_project_progress, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.pb_item_invest_project_progress, "field 'mProgress'");
    view = finder.findRequiredView(source, R.id.tv_item_invest_project_data, "field 'mTvtData'");
    target.mTvtData = finder.castView(view, R.id.tv_item_invest_project_data, "field 'mTvtData'");
  }

  /**
   * Clears each bound field so the holder no longer refers to the row's views once it is unbound.
   */
  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvInterest = null;
    target.mTvAmount = null;
    target.mProgress = null;
    target.mTvtData = null;
  }
}
