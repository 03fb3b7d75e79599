/*
 * Connects ArticleActivity's tab layout, view pager, back button and title text to the target's
 * fields. Only the back button gets a listener, and its clicks go to the no-argument onClick. Each
 * lookup throws if its id is absent, so the layout must hold all four views. unbind nulls every
 * bound field.
 */
package com.cn.jalnevan.ui.activity;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

public class ArticleActivity$$ViewBinder<T extends com.cn.jalnevan.ui.activity.ArticleActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tablayout_ac_article_title, "field 'mTablayout'");
    target.mTablayout = finder.castView(view, R.id.tablayout_ac_article_title, "field 'mTablayout'");
    view = finder.findRequiredView(source, R.id.viewpager_ac_article_show, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager_ac_article_show, "field 'mViewpager'");
    // The description names both the field and the method, so an error message from a missing id
    // points to both.
    view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onClick'");
    target.mIbTitleLeft = finder.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'");
    target.mTvTitleMiddle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitleMiddle'");
  }

  /**
   * Clearing the pager and tab fields lets the activity's views be released, while the listener on
   * the back button stays attached.
   */
  @Override
  public void unbind(T target) {
    target.mTablayout = null;
    target.mViewpager = null;
    target.mIbTitleLeft = null;
    target.mTvTitleMiddle = null;
  }
}
