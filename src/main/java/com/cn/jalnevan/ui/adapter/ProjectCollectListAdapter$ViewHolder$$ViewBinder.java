/*
 * Looks up the five views of one collected-project row, stores them on
 * ProjectCollectListAdapter.ViewHolder, and clears them on unbind. Each lookup is required, so a
 * missing id in the row layout makes bind throw with the field named in the quoted text. castView
 * casts each view to its field's declared type, including the CircleProgressBar.
 */
package com.cn.jalnevan.ui.adapter;

import android.view.View;

import butterknife.ButterKnife;

import com.cn.jalnevan.R;

public class ProjectCollectListAdapter$ViewHolder$$ViewBinder<T extends ProjectCollectListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_item_collect_project_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_item_collect_project_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_item_collect_project_collectinterest, "field 'mTvCollectinterest'");
    target.mTvCollectinterest = finder.castView(view, R.id.tv_item_collect_project_collectinterest, "field 'mTvCollectinterest'");
    view = finder.findRequiredView(source, R.id.tv_item_collect_project_collectprincipal, "field 'mTvCollectprincipal'");
    target.mTvCollectprincipal = finder.castView(view, R.id.tv_item_collect_project_collectprincipal, "field 'mTvCollectprincipal'");
    view = finder.findRequiredView(source, R.id.pb_item_collect_project_progress, "field 'mProgress'");
    target.mProgress = finder.castView(view, R.id.pb_item_collect_project_progress, "field 'mProgress'");
    view = finder.findRequiredView(source, R.id.tv_item_collect_project_date, "field 'mTvtDate'");
    target.mTvtDate = finder.castView(view, R.id.tv_item_collect_project_date, "field 'mTvtDate'");
  }

  /**
   * Nulling every field lets the holder drop its references to the row's views, so the adapter
   * must not read them after this.
   */
  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvCollectinterest = null;
    target.mTvCollectprincipal = null;
    target.mProgress = null;
    target.mTvtDate = null;
  }
}
