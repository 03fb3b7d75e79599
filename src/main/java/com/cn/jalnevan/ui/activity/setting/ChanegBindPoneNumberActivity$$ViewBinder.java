/*
 * Attaches the change-bound-phone screen's views to its fields and sends clicks on four of them to
 * its single onClick handler. bind looks up each view by id through the ButterKnife Finder and
 * casts it into the matching field. The back button, captcha image, get-code button and confirm
 * button each also get a debouncing click listener. unbind sets all eight fields back to null so
 * the activity stops referencing the views, so the fields are usable only between the two calls.
 */
package com.cn.jalnevan.ui.activity.setting;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

/**
 * T is bounded by the activity type so this class, in the same package, can assign its
 * package-private view fields and call onClick directly.
 */
public class ChanegBindPoneNumberActivity$$ViewBinder<T extends ChanegBindPoneNumberActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout, and the description string
    // names the field and method in that error message.
    view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onClick'");
    target.mIbTitleLeft = finder.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'");
    // Each listener forwards the clicked view to onClick, which switches on its id. The debouncing
    // base class drops repeat clicks that arrive before the first one has finished dispatching.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_ac_modify1_moblie_currentmobile, "field 'mTvCurrentmobile'");
    target.mTvCurrentmobile = finder.castView(view, R.id.tv_ac_modify1_moblie_currentmobile, "field 'mTvCurrentmobile'");
    view = finder.findRequiredView(source, R.id.edt_ac_modify1_mobile_imagecode, "field 'mEdtImagecode'");
    target.mEdtImagecode = finder.castView(view, R.id.edt_ac_modify1_mobile_imagecode, "field 'mEdtImagecode'");
    view = finder.findRequiredView(source, R.id.iv_ac_modify1_mobile_imagecode, "field 'mIvImagecode' and method 'onClick'");
    target.mIvImagecode = finder.castView(view, R.id.iv_ac_modify1_mobile_imagecode, "field 'mIvImagecode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.edt_ac_modify1_mobile_phonecode, "field 'mEdtPhonecode'");
    target.mEdtPhonecode = finder.castView(view, R.id.edt_ac_modify1_mobile_phonecode, "field 'mEdtPhonecode'");
    view = finder.findRequiredView(source, R.id.btn_ac_modify1_mobile_getphonecode, "field 'mBtnGetphonecode' and method 'onClick'");
    target.mBtnGetphonecode = finder.castView(view, R.id.btn_ac_modify1_mobile_getphonecode, "field 'mBtnGetphonecode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ac_modify1_mobile_ok, "field 'mBtnOk' and method 'onClick'");
    target.mBtnOk = finder.castView(view, R.id.btn_ac_modify1_mobile_ok, "field 'mBtnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling every field set in bind keeps the activity from holding views after unbinding. A
    // field added to bind must also be added here.
    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mTvCurrentmobile = null;
    target.mEdtImagecode = null;
    target.mIvImagecode = null;
    target.mEdtPhonecode = null;
    target.mBtnGetphonecode = null;
    target.mBtnOk = null;
  }
}
