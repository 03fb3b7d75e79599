/*
 * Binds LoginActivity's layout views to its fields and sends their clicks to one handler. bind
 * looks up each view id through the ButterKnife Finder, which throws if the view is missing. It
 * casts the view to the field's type and assigns it. For each of the ten click targets it also
 * attaches a DebouncingOnClickListener that forwards to target.onClick, so every tap ends up in
 * the activity's single onClick switch. unbind nulls the same eighteen fields, so it must mirror
 * bind whenever a binding is added or removed.
 */
package com.cn.jalnevan.ui.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

/**
 * The generic bound lets this binder also serve LoginActivity subclasses. Fields are assigned
 * directly, which works because they are package-private in an activity in the same package.
 */
public class LoginActivity$$ViewBinder<T extends LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, so each listener must be attached right after its own
    // find-and-cast and before the next lookup overwrites view.
    View view;
    view = finder.findRequiredView(source, R.id.et_ac_login_username, "field 'mEtUsername'");
    target.mEtUsername = finder.castView(view, R.id.et_ac_login_username, "field 'mEtUsername'");
    view = finder.findRequiredView(source, R.id.et_ac_login_password, "field 'mEtPassword'");
    target.mEtPassword = finder.castView(view, R.id.et_ac_login_password, "field 'mEtPassword'");
    view = finder.findRequiredView(source, R.id.tv_ac_login_findpassword, "field 'mTvFindpassword' and method 'onClick'");
    target.mTvFindpassword = finder.castView(view, R.id.tv_ac_login_findpassword, "field 'mTvFindpassword'");
    // The debouncing listener drops clicks that arrive before ButterKnife re-enables clicks after
    // one is handled. This sits in front of the one-second time check that onClick applies on its
    // own.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ac_login_login, "field 'mBtnLogin' and method 'onClick'");
    target.mBtnLogin = finder.castView(view, R.id.btn_ac_login_login, "field 'mBtnLogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ac_login_register, "field 'mTvnRegister' and method 'onClick'");
    target.mTvnRegister = finder.castView(view, R.id.tv_ac_login_register, "field 'mTvnRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ac_login_onetime, "field 'tvAcLoginOnetime' and method 'onClick'");
    target.tvAcLoginOnetime = finder.castView(view, R.id.tv_ac_login_onetime, "field 'tvAcLoginOnetime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ac_login_account, "field 'tvAcLoginAccount' and method 'onClick'");
    target.tvAcLoginAccount = finder.castView(view, R.id.tv_ac_login_account, "field 'tvAcLoginAccount'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The account-login container is bound as a field only, with no listener. initView switches
    // its visibility against the one-time container.
    view = finder.findRequiredView(source, R.id.ll_ac_login_account, "field 'llAcLoginAccount'");
    target.llAcLoginAccount = finder.castView(view, R.id.ll_ac_login_account, "field 'llAcLoginAccount'");
    view = finder.findRequiredView(source, R.id.et_ac_login_phoneNum, "field 'etAcLoginPhoneNum'");
    target.etAcLoginPhoneNum = finder.castView(view, R.id.et_ac_login_phoneNum, "field 'etAcLoginPhoneNum'");
    view = finder.findRequiredView(source, R.id.edt_ac_login_imagecode, "field 'edtAcLoginImagecode'");
    target.edtAcLoginImagecode = finder.castView(view, R.id.edt_ac_login_imagecode, "field 'edtAcLoginImagecode'");
    view = finder.findRequiredView(source, R.id.iv_ac_login_imagecode, "field 'ivAcLoginImagecode' and method 'onClick'");
    target.ivAcLoginImagecode = finder.castView(view, R.id.iv_ac_login_imagecode, "field 'ivAcLoginImagecode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_ac_login_onetime_password, "field 'etAcLoginOnetimePassword'");
    target.etAcLoginOnetimePassword = finder.castView(view, R.id.et_ac_login_onetime_password, "field 'etAcLoginOnetimePassword'");
    view = finder.findRequiredView(source, R.id.bt_login_get_messagecode, "field 'btLoginGetMessagecode' and method 'onClick'");
    target.btLoginGetMessagecode = finder.castView(view, R.id.bt_login_get_messagecode, "field 'btLoginGetMessagecode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ac_login_onetime, "field 'btnAcLoginOnetime' and method 'onClick'");
    target.btnAcLoginOnetime = finder.castView(view, R.id.btn_ac_login_onetime, "field 'btnAcLoginOnetime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The one-time container is also a click target, but onClick has no case for its id. A tap on
    // it only passes the time check and resets the one-second window.
    view = finder.findRequiredView(source, R.id.ll_ac_login_onetime, "field 'llAcLoginOnetime' and method 'onClick'");
    target.llAcLoginOnetime = finder.castView(view, R.id.ll_ac_login_onetime, "field 'llAcLoginOnetime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The two underline views are plain View fields, so the found view is assigned without a cast.
    view = finder.findRequiredView(source, R.id.v_ac_login_onetime_underline, "field 'vAcLoginOnetimeUnderline'");
    target.vAcLoginOnetimeUnderline = view;
    view = finder.findRequiredView(source, R.id.v_ac_login_account_underline, "field 'vAcLoginAccountUnderline'");
    target.vAcLoginAccountUnderline = view;
    view = finder.findRequiredView(source, R.id.tv_ac_login_register_xmb, "field 'tvAcLoginRegisterXmb' and method 'onClick'");
    target.tvAcLoginRegisterXmb = finder.castView(view, R.id.tv_ac_login_register_xmb, "field 'tvAcLoginRegisterXmb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulls exactly the eighteen fields set in bind. Listeners stay on the views, which are
    // released along with the activity.
    target.mEtUsername = null;
    target.mEtPassword = null;
    target.mTvFindpassword = null;
    target.mBtnLogin = null;
    target.mTvnRegister = null;
    target.tvAcLoginOnetime = null;
    target.tvAcLoginAccount = null;
    target.llAcLoginAccount = null;
    target.etAcLoginPhoneNum = null;
    target.edtAcLoginImagecode = null;
    target.ivAcLoginImagecode = null;
    target.etAcLoginOnetimePassword = null;
    target.btLoginGetMessagecode = null;
    target.btnAcLoginOnetime = null;
    target.llAcLoginOnetime = null;
    target.vAcLoginOnetimeUnderline = null;
    target.vAcLoginAccountUnderline = null;
    target.tvAcLoginRegisterXmb = null;
  }
}
