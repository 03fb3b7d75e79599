/*
 * Binds QuickInverstAgreementActivity's back button, title and web view by id, casting each to its
 * field type. Back-button clicks go through a debouncing listener to onClick, and unbind nulls the
 * three fields.
 */
package com.cn.jalnevan.ui.activity.setting;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

public class QuickInverstAgreementActivity$$ViewBinder<T extends com.cn.jalnevan.ui.activity.setting.QuickInverstAgreementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onClick'");
    target.mIbTitleLeft = finder.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitle'");
    // Only the back button gets a listener; the title and the web view are bound as fields alone.
    view = finder.findRequiredView(source, R.id.webview_ac_quick_inverst_agreement, "field 'mWebview'");
    target.mWebview = finder.castView(view, R.id.webview_ac_quick_inverst_agreement, "field 'mWebview'");
  }

  @Override
  public void unbind(T target) {
    // Clearing the fields drops the activity's references to its views; the listener set in bind
    // stays on the view.
    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mWebview = null;
  }
}
