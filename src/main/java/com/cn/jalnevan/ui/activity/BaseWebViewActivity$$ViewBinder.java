/*
 * Connects BaseWebViewActivity's title text, web view and progress bar to its fields, and sends
 * clicks on the ib_title_left id to onViewClicked. The back button is looked up only to attach
 * that listener, so no field holds it. unbind clears just the three fields. Any of the four ids
 * missing from the layout makes bind throw.
 */
package com.cn.jalnevan.ui.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;
import com.tencent.smtt.sdk.WebView;

public class BaseWebViewActivity$$ViewBinder<T extends com.cn.jalnevan.ui.activity.BaseWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'tvTitleMiddle'");
    target.tvTitleMiddle = finder.castView(view, R.id.tv_title_middle, "field 'tvTitleMiddle'");
    // castView casts to the field's WebView type, so the view under web_view must be of that
    // class.
    view = finder.findRequiredView(source, R.id.web_view, "field 'webView'");
    target.webView = finder.castView(view, R.id.web_view, "field 'webView'");
    view = finder.findRequiredView(source, R.id.pb_ac_bbsdetail_pb_copy, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.pb_ac_bbsdetail_pb_copy, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.ib_title_left, "method 'onViewClicked'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.tvTitleMiddle = null;
    target.webView = null;
    target.mProgressBar = null;
  }
}
