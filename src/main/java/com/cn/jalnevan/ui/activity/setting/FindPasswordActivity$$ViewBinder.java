/*
 * Binds the password-recovery screen's nine views onto FindPasswordActivity's fields and routes
 * clicks on four of them to its shared onClick. bind resolves each view by id through the Finder
 * and casts it into its field. The back button, captcha image, get-code button and confirm button
 * each get a debouncing listener that forwards to onClick. The four text inputs get no listener
 * and are read only when a button is pressed. unbind nulls all nine fields, releasing the views.
 */
package com.cn.jalnevan.ui.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

/**
 * The type bound lets this class, in the same package, assign the activity's package-private
 * fields and call onClick.
 */
public class FindPasswordActivity$$ViewBinder<T extends FindPasswordActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView throw, and the description string names the field and
    // method involved.
    view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onClick'");
    target.mIbTitleLeft = finder.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'");
    target.mTvTitleMiddle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitleMiddle'");
    view = finder.findRequiredView(source, R.id.edt_ac_findpassword_username, "field 'mEdtUsername'");
    target.mEdtUsername = finder.castView(view, R.id.edt_ac_findpassword_username, "field 'mEdtUsername'");
    view = finder.findRequiredView(source, R.id.edt_ac_findpassword_imagecode, "field 'mEdtImagecode'");
    target.mEdtImagecode = finder.castView(view, R.id.edt_ac_findpassword_imagecode, "field 'mEdtImagecode'");
    view = finder.findRequiredView(source, R.id.iv_ac_findpassword_imagecode, "field 'mIvImagecode' and method 'onClick'");
    target.mIvImagecode = finder.castView(view, R.id.iv_ac_findpassword_imagecode, "field 'mIvImagecode'");
    // Tapping the captcha image dispatches to onClick, which requests a fresh captcha.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_ac_findpassword_phonecode, "field 'mEdtPhonecode'");
    target.mEdtPhonecode = finder.castView(view, R.id.edt_ac_findpassword_phonecode, "field 'mEdtPhonecode'");
    view = finder.findRequiredView(source, R.id.btn_ac_findpassword_getphonecode, "field 'mBtnGetphonecode' and method 'onClick'");
    target.mBtnGetphonecode = finder.castView(view, R.id.btn_ac_findpassword_getphonecode, "field 'mBtnGetphonecode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The password input gets no listener; its text is checked only when the confirm button is
    // clicked.
    view = finder.findRequiredView(source, R.id.edt_ac_findpassword_password, "field 'mEdtPassword'");
    target.mEdtPassword = finder.castView(view, R.id.edt_ac_findpassword_password, "field 'mEdtPassword'");
    view = finder.findRequiredView(source, R.id.btn_ac_findpassword_ok, "field 'mBtnOk' and method 'onClick'");
    target.mBtnOk = finder.castView(view, R.id.btn_ac_findpassword_ok, "field 'mBtnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every field assigned in bind is cleared here, so a new binding must be added to both
    // methods.
    target.mIbTitleLeft = null;
    target.mTvTitleMiddle = null;
    target.mEdtUsername = null;
    target.mEdtImagecode = null;
    target.mIvImagecode = null;
    target.mEdtPhonecode = null;
    target.mBtnGetphonecode = null;
    target.mEdtPassword = null;
    target.mBtnOk = null;
  }
}
