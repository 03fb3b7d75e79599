/*
 * Connects the views of ProjectCollectListActivity's layout to its fields and routes their taps to
 * its click handlers. bind looks up each view by id in the given source and casts it into the
 * matching field. For the back button and the seven filter labels it also attaches a listener, and
 * unbind later clears every field that bind set. The back button calls the no-argument onClick,
 * while each filter label calls onClick(View) with the tapped view so the activity can switch on
 * its id. bind must run after the layout exists, since every lookup is required.
 */
package com.cn.jalnevan.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

/**
 * The type bound T lets one binder serve the activity and any subclass, and the fields it writes
 * must be visible from this package.
 */
public class ProjectCollectListActivity$$ViewBinder<T extends ProjectCollectListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description in its message when the id is absent, so
    // a layout without this id stops binding here rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onClick'");
    target.mIbTitleLeft = finder.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_ac_projectcollectlist_dayall, "field 'mTvDayAll' and method 'onClick'");
    target.mTvDayAll = finder.castView(view, R.id.tv_ac_projectcollectlist_dayall, "field 'mTvDayAll'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ac_projectcollectlist_day7, "field 'mTvDay7' and method 'onClick'");
    target.mTvDay7 = finder.castView(view, R.id.tv_ac_projectcollectlist_day7, "field 'mTvDay7'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ac_projectcollectlist_day30, "field 'mTvDay30' and method 'onClick'");
    target.mTvDay30 = finder.castView(view, R.id.tv_ac_projectcollectlist_day30, "field 'mTvDay30'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ac_projectcollectlist_day90, "field 'mTvDay90' and method 'onClick'");
    target.mTvDay90 = finder.castView(view, R.id.tv_ac_projectcollectlist_day90, "field 'mTvDay90'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ac_projectcollectlist_status_all, "field 'mTvStatusAll' and method 'onClick'");
    target.mTvStatusAll = finder.castView(view, R.id.tv_ac_projectcollectlist_status_all, "field 'mTvStatusAll'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ac_projectcollectlist_status_success, "field 'mTvStatusSuccess' and method 'onClick'");
    target.mTvStatusSuccess = finder.castView(view, R.id.tv_ac_projectcollectlist_status_success, "field 'mTvStatusSuccess'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ac_projectcollectlist_status_fail, "field 'mTvStatusFail' and method 'onClick'");
    target.mTvStatusFail = finder.castView(view, R.id.tv_ac_projectcollectlist_status_fail, "field 'mTvStatusFail'");
    ((View)view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The frame layout gets no listener; the activity uses its id as the container for the list
    // fragment.
    view = finder.findRequiredView(source, R.id.fl_ac_projectcollectlist, "field 'mFl'");
    target.mFl = finder.castView(view, R.id.fl_ac_projectcollectlist, "field 'mFl'");
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared; the click listeners set in bind stay attached to the views.
    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mTvDayAll = null;
    target.mTvDay7 = null;
    target.mTvDay30 = null;
    target.mTvDay90 = null;
    target.mTvStatusAll = null;
    target.mTvStatusSuccess = null;
    target.mTvStatusFail = null;
    target.mFl = null;
  }
}
