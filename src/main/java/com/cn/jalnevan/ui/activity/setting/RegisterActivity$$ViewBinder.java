/*
 * Connects RegisterActivity's layout views to its fields and click handler. bind looks up each
 * view by id in source through the Finder, casts it into the matching target field, and for the
 * five clickable ids also attaches a listener that forwards the click to target.onClick, where a
 * switch on the view id picks the action. unbind clears the same thirteen fields, so bind must run
 * before any field is read and the fields are null again after unbind.
 */
package com.cn.jalnevan.ui.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

/**
 * The bound T extends RegisterActivity, so this class can write the activity's package-private
 * view fields directly from the same package.
 */
public class RegisterActivity$$ViewBinder<T extends RegisterActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The single view variable is reused for every lookup. Each description string names the field,
   * and also the method when one is bound, so that a missing id fails with a message pointing at
   * the right member.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onClick'");
    target.mIbTitleLeft = finder.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'");
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled. A rapid double tap therefore calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The title text only needs a field, so no listener is attached, unlike the five ids that
    // carry the onClick handler.
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'");
    target.mTvTitleMiddle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitleMiddle'");
    view = finder.findRequiredView(source, R.id.edt_ac_register_username, "field 'mEdtUsername'");
    target.mEdtUsername = finder.castView(view, R.id.edt_ac_register_username, "field 'mEdtUsername'");
    view = finder.findRequiredView(source, R.id.edt_ac_register_imagecode, "field 'mEdtImagecode'");
    target.mEdtImagecode = finder.castView(view, R.id.edt_ac_register_imagecode, "field 'mEdtImagecode'");
    view = finder.findRequiredView(source, R.id.iv_ac_register_imagecode, "field 'mIvImagecode' and method 'onClick'");
    target.mIvImagecode = finder.castView(view, R.id.iv_ac_register_imagecode, "field 'mIvImagecode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_ac_register_phonecode, "field 'mEdtPhonecode'");
    target.mEdtPhonecode = finder.castView(view, R.id.edt_ac_register_phonecode, "field 'mEdtPhonecode'");
    view = finder.findRequiredView(source, R.id.tv_ac_register_sendphonecode, "field 'mTvSendPhoneCode' and method 'onClick'");
    target.mTvSendPhoneCode = finder.castView(view, R.id.tv_ac_register_sendphonecode, "field 'mTvSendPhoneCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_ac_register_password, "field 'mEdtPassword1'");
    target.mEdtPassword1 = finder.castView(view, R.id.edt_ac_register_password, "field 'mEdtPassword1'");
    view = finder.findRequiredView(source, R.id.edt_ac_register_password2, "field 'mEdtPassword2'");
    target.mEdtPassword2 = finder.castView(view, R.id.edt_ac_register_password2, "field 'mEdtPassword2'");
    view = finder.findRequiredView(source, R.id.edt_ac_register_invitationcode, "field 'mEdtInvitationCode'");
    target.mEdtInvitationCode = finder.castView(view, R.id.edt_ac_register_invitationcode, "field 'mEdtInvitationCode'");
    view = finder.findRequiredView(source, R.id.checkbox_ac_register, "field 'mCheckBox'");
    target.mCheckBox = finder.castView(view, R.id.checkbox_ac_register, "field 'mCheckBox'");
    view = finder.findRequiredView(source, R.id.tv_ac_register_haveconfirm, "field 'mTvHaveConfirm' and method 'onClick'");
    target.mTvHaveConfirm = finder.castView(view, R.id.tv_ac_register_haveconfirm, "field 'mTvHaveConfirm'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ac_register_register, "field 'mBtnrRegister' and method 'onClick'");
    target.mBtnrRegister = finder.castView(view, R.id.btn_ac_register_register, "field 'mBtnrRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * Clears exactly the fields that bind assigned. Listeners stay on the views, but the fields no
   * longer refer to them.
   */
  @Override public void unbind(T target) {
    target.mIbTitleLeft = null;
    target.mTvTitleMiddle = null;
    target.mEdtUsername = null;
    target.mEdtImagecode = null;
    target.mIvImagecode = null;
    target.mEdtPhonecode = null;
    target.mTvSendPhoneCode = null;
    target.mEdtPassword1 = null;
    target.mEdtPassword2 = null;
    target.mEdtInvitationCode = null;
    target.mCheckBox = null;
    target.mTvHaveConfirm = null;
    target.mBtnrRegister = null;
  }
}
