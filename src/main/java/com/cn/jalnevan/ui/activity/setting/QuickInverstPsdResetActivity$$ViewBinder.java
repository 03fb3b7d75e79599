/*
 * Connects the fields of QuickInverstPsdResetActivity to the views of its layout. bind looks up
 * each id in source, casts the view into the matching field and, for four views, installs a click
 * listener that forwards to target.onClick. The activity's switch on view id then decides what
 * each tap does. unbind clears the same ten fields that bind filled, so it only makes sense after
 * bind.
 */
package com.cn.jalnevan.ui.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

/**
 * Generic over the activity type so that bind and unbind can write its package-visible fields
 * directly.
 */
public class QuickInverstPsdResetActivity$$ViewBinder<T extends com.cn.jalnevan.ui.activity.setting.QuickInverstPsdResetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local view is reused for every lookup, and each listener is attached to whichever view
    // it holds at that moment.
    View view;
    // findRequiredView fails, with the quoted text in its error, when the id is not found in
    // source. Every id in this method must therefore exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onClick'");
    target.mIbTitleLeft = finder.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'");
    // DebouncingOnClickListener drops rapid repeated taps, so a double tap on the back button does
    // not reach onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_ac_quick_inverst_psd_reset_username, "field 'mTvUsername'");
    target.mTvUsername = finder.castView(view, R.id.tv_ac_quick_inverst_psd_reset_username, "field 'mTvUsername'");
    view = finder.findRequiredView(source, R.id.edt_ac_quick_inverst_psd_reset_imagecode, "field 'mEdtImagecode'");
    target.mEdtImagecode = finder.castView(view, R.id.edt_ac_quick_inverst_psd_reset_imagecode, "field 'mEdtImagecode'");
    view = finder.findRequiredView(source, R.id.iv_ac_quick_inverst_psd_reset_imagecode, "field 'mIvImagecode' and method 'onClick'");
    target.mIvImagecode = finder.castView(view, R.id.iv_ac_quick_inverst_psd_reset_imagecode, "field 'mIvImagecode'");
    // The image-code picture is clickable too, and tapping it goes through the same onClick switch
    // as the buttons.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_quick_inverst_psd_reset_phonecode, "field 'mEdtPhonecode'");
    target.mEdtPhonecode = finder.castView(view, R.id.edt_quick_inverst_psd_reset_phonecode, "field 'mEdtPhonecode'");
    view = finder.findRequiredView(source, R.id.btn_quick_inverst_psd_reset_getphonecode, "field 'mBtnGetphonecode' and method 'onClick'");
    target.mBtnGetphonecode = finder.castView(view, R.id.btn_quick_inverst_psd_reset_getphonecode, "field 'mBtnGetphonecode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_quick_inverst_psd_reset_password, "field 'mEdtPassword'");
    target.mEdtPassword = finder.castView(view, R.id.edt_quick_inverst_psd_reset_password, "field 'mEdtPassword'");
    view = finder.findRequiredView(source, R.id.edt_quick_inverst_psd_reset_password_again, "field 'mEdtPasswordAgain'");
    target.mEdtPasswordAgain = finder.castView(view, R.id.edt_quick_inverst_psd_reset_password_again, "field 'mEdtPasswordAgain'");
    view = finder.findRequiredView(source, R.id.btn_quick_inverst_psd_reset_ok, "field 'mBtnOk' and method 'onClick'");
    target.mBtnOk = finder.castView(view, R.id.btn_quick_inverst_psd_reset_ok, "field 'mBtnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here. The listeners set in bind stay on the views and still
    // refer to target.
    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mTvUsername = null;
    target.mEdtImagecode = null;
    target.mIvImagecode = null;
    target.mEdtPhonecode = null;
    target.mBtnGetphonecode = null;
    target.mEdtPassword = null;
    target.mEdtPasswordAgain = null;
    target.mBtnOk = null;
  }
}
