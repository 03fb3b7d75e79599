/*
 * Wires the income-details screen's views into an IncomeInfoActivity. bind finds six views by id,
 * stores them in the matching fields, and sends clicks on the back button and the account-log row
 * to the activity's onClick(View). unbind nulls the same six fields. A layout missing any of these
 * ids makes bind fail, because every lookup is required.
 */
package com.cn.jalnevan.ui.activity.personal;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

public class IncomeInfoActivity$$ViewBinder<T extends IncomeInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onClick'");
    target.mIbTitleLeft = (ImageButton) finder.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title and the three amount labels get no listener; they are only filled in by the
    // activity.
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title_middle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_ac_incomeinfo_sumincome, "field 'mTvSumincome'");
    target.mTvSumincome = (TextView) finder.castView(view, R.id.tv_ac_incomeinfo_sumincome, "field 'mTvSumincome'");
    view = finder.findRequiredView(source, R.id.tv_ac_incomeinfo_todayincome, "field 'mTvTodayincome'");
    target.mTvTodayincome = (TextView) finder.castView(view, R.id.tv_ac_incomeinfo_todayincome, "field 'mTvTodayincome'");
    view = finder.findRequiredView(source, R.id.tv_ac_incomeinfo_suminvest, "field 'mTvSuminvest'");
    target.mTvSuminvest = (TextView) finder.castView(view, R.id.tv_ac_incomeinfo_suminvest, "field 'mTvSuminvest'");
    // The account-log row is a clickable layout rather than a button. Its clicks go through the
    // same debounced listener and onClick switch as the back button.
    view = finder.findRequiredView(source, R.id.rl_ac_incomeinfo_accountlog, "field 'mRlAccountlog' and method 'onClick'");
    target.mRlAccountlog = (RelativeLayout) finder.castView(view, R.id.rl_ac_incomeinfo_accountlog, "field 'mRlAccountlog'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears the fields only; the click listeners remain on the views.
   */
  @Override public void unbind(T target) {
    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mTvSumincome = null;
    target.mTvTodayincome = null;
    target.mTvSuminvest = null;
    target.mRlAccountlog = null;
  }
}
