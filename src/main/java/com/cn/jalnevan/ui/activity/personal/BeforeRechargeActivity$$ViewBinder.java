/*
 * Binds BeforeRechargeActivity's five view fields from the source by resource id. Clicks on the
 * back button, the agreement text and the next button go to target.onClick through debouncing
 * listeners, so a rapid repeat tap does not run the action twice. unbind clears the same five
 * fields.
 */
package com.cn.jalnevan.ui.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

public class BeforeRechargeActivity$$ViewBinder<T extends BeforeRechargeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onClick'");
    target.mIbTitleLeft = finder.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'");
    target.mTvTitleMiddle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitleMiddle'");
    view = finder.findRequiredView(source, R.id.tv_ac_before_what, "field 'mTvWhat' and method 'onClick'");
    target.mTvWhat = finder.castView(view, R.id.tv_ac_before_what, "field 'mTvWhat'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The checkbox gets no listener; the activity only reads its checked state when next is
    // pressed.
    view = finder.findRequiredView(source, R.id.checkbox_ac_before, "field 'mCheckbox'");
    target.mCheckbox = finder.castView(view, R.id.checkbox_ac_before, "field 'mCheckbox'");
    view = finder.findRequiredView(source, R.id.btn_ac_beforerecharge_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = finder.castView(view, R.id.btn_ac_beforerecharge_next, "field 'mBtnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clearing the fields drops the activity's references to the views, and reading any of them
   * after unbind gives null.
   */
  @Override public void unbind(T target) {
    target.mIbTitleLeft = null;
    target.mTvTitleMiddle = null;
    target.mTvWhat = null;
    target.mCheckbox = null;
    target.mBtnNext = null;
  }
}
