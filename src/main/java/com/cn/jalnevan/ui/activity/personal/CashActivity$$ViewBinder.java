/*
 * Wires the cash-out screen's views into a CashActivity. bind looks up eleven views by resource id
 * and stores each in its matching field. It attaches click listeners to four of them, and all four
 * forward to the target's single onClick(View). unbind clears the same eleven fields, so the
 * activity must not use them after that call.
 */
package com.cn.jalnevan.ui.activity.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

public class CashActivity$$ViewBinder<T extends CashActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView throws if an id is missing from the source, so a layout without any of these
   * views fails here instead of leaving a null field. The quoted strings only name the field or
   * method in that error.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onClick'");
    target.mIbTitleLeft = (ImageButton) finder.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'");
    // The debouncing listener drops clicks that come in rapid succession. It then passes the
    // clicked view to onClick, which picks the action by the view's id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title gets no listener; only ids listed in the activity's onClick annotation receive
    // one.
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title_middle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight' and method 'onClick'");
    target.mTvTitleRight = (TextView) finder.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_ac_cash_bank_icon, "field 'mIvBankIcon'");
    target.mIvBankIcon = (ImageView) finder.castView(view, R.id.iv_ac_cash_bank_icon, "field 'mIvBankIcon'");
    view = finder.findRequiredView(source, R.id.tv_ac_cash_bank_name, "field 'mTvBankName'");
    target.mTvBankName = (TextView) finder.castView(view, R.id.tv_ac_cash_bank_name, "field 'mTvBankName'");
    view = finder.findRequiredView(source, R.id.tv_ac_cash_bank_num, "field 'mTvBankNum'");
    target.mTvBankNum = (TextView) finder.castView(view, R.id.tv_ac_cash_bank_num, "field 'mTvBankNum'");
    view = finder.findRequiredView(source, R.id.et_ac_cash_cash, "field 'mEtCash'");
    target.mEtCash = (EditText) finder.castView(view, R.id.et_ac_cash_cash, "field 'mEtCash'");
    view = finder.findRequiredView(source, R.id.tv_ac_cash_freecashcount, "field 'mTvFreecashcount'");
    target.mTvFreecashcount = (TextView) finder.castView(view, R.id.tv_ac_cash_freecashcount, "field 'mTvFreecashcount'");
    view = finder.findRequiredView(source, R.id.tv_ac_cash_usable, "field 'mTvUsable'");
    target.mTvUsable = (TextView) finder.castView(view, R.id.tv_ac_cash_usable, "field 'mTvUsable'");
    // The confirm button starts disabled in the activity and is switched by its text watcher, so
    // this listener only fires once a valid amount is entered.
    view = finder.findRequiredView(source, R.id.btn_ac_cash_ok, "field 'mBtnOk' and method 'onClick'");
    target.mBtnOk = (Button) finder.castView(view, R.id.btn_ac_cash_ok, "field 'mBtnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Clicks on the explanation text reach the same onClick switch, whose case for this id does
    // nothing.
    view = finder.findRequiredView(source, R.id.tv_ac_cash_explain, "field 'mTvExplain' and method 'onClick'");
    target.mTvExplain = (TextView) finder.castView(view, R.id.tv_ac_cash_explain, "field 'mTvExplain'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls every bound field so the activity no longer holds its views; the listeners set in bind
   * stay on the views.
   */
  @Override public void unbind(T target) {
    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mTvTitleRight = null;
    target.mIvBankIcon = null;
    target.mTvBankName = null;
    target.mTvBankNum = null;
    target.mEtCash = null;
    target.mTvFreecashcount = null;
    target.mTvUsable = null;
    target.mBtnOk = null;
    target.mTvExplain = null;
  }
}
