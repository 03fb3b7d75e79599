/*
 * Wires the views of MyCardActivity's layout into its fields and routes clicks back to it, in the
 * form ButterKnife's ViewBinder interface expects. bind looks up each required view by id in
 * source, casts it to the field's type and stores it on target. The back button and the add-card
 * row also get a DebouncingOnClickListener that forwards to target.onClick, so both clicks share
 * one handler that switches on the view id. unbind clears the same twelve fields afterward, so the
 * activity no longer references its views.
 */
package com.cn.jalnevan.ui.activity.setting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;
import com.zhy.android.percent.support.PercentRelativeLayout;

public class MyCardActivity$$ViewBinder<T extends MyCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with this description if the id is absent from the layout, so every
    // id bound here must exist in the inflated layout; the text names both the field and the click
    // method that depend on it.
    view = finder.findRequiredView(source, R.id.ib_title_left2, "field 'mIbTitleLeft' and method 'onClick'");
    target.mIbTitleLeft = finder.castView(view, R.id.ib_title_left2, "field 'mIbTitleLeft'");
    // DebouncingOnClickListener ignores further clicks until the main thread runs its posted
    // re-enable step, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_ac_mycard_nocard, "field 'mRlNocard'");
    target.mRlNocard = finder.castView(view, R.id.rl_ac_mycard_nocard, "field 'mRlNocard'");
    view = finder.findRequiredView(source, R.id.tv_ac_mycard_bankname, "field 'mTvBankname'");
    target.mTvBankname = finder.castView(view, R.id.tv_ac_mycard_bankname, "field 'mTvBankname'");
    view = finder.findRequiredView(source, R.id.tv_ac_mycard_cardNum, "field 'mTvCardNum'");
    target.mTvCardNum = finder.castView(view, R.id.tv_ac_mycard_cardNum, "field 'mTvCardNum'");
    view = finder.findRequiredView(source, R.id.rl_ac_mycard_havecard, "field 'mRlHavecard'");
    target.mRlHavecard = finder.castView(view, R.id.rl_ac_mycard_havecard, "field 'mRlHavecard'");
    view = finder.findRequiredView(source, R.id.rl_ac_mycard_addcard, "field 'mRlAddcard' and method 'onClick'");
    target.mRlAddcard = finder.castView(view, R.id.rl_ac_mycard_addcard, "field 'mRlAddcard'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ac_mycard_attention, "field 'mTvAttention'");
    target.mTvAttention = finder.castView(view, R.id.tv_ac_mycard_attention, "field 'mTvAttention'");
    view = finder.findRequiredView(source, R.id.view_ac_mycard_state0, "field 'mViewState0'");
    // mViewState0 is declared as a plain View, so it needs no castView.
    target.mViewState0 = view;
    view = finder.findRequiredView(source, R.id.tv_ac_mycard_single, "field 'mTvSingle'");
    target.mTvSingle = finder.castView(view, R.id.tv_ac_mycard_single, "field 'mTvSingle'");
    view = finder.findRequiredView(source, R.id.rl_ac_mycard_single, "field 'mRlSingle'");
    target.mRlSingle = finder.castView(view, R.id.rl_ac_mycard_single, "field 'mRlSingle'");
    view = finder.findRequiredView(source, R.id.tv_ac_mycard_day, "field 'mTvDay'");
    target.mTvDay = finder.castView(view, R.id.tv_ac_mycard_day, "field 'mTvDay'");
    view = finder.findRequiredView(source, R.id.rl_ac_mycard_day, "field 'mRlDay'");
    target.mRlDay = finder.castView(view, R.id.rl_ac_mycard_day, "field 'mRlDay'");
  }

  @Override public void unbind(T target) {
    // Each field nulled here mirrors one assignment in bind; a field added to bind but left out
    // here would keep its view referenced after unbind.
    target.mIbTitleLeft = null;
    target.mRlNocard = null;
    target.mTvBankname = null;
    target.mTvCardNum = null;
    target.mRlHavecard = null;
    target.mRlAddcard = null;
    target.mTvAttention = null;
    target.mViewState0 = null;
    target.mTvSingle = null;
    target.mRlSingle = null;
    target.mTvDay = null;
    target.mRlDay = null;
  }
}
