/*
 * Wires the address screen's views into an AddressManagerActivity. bind looks up each view in the
 * source by resource id and casts it into the matching field. The back button and the confirm
 * button also get a debouncing click listener that forwards to target.onClick. unbind nulls the
 * same seven fields, so bind must have run before the activity reads any of them.
 */
package com.cn.jalnevan.ui.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

public class AddressManagerActivity$$ViewBinder<T extends AddressManagerActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the description string in its message when the id is not in the
    // inflated layout, so every id listed here must exist there.
    view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIb' and method 'onClick'");
    target.mIb = finder.castView(view, R.id.ib_title_left, "field 'mIb'");
    // Both listeners feed the single onClick method, which tells the two buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.edt_ac_address_name, "field 'mEdtName'");
    target.mEdtName = finder.castView(view, R.id.edt_ac_address_name, "field 'mEdtName'");
    view = finder.findRequiredView(source, R.id.edt_ac_address_mobile, "field 'mEdtMobile'");
    target.mEdtMobile = finder.castView(view, R.id.edt_ac_address_mobile, "field 'mEdtMobile'");
    view = finder.findRequiredView(source, R.id.edt_ac_address_address, "field 'mEdtAddress'");
    target.mEdtAddress = finder.castView(view, R.id.edt_ac_address_address, "field 'mEdtAddress'");
    view = finder.findRequiredView(source, R.id.edt_ac_address_remark, "field 'mEdtRemark'");
    target.mEdtRemark = finder.castView(view, R.id.edt_ac_address_remark, "field 'mEdtRemark'");
    view = finder.findRequiredView(source, R.id.btn_ac_address_ok, "field 'mBtnOk' and method 'onClick'");
    target.mBtnOk = finder.castView(view, R.id.btn_ac_address_ok, "field 'mBtnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mIb = null;
    target.mTvTitle = null;
    target.mEdtName = null;
    target.mEdtMobile = null;
    target.mEdtAddress = null;
    target.mEdtRemark = null;
    target.mBtnOk = null;
  }
}
