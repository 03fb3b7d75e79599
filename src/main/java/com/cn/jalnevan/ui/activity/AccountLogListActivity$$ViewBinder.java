/*
 * Connects AccountLogListActivity's title back button, title text and fragment container to the
 * target's fields. Back-button clicks are forwarded to the no-argument onClick, so the clicked
 * view is not passed along. Each lookup throws on a missing id, and unbind nulls the three fields.
 */
package com.cn.jalnevan.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

public class AccountLogListActivity$$ViewBinder<T extends com.cn.jalnevan.ui.activity.AccountLogListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onClick'");
    target.mIbTitleLeft = finder.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitle'");
    // This FrameLayout is the container that the activity fills with AccountLogFragmentB.
    view = finder.findRequiredView(source, R.id.fl_ac_account_log_list, "field 'mFl'");
    target.mFl = finder.castView(view, R.id.fl_ac_account_log_list, "field 'mFl'");
  }

  @Override
  public void unbind(T target) {
    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mFl = null;
  }
}
