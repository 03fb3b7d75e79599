/*
 * Looks up the article detail screen's title bar, article title, time and content views by
 * resource id and stores each one in the matching ArticleDetailActivity field. It also makes the
 * left title button call the activity's onClick. unbind sets the same five fields back to null.
 */
package com.cn.jalnevan.ui.activity.event;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;
import com.tencent.smtt.sdk.WebView;

public class ArticleDetailActivity$$ViewBinder<T extends com.cn.jalnevan.ui.activity.event.ArticleDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in the inflated layout. The description string
    // names the field and method for that error message.
    view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onClick'");
    target.mIbTitleLeft = finder.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'");
    // DebouncingOnClickListener drops a second click that comes before the first one has been
    // handled, so a fast double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'");
    target.mTvTitleMiddle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitleMiddle'");
    view = finder.findRequiredView(source, R.id.tv_ac_articledetail_title, "field 'mTvArticleTitle'");
    target.mTvArticleTitle = finder.castView(view, R.id.tv_ac_articledetail_title, "field 'mTvArticleTitle'");
    view = finder.findRequiredView(source, R.id.tv_ac_articledetail_time, "field 'mTvArticleTime'");
    target.mTvArticleTime = finder.castView(view, R.id.tv_ac_articledetail_time, "field 'mTvArticleTime'");
    // castView checks the view's type, so the layout must declare the Tencent X5 WebView class
    // here, not the platform WebView.
    view = finder.findRequiredView(source, R.id.webview_ac_articledetail_content, "field 'mWebView'");
    target.mWebView = finder.castView(view, R.id.webview_ac_articledetail_content, "field 'mWebView'");
  }

  @Override
  public void unbind(T target) {
    // After this the activity's view fields are null, so any later code that touches them sees
    // null.
    target.mIbTitleLeft = null;
    target.mTvTitleMiddle = null;
    target.mTvArticleTitle = null;
    target.mTvArticleTime = null;
    target.mWebView = null;
  }
}
