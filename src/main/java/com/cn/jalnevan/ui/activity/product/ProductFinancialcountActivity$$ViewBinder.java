/*
 * Binds the three views of the purchase-record screen to the activity's fields and wires the back
 * button. bind() fills the fields and must run before the activity touches them. unbind() clears
 * the same three fields, so the activity stops holding views.
 */
package com.cn.jalnevan.ui.activity.product;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

public class ProductFinancialcountActivity$$ViewBinder<T extends ProductFinancialcountActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws with the given description if the layout lacks this id, so a renamed
    // layout id fails at bind time rather than later.
    view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onClick'");
    target.mIbTitleLeft = finder.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.fl_ac_financial_main, "field 'mFlAcFinancialMain'");
    target.mFlAcFinancialMain = finder.castView(view, R.id.fl_ac_financial_main, "field 'mFlAcFinancialMain'");
  }

  @Override public void unbind(T target) {
    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mFlAcFinancialMain = null;
  }
}
