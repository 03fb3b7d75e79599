/*
 * Binds NameIdentifyActivity's title bar, its two input fields and its submit button to fields by
 * id. Clicks on the back button and the submit button go to target.onClick through debouncing
 * listeners; unbind clears the five fields that bind set.
 */
package com.cn.jalnevan.ui.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

public class NameIdentifyActivity$$ViewBinder<T extends NameIdentifyActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Both click-bound views share the same onClick method, which tells them apart by view id; a
    // missing id makes findRequiredView fail during bind.
    view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onClick'");
    target.mIbTitleLeft = finder.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.edt_ac_nameidentify_name, "field 'mEdtName'");
    target.mEdtName = finder.castView(view, R.id.edt_ac_nameidentify_name, "field 'mEdtName'");
    view = finder.findRequiredView(source, R.id.edt_ac_nameidentify_id, "field 'mEdtId'");
    target.mEdtId = finder.castView(view, R.id.edt_ac_nameidentify_id, "field 'mEdtId'");
    // The submit button is debounced like the back button, so a quick double tap reaches onClick,
    // and so the verification request, once.
    view = finder.findRequiredView(source, R.id.btn_ac_nameidentify_ok, "field 'mBtnOk' and method 'onClick'");
    target.mBtnOk = finder.castView(view, R.id.btn_ac_nameidentify_ok, "field 'mBtnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mEdtName = null;
    target.mEdtId = null;
    target.mBtnOk = null;
  }
}
