/*
 * Binds BenefitFrgment's four view fields by id and sends clicks on go_deposit to its
 * onViewClicked. unbind clears those fields but does not remove the click listener from the view.
 */
package com.cn.jalnevan.ui.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

public class BenefitFrgment$$ViewBinder<T extends BenefitFrgment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, quoting the given description, when the id is not in the layout.
    view = finder.findRequiredView(source, R.id.tv_ac_benefit_sumincome, "field 'tvAcBenefitSumincome'");
    target.tvAcBenefitSumincome = finder.castView(view, R.id.tv_ac_benefit_sumincome, "field 'tvAcBenefitSumincome'");
    view = finder.findRequiredView(source, R.id.tv_wait_benfit, "field 'tvWaitBenfit'");
    target.tvWaitBenfit = finder.castView(view, R.id.tv_wait_benfit, "field 'tvWaitBenfit'");
    view = finder.findRequiredView(source, R.id.may_money, "field 'may_money'");
    target.may_money = finder.castView(view, R.id.may_money, "field 'may_money'");
    view = finder.findRequiredView(source, R.id.rl_benefit_project, "field 'rlBenefitProject'");
    target.rlBenefitProject = finder.castView(view, R.id.rl_benefit_project, "field 'rlBenefitProject'");
    view = finder.findRequiredView(source, R.id.go_deposit, "method 'onViewClicked'");
    // The debouncing listener drops further taps that arrive before the first click has been
    // handled, so one tap sends one withdrawal request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    // Clearing the fields lets the views be released after the fragment's view is destroyed.
    target.tvAcBenefitSumincome = null;
    target.tvWaitBenfit = null;
    target.may_money = null;
    target.rlBenefitProject = null;
  }
}
