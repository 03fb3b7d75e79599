/*
 * Connects ModifyMobileStep2Activity's eight annotated fields to their layout views and routes
 * clicks on four of them to the activity's onClick. bind looks up each id with findRequiredView,
 * casts the result into the field, and passes a description naming the field and method for the
 * error raised when the view is missing. unbind clears the same eight fields, so the activity no
 * longer holds its views.
 */
package com.cn.jalnevan.ui.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

public class ModifyMobileStep2Activity$$ViewBinder<T extends ModifyMobileStep2Activity> implements ButterKnife.ViewBinder<T> {
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onClick'");
    target.mIbTitleLeft = finder.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'");
    // The title-left button, captcha image, get-phone-code button and OK button each get a
    // DebouncingOnClickListener, which drops a repeat click in the same frame; all four call the
    // same target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.edt_ac_modify2_mobile_newmobile, "field 'mEdtNewmobile'");
    target.mEdtNewmobile = finder.castView(view, R.id.edt_ac_modify2_mobile_newmobile, "field 'mEdtNewmobile'");
    view = finder.findRequiredView(source, R.id.edt_ac_modify2_mobile_imagecode, "field 'mEdtImagecode'");
    target.mEdtImagecode = finder.castView(view, R.id.edt_ac_modify2_mobile_imagecode, "field 'mEdtImagecode'");
    view = finder.findRequiredView(source, R.id.iv_ac_modify2_mobile_imagecode, "field 'mIvImagecode' and method 'onClick'");
    target.mIvImagecode = finder.castView(view, R.id.iv_ac_modify2_mobile_imagecode, "field 'mIvImagecode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_ac_modify2_mobile_phonecode, "field 'mEdtPhonecode'");
    target.mEdtPhonecode = finder.castView(view, R.id.edt_ac_modify2_mobile_phonecode, "field 'mEdtPhonecode'");
    view = finder.findRequiredView(source, R.id.btn_ac_modify2_mobile_getphonecode, "field 'mBtnGetphonecode' and method 'onClick'");
    target.mBtnGetphonecode = finder.castView(view, R.id.btn_ac_modify2_mobile_getphonecode, "field 'mBtnGetphonecode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ac_modify2_mobile_ok, "field 'mBtnOk' and method 'onClick'");
    target.mBtnOk = finder.castView(view, R.id.btn_ac_modify2_mobile_ok, "field 'mBtnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override 
  public void unbind(T target) {
    // This must list every field set in bind; a field added there and missed here keeps a stale
    // view reference.
    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mEdtNewmobile = null;
    target.mEdtImagecode = null;
    target.mIvImagecode = null;
    target.mEdtPhonecode = null;
    target.mBtnGetphonecode = null;
    target.mBtnOk = null;
  }
}
