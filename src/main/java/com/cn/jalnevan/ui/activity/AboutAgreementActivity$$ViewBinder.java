/*
 * Connects AboutAgreementActivity's views to its fields. bind looks up each id in source, casts
 * the view into the matching field, and routes clicks on both the back button and the agreement
 * button to target.onClick with the clicked view. unbind clears the fields. findRequiredView
 * throws when an id is missing from the layout, so bind needs the content view to be set already.
 */
package com.cn.jalnevan.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

public class AboutAgreementActivity$$ViewBinder<T extends com.cn.jalnevan.ui.activity.AboutAgreementActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onClick'");
    target.mIbTitleLeft = finder.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'");
    target.mTvTitleMiddle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitleMiddle'");
    view = finder.findRequiredView(source, R.id.btn_ac_about_agreement, "field 'mBtnAcAboutAgreement' and method 'onClick'");
    target.mBtnAcAboutAgreement = finder.castView(view, R.id.btn_ac_about_agreement, "field 'mBtnAcAboutAgreement'");
    ((View) view).setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * The click listeners stay on the views, and only the field references are dropped.
   */
  @Override
  public void unbind(T target) {
    target.mIbTitleLeft = null;
    target.mTvTitleMiddle = null;
    target.mBtnAcAboutAgreement = null;
  }
}
