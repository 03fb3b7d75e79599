/*
 * Connects the product red-envelope screen's views to its fields and click handler. bind looks up
 * six views one after another by id, casts each to its field's type and stores it on the target.
 * The back button and the "do not use" text also get a debouncing listener that forwards to
 * target.onClick, which tells them apart by view id. unbind clears the same six fields.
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

public class ProductRedActivity$$ViewBinder<T extends ProductRedActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the field when the layout has no view with this
    // id, so every id bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onClick'");
    target.mIbTitleLeft = finder.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'");
    // DebouncingOnClickListener ignores a second click that arrives before the first is handled,
    // so a quick double tap does not run onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_ac_product_red_detail, "field 'mTvDetail'");
    target.mTvDetail = finder.castView(view, R.id.tv_ac_product_red_detail, "field 'mTvDetail'");
    view = finder.findRequiredView(source, R.id.listview_ac_product_red, "field 'mLv'");
    target.mLv = finder.castView(view, R.id.listview_ac_product_red, "field 'mLv'");
    view = finder.findRequiredView(source, R.id.rl_ac_product_red, "field 'mRlEmpty'");
    target.mRlEmpty = finder.castView(view, R.id.rl_ac_product_red, "field 'mRlEmpty'");
    view = finder.findRequiredView(source, R.id.tv_ac_product_red_nouse, "field 'mTvAcProductRedNouse' and method 'onClick'");
    target.mTvAcProductRedNouse = finder.castView(view, R.id.tv_ac_product_red_nouse, "field 'mTvAcProductRedNouse'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; the click listeners stay attached to the views.
    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mTvDetail = null;
    target.mLv = null;
    target.mRlEmpty = null;
    target.mTvAcProductRedNouse = null;
  }
}
