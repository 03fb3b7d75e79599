/*
 * Binds the recharge and withdrawal record screen's views into RechargeCashActivity. bind finds
 * each required id in the source, casts it into the matching field, and attaches a debouncing
 * click listener that calls target.onClick to every view except the title text. The four status
 * tabs, the two type tabs and the back button all share that one handler, which switches on the
 * view id. unbind nulls the eight fields afterward.
 */
package com.cn.jalnevan.ui.activity.personal;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

public class RechargeCashActivity$$ViewBinder<T extends RechargeCashActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup is required, so if the layout lacks any of these ids ButterKnife throws and no
   * later field is assigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onClick'");
    target.mIbTitleLeft = finder.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The title is the only view here without a click binding, and it is bound under the name
    // mTvTitle.
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitle'");
    // The status tabs are bound in the order 99, 1, 0, 9, which is also the order the activity
    // adds them to its status list.
    view = finder.findRequiredView(source, R.id.tv_ac_recharge_cash_status_99, "field 'mTvStatus99' and method 'onClick'");
    target.mTvStatus99 = finder.castView(view, R.id.tv_ac_recharge_cash_status_99, "field 'mTvStatus99'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ac_recharge_cash_status_1, "field 'mTvStatus1' and method 'onClick'");
    target.mTvStatus1 = finder.castView(view, R.id.tv_ac_recharge_cash_status_1, "field 'mTvStatus1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ac_recharge_cash_status_0, "field 'mTvStatus0' and method 'onClick'");
    target.mTvStatus0 = finder.castView(view, R.id.tv_ac_recharge_cash_status_0, "field 'mTvStatus0'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ac_recharge_cash_status_9, "field 'mTvStatus9' and method 'onClick'");
    target.mTvStatus9 = finder.castView(view, R.id.tv_ac_recharge_cash_status_9, "field 'mTvStatus9'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The type tabs 0 and 1 use the same forwarding listener as the status tabs.
    view = finder.findRequiredView(source, R.id.tv_ac_recharge_cash_type_0, "field 'mTvType0' and method 'onClick'");
    target.mTvType0 = finder.castView(view, R.id.tv_ac_recharge_cash_type_0, "field 'mTvType0'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ac_recharge_cash_type_1, "field 'mTvType1' and method 'onClick'");
    target.mTvType1 = finder.castView(view, R.id.tv_ac_recharge_cash_type_1, "field 'mTvType1'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Clears all eight fields; listeners already set on the views stay in place.
   */
  @Override public void unbind(T target) {
    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mTvStatus99 = null;
    target.mTvStatus1 = null;
    target.mTvStatus0 = null;
    target.mTvStatus9 = null;
    target.mTvType0 = null;
    target.mTvType1 = null;
  }
}
