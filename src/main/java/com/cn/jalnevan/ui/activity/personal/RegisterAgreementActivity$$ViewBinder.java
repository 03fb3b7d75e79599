/*
 * Connects RegisterAgreementActivity's four annotated fields to views found in the given source.
 * Clicks on the back button and on the agreement button both go to the activity's single onClick,
 * which tells them apart by view id. bind must run before the fields are read, and unbind clears
 * them afterwards.
 */
package com.cn.jalnevan.ui.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

public class RegisterAgreementActivity$$ViewBinder<T extends RegisterAgreementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the layout lacks this id, and the message names the field and the
    // method.
    view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onClick'");
    target.mIbTitleLeft = finder.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'");
    // The debouncing listener drops a second click that arrives before the first has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'");
    target.mTvTitleMiddle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitleMiddle'");
    view = finder.findRequiredView(source, R.id.webview_ac_protocol, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview_ac_protocol, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.btn_ac_protocol, "field 'mBtn' and method 'onClick'");
    target.mBtn = finder.castView(view, R.id.btn_ac_protocol, "field 'mBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mIbTitleLeft = null;
    target.mTvTitleMiddle = null;
    target.mWebView = null;
    target.mBtn = null;
  }
}
