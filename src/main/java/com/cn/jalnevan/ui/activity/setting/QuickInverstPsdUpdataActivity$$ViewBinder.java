/*
 * Connects the fields of QuickInverstPsdUpdataActivity to the views of its layout. bind looks up
 * and casts each of the six views, and it routes taps on the back button and the confirm button to
 * target.onClick. unbind clears those six fields again.
 */
package com.cn.jalnevan.ui.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

public class QuickInverstPsdUpdataActivity$$ViewBinder<T extends com.cn.jalnevan.ui.activity.setting.QuickInverstPsdUpdataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, with the quoted text in its error, when the id is missing from
    // source. The layout must therefore contain every id used here.
    view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onClick'");
    target.mIbTitleLeft = finder.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.edt_ac_quick_inverst_psd_old, "field 'mEdtPsdOld'");
    target.mEdtPsdOld = finder.castView(view, R.id.edt_ac_quick_inverst_psd_old, "field 'mEdtPsdOld'");
    view = finder.findRequiredView(source, R.id.edt_ac_quick_inverst_psd_new, "field 'mEdtPsdNew'");
    target.mEdtPsdNew = finder.castView(view, R.id.edt_ac_quick_inverst_psd_new, "field 'mEdtPsdNew'");
    view = finder.findRequiredView(source, R.id.edt_ac_quick_inverst_psd_new_again, "field 'mEdtPsdNewAgain'");
    target.mEdtPsdNewAgain = finder.castView(view, R.id.edt_ac_quick_inverst_psd_new_again, "field 'mEdtPsdNewAgain'");
    view = finder.findRequiredView(source, R.id.btn_ac_quick_inverst_psd_ok, "field 'mBtn' and method 'onClick'");
    target.mBtn = finder.castView(view, R.id.btn_ac_quick_inverst_psd_ok, "field 'mBtn'");
    // The confirm button is debounced, so a quick double tap does not send two update requests.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are reset to null. The click listeners set in bind stay attached to the
    // views.
    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mEdtPsdOld = null;
    target.mEdtPsdNew = null;
    target.mEdtPsdNewAgain = null;
    target.mBtn = null;
  }
}
