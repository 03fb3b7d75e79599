/*
 * Wires the recharge screen's layout into RechargeActivity. bind looks up each required view by id
 * in the source, casts it to the declared field type and stores it on the target. For the back
 * button, the right-hand title text and the confirm button it also installs a debouncing click
 * listener that forwards to target.onClick. unbind nulls the fields again. bind must run after the
 * layout exists, since every lookup is required and ButterKnife throws when an id is absent; the
 * description string is only used in that error message.
 */
package com.cn.jalnevan.ui.activity.personal;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

/**
 * The bound T extends RechargeActivity lets the binder write the activity's package-private fields
 * directly, and it also accepts subclasses.
 */
public class RechargeActivity$$ViewBinder<T extends RechargeActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the onClick method, so a missing view reports both
    // uses of this id.
    view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onClick'");
    target.mIbTitleLeft = finder.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'");
    // The listener goes on the raw view, not the cast field. DebouncingOnClickListener drops a
    // click that arrives before the previous one has been let through on the main thread, so a
    // double tap runs onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All three listeners call the same target.onClick; the activity tells them apart by
        // view.getId().
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'");
    target.mTvTitleMiddle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitleMiddle'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight' and method 'onClick'");
    target.mTvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.iv_ac_recharge_bank_icon, "field 'mIvBankIcon'");
    target.mIvBankIcon = finder.castView(view, R.id.iv_ac_recharge_bank_icon, "field 'mIvBankIcon'");
    view = finder.findRequiredView(source, R.id.tv_ac_recharge_bank_name, "field 'mTvBankName'");
    target.mTvBankName = finder.castView(view, R.id.tv_ac_recharge_bank_name, "field 'mTvBankName'");
    view = finder.findRequiredView(source, R.id.tv_ac_recharge_bank_num, "field 'mTvBankNum'");
    target.mTvBankNum = finder.castView(view, R.id.tv_ac_recharge_bank_num, "field 'mTvBankNum'");
    view = finder.findRequiredView(source, R.id.tv_ac_recharge_warming, "field 'mTvWarm'");
    target.mTvWarm = finder.castView(view, R.id.tv_ac_recharge_warming, "field 'mTvWarm'");
    view = finder.findRequiredView(source, R.id.et_ac_recharge_cash, "field 'mEtCash'");
    target.mEtCash = finder.castView(view, R.id.et_ac_recharge_cash, "field 'mEtCash'");
    // The confirm button gets a field and a click binding like the title buttons; the activity,
    // not this binder, manages whether it is enabled.
    view = finder.findRequiredView(source, R.id.btn_ac_recharge_ok, "field 'mBtnOk' and method 'onClick'");
    target.mBtnOk = finder.castView(view, R.id.btn_ac_recharge_ok, "field 'mBtnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ac_recharge_single, "field 'mTvSingle'");
    target.mTvSingle = finder.castView(view, R.id.tv_ac_recharge_single, "field 'mTvSingle'");
    // The rl_ containers are bound as RelativeLayout; castView fails if the layout declares
    // another widget type under that id.
    view = finder.findRequiredView(source, R.id.rl_ac_recharge_single, "field 'mRlSingle'");
    target.mRlSingle = finder.castView(view, R.id.rl_ac_recharge_single, "field 'mRlSingle'");
    view = finder.findRequiredView(source, R.id.tv_ac_recharge_day, "field 'mTvDay'");
    target.mTvDay = finder.castView(view, R.id.tv_ac_recharge_day, "field 'mTvDay'");
    view = finder.findRequiredView(source, R.id.rl_ac_recharge_day, "field 'mRlDay'");
    target.mRlDay = finder.castView(view, R.id.rl_ac_recharge_day, "field 'mRlDay'");
    view = finder.findRequiredView(source, R.id.tv_ac_recharge_demand, "field 'mTvDemand'");
    target.mTvDemand = finder.castView(view, R.id.tv_ac_recharge_demand, "field 'mTvDemand'");
    // The demand row is bound last; the activity switches its visibility once the quota response
    // arrives.
    view = finder.findRequiredView(source, R.id.rl_ac_recharge_demand, "field 'mRlDemand'");
    target.mRlDemand = finder.castView(view, R.id.rl_ac_recharge_demand, "field 'mRlDemand'");
  }

  /**
   * Clears each field assigned in bind, in the same order; the click listeners set on the views
   * are not removed.
   */
  @Override public void unbind(T target) {
    target.mIbTitleLeft = null;
    target.mTvTitleMiddle = null;
    target.mTvTitleRight = null;
    target.mIvBankIcon = null;
    target.mTvBankName = null;
    target.mTvBankNum = null;
    target.mTvWarm = null;
    target.mEtCash = null;
    target.mBtnOk = null;
    target.mTvSingle = null;
    target.mRlSingle = null;
    target.mTvDay = null;
    target.mRlDay = null;
    target.mTvDemand = null;
    target.mRlDemand = null;
  }
}
