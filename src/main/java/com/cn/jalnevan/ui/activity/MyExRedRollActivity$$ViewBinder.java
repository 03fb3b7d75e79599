/*
 * Connects the voucher list screen's title, list and message text to the activity. It also
 * forwards back-button clicks to `onViewClicked`. Each field is looked up as a required view, so a
 * missing id stops binding with an error naming the field.
 */
package com.cn.jalnevan.ui.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

/**
 * 体验 红包自动绑定
 */
public class MyExRedRollActivity$$ViewBinder<T extends MyExRedRollActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'tvTitleMiddle'");
    target.tvTitleMiddle = finder.castView(view, R.id.tv_title_middle, "field 'tvTitleMiddle'");
    view = finder.findRequiredView(source, R.id.rl_ex_roll, "field 'rlExRoll'");
    target.rlExRoll = finder.castView(view, R.id.rl_ex_roll, "field 'rlExRoll'");
    view = finder.findRequiredView(source, R.id.tv_text, "field 'tv_text'");
    target.tv_text = finder.castView(view, R.id.tv_text, "field 'tv_text'");
    view = finder.findRequiredView(source, R.id.ib_title_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  /**
   * Clears the three fields assigned in `bind`. The back button keeps its listener because no
   * field holds it.
   */
  @Override public void unbind(T target) {
    target.tvTitleMiddle = null;
    target.rlExRoll = null;
    target.tv_text = null;
  }
}
