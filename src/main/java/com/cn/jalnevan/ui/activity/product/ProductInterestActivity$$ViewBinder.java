/*
 * Binds the six views of the rate-coupon list screen. Clicks on both the back button and the
 * no-use text are routed to the single onClick(View), which receives the clicked view so the
 * activity can switch on its id. unbind() nulls all six fields.
 */
package com.cn.jalnevan.ui.activity.product;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

public class ProductInterestActivity$$ViewBinder<T extends ProductInterestActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onClick'");
    target.mIbTitleLeft = finder.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'");
    // Each button gets its own debounced listener instance, yet both forward the real clicked view
    // p0, which is what lets one handler serve two ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_ac_product_red_detail, "field 'mTvDetail'");
    target.mTvDetail = finder.castView(view, R.id.tv_ac_product_red_detail, "field 'mTvDetail'");
    // mLv and mRlEmpty are both required, because the activity toggles between them depending on
    // whether the loaded coupon list is empty.
    view = finder.findRequiredView(source, R.id.listview_ac_product_red, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.listview_ac_product_red, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.rl_ac_product_red, "field 'mRlEmpty'");
    target.mRlEmpty = finder.castView(view, R.id.rl_ac_product_red, "field 'mRlEmpty'");
    // This lookup reuses the local view, so the listener below attaches to the no-use text and not
    // to the list.
    view = finder.findRequiredView(source, R.id.tv_ac_product_red_nouse, "field 'mTvNoUse' and method 'onClick'");
    target.mTvNoUse = finder.castView(view, R.id.tv_ac_product_red_nouse, "field 'mTvNoUse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mTvDetail = null;
    target.mLv = null;
    target.mRlEmpty = null;
    target.mTvNoUse = null;
  }
}
