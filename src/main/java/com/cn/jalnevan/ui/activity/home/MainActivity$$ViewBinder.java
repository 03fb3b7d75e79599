/*
 * Wires the main screen's layout into MainActivity: bind looks up each view by id in the source,
 * casts it to the field's type and stores it on the target, and attaches click forwarding to the
 * four tab buttons. unbind clears the same ten fields. Every lookup is required, so a layout that
 * lacks any of these ids fails inside bind instead of leaving a field null. The description
 * strings appear only in the error raised when a view is missing or has the wrong type.
 */
package com.cn.jalnevan.ui.activity.home;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

public class MainActivity$$ViewBinder<T extends com.cn.jalnevan.ui.activity.home.MainActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fl_activity_main3, "field 'mFlActivityMain'");
    target.mFlActivityMain = finder.castView(view, R.id.fl_activity_main3, "field 'mFlActivityMain'");
    view = finder.findRequiredView(source, R.id.rg_activity_main3, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.rg_activity_main3, "field 'mRadioGroup'");
    // Each tab button is both stored in a field and given a listener, which is why its lookup
    // description names the field and the onClick method together.
    view = finder.findRequiredView(source, R.id.rb_activity_main3_home, "field 'mRbHome' and method 'onClick'");
    target.mRbHome = finder.castView(view, R.id.rb_activity_main3_home, "field 'mRbHome'");
    // ButterKnife's debouncing listener drops a click that comes before the main thread's next
    // pass after an earlier one, so a fast double tap reaches onClick once. All four tabs share
    // the same onClick, which branches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_activity_main3_financial, "field 'mRbAFinancial' and method 'onClick'");
    target.mRbAFinancial = finder.castView(view, R.id.rb_activity_main3_financial, "field 'mRbAFinancial'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_activity_main3_event, "field 'mRbEvent' and method 'onClick'");
    target.mRbEvent = finder.castView(view, R.id.rb_activity_main3_event, "field 'mRbEvent'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rb_activity_main3_personal, "field 'mRbPersonal' and method 'onClick'");
    target.mRbPersonal = finder.castView(view, R.id.rb_activity_main3_personal, "field 'mRbPersonal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.view_activity_main3_event, "field 'mView'");
    // This field is declared as a plain View, so it needs no cast.
    target.mView = view;
    view = finder.findRequiredView(source, R.id.im_ac_main_welcome, "field 'mImWelcome'");
    target.mImWelcome = finder.castView(view, R.id.im_ac_main_welcome, "field 'mImWelcome'");
    view = finder.findRequiredView(source, R.id.tv_ac_main_skip, "field 'mTvSkip'");
    target.mTvSkip = finder.castView(view, R.id.tv_ac_main_skip, "field 'mTvSkip'");
    view = finder.findRequiredView(source, R.id.rl_ac_main_welcome, "field 'mRlWelcome'");
    target.mRlWelcome = finder.castView(view, R.id.rl_ac_main_welcome, "field 'mRlWelcome'");
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mFlActivityMain = null;
    target.mRadioGroup = null;
    target.mRbHome = null;
    target.mRbAFinancial = null;
    target.mRbEvent = null;
    target.mRbPersonal = null;
    target.mView = null;
    target.mImWelcome = null;
    target.mTvSkip = null;
    target.mRlWelcome = null;
  }
}
