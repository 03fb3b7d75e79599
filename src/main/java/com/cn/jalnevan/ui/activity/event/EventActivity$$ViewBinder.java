/*
 * Binds the event list screen's title bar views and its content frame into EventActivity's fields.
 * It makes the left title button call onClick, and unbind sets all four fields back to null.
 */
package com.cn.jalnevan.ui.activity.event;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

public class EventActivity$$ViewBinder<T extends com.cn.jalnevan.ui.activity.event.EventActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIbLeft' and method 'onClick'");
    target.mIbLeft = finder.castView(view, R.id.ib_title_left, "field 'mIbLeft'");
    // The debounced listener calls target.onClick, which closes the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight'");
    target.mTvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'");
    // This frame is the container that EventActivity.initWidget fills with the list fragment, so
    // this id must be in the layout.
    view = finder.findRequiredView(source, R.id.fl_fg_community_content, "field 'mFlAcAccountLogList'");
    target.mFlAcAccountLogList = finder.castView(view, R.id.fl_fg_community_content, "field 'mFlAcAccountLogList'");
  }

  @Override
  public void unbind(T target) {
    target.mIbLeft = null;
    target.mTvTitle = null;
    target.mTvTitleRight = null;
    target.mFlAcAccountLogList = null;
  }
}
