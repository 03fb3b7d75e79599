/*
 * Fills the four views of an event row into an EventListAdapter.ViewHolder. bind finds each view
 * by id in source and casts it to the field's type, failing with the quoted field name if a view
 * is missing. unbind nulls the same four fields.
 */
package com.cn.jalnevan.ui.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.jalnevan.R;

public class EventListAdapter$ViewHolder$$ViewBinder<T extends EventListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.im_item_event_icon, "field 'mImIcon'");
    target.mImIcon = finder.castView(view, R.id.im_item_event_icon, "field 'mImIcon'");
    view = finder.findRequiredView(source, R.id.tv_item_event_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_item_event_title, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_item_event_time, "field 'mTvTime'");
    target.mTvTime = finder.castView(view, R.id.tv_item_event_time, "field 'mTvTime'");
    view = finder.findRequiredView(source, R.id.tv_item_event_state, "field 'mTvState'");
    target.mTvState = finder.castView(view, R.id.tv_item_event_state, "field 'mTvState'");
  }

  /**
   * Clears the holder's references so it no longer holds the unbound row's views.
   */
  @Override public void unbind(T target) {
    target.mImIcon = null;
    target.mTvTitle = null;
    target.mTvTime = null;
    target.mTvState = null;
  }
}
