/*
 * Connects CalculatorActivity's ten view fields to the views with matching ids inside `source`,
 * casting each one to the field's type. The OK button and the title-left button also get click
 * listeners that forward to `target.onClick`, which picks an action by view id. `unbind` clears
 * the same ten fields, so they hold views only between `bind` and `unbind`.
 */
package com.cn.jalnevan.ui.activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;
import com.github.mikephil.charting.charts.BarChart;

public class CalculatorActivity$$ViewBinder<T extends CalculatorActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` throws if the id is missing from `source`, and the quoted description
    // names the field in that error, so a layout missing any of these ids fails here.
    view = finder.findRequiredView(source, R.id.edt_ac_calculator_amount, "field 'mEdtAmount'");
    target.mEdtAmount = finder.castView(view, R.id.edt_ac_calculator_amount, "field 'mEdtAmount'");
    view = finder.findRequiredView(source, R.id.edt_ac_calculator_yearrate, "field 'mEdtYearrate'");
    target.mEdtYearrate = finder.castView(view, R.id.edt_ac_calculator_yearrate, "field 'mEdtYearrate'");
    view = finder.findRequiredView(source, R.id.edt_ac_calculator_daysbetween, "field 'mEdtDaysbetween'");
    target.mEdtDaysbetween = finder.castView(view, R.id.edt_ac_calculator_daysbetween, "field 'mEdtDaysbetween'");
    // This description names both the field and `onClick` because this view also gets a click
    // listener below.
    view = finder.findRequiredView(source, R.id.btn_ac_calculator_ok, "field 'mBtnOk' and method 'onClick'");
    target.mBtnOk = finder.castView(view, R.id.btn_ac_calculator_ok, "field 'mBtnOk'");
    // `DebouncingOnClickListener` drops taps that arrive before clicks are re-enabled on the main
    // thread, so a quick double tap on OK sends only one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onClick'");
    target.mIbTitleLeft = finder.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'");
    // The title-left button shares the same `onClick` handler as OK; `onClick` tells them apart by
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.barchar_ac_calculator, "field 'mBarchart'");
    target.mBarchart = finder.castView(view, R.id.barchar_ac_calculator, "field 'mBarchart'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight'");
    target.mTvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'");
    // This right-hand title button is bound without a listener, so tapping it has no effect from
    // this binder.
    view = finder.findRequiredView(source, R.id.ibtn_title_right, "field 'mIbtnTitleRight'");
    target.mIbtnTitleRight = finder.castView(view, R.id.ibtn_title_right, "field 'mIbtnTitleRight'");
    view = finder.findRequiredView(source, R.id.rl_title_rl, "field 'mRlTitleRl'");
    target.mRlTitleRl = finder.castView(view, R.id.rl_title_rl, "field 'mRlTitleRl'");
  }

  /**
   * Clearing every field drops the activity's references to its views; any use of these fields
   * after this point gets null.
   */
  @Override public void unbind(T target) {
    target.mEdtAmount = null;
    target.mEdtYearrate = null;
    target.mEdtDaysbetween = null;
    target.mBtnOk = null;
    target.mTvTitle = null;
    target.mIbTitleLeft = null;
    target.mBarchart = null;
    target.mTvTitleRight = null;
    target.mIbtnTitleRight = null;
    target.mRlTitleRl = null;
  }
}
