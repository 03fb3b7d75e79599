/*
 * Binds a WebActivity to its inflated layout. bind finds each required view by id, casts it to the
 * field's type, stores it on the target and sends title-button clicks to the activity's onClick.
 * unbind clears the same four fields.
 */
package com.cn.jalnevan.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;
import com.tencent.smtt.sdk.WebView;

// Generated code from Butter Knife. Do not modify!
public class WebActivity$$ViewBinder<T extends WebActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description when the id is absent, so every one of
    // these views must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.webview_ac_web, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview_ac_web, "field 'mWebView'");
    view = finder.findRequiredView(source, R.id.webview_pb, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.webview_pb, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.ib_web_title, "field 'mIbLeft' and method 'onClick'");
    target.mIbLeft = finder.castView(view, R.id.ib_web_title, "field 'mIbLeft'");
    // The debouncing listener ignores a repeat click that arrives before the previous click has
    // been handled, so a double tap cannot call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_web_title, "field 'mTvWebTitle'");
    target.mTvWebTitle = finder.castView(view, R.id.tv_web_title, "field 'mTvWebTitle'");
  }

  @Override public void unbind(T target) {
    // Every bound field is nulled here, so the activity must not touch these views after unbind.
    target.mWebView = null;
    target.mProgressBar = null;
    target.mIbLeft = null;
    target.mTvWebTitle = null;
  }
}
