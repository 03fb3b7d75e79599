/*
 * Wires QuickInverstActivity's views to its fields and routes their clicks to its onClick. bind
 * looks up each view by id in the source, casts it to the field's declared type and stores it. For
 * the back button, the agreement text and the confirm button, it also installs a debouncing
 * listener that passes the clicked view on. unbind clears the same six fields, so the activity
 * stops holding its view references. bind must run after the layout is set, since every lookup is
 * required.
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

public class QuickInverstActivity$$ViewBinder<T extends com.cn.jalnevan.ui.activity.setting.QuickInverstActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description if the id is absent from the layout, so
    // renaming an id in the XML breaks binding at this point.
    view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onClick'");
    target.mIbTitleLeft = finder.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'");
    // The debouncing listener drops a click that arrives while an earlier click is still being
    // handled, so a quick double tap does not reach onClick twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.edt_ac_quick_inverst_psd, "field 'mEdtPsd'");
    target.mEdtPsd = finder.castView(view, R.id.edt_ac_quick_inverst_psd, "field 'mEdtPsd'");
    view = finder.findRequiredView(source, R.id.edt_ac_quick_inverst_psd_again, "field 'mEdtPsdAgain'");
    target.mEdtPsdAgain = finder.castView(view, R.id.edt_ac_quick_inverst_psd_again, "field 'mEdtPsdAgain'");
    view = finder.findRequiredView(source, R.id.tv_ac_quick_inverst_agreement, "field 'mTvAgreement' and method 'onClick'");
    target.mTvAgreement = finder.castView(view, R.id.tv_ac_quick_inverst_agreement, "field 'mTvAgreement'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The confirm button shares the one onClick, which tells the three clickable views apart by
    // id.
    view = finder.findRequiredView(source, R.id.btn_ac_quick_inverst_ok, "field 'mBtnOk' and method 'onClick'");
    target.mBtnOk = finder.castView(view, R.id.btn_ac_quick_inverst_ok, "field 'mBtnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Once these fields are cleared, any later access through the activity gets null.
    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mEdtPsd = null;
    target.mEdtPsdAgain = null;
    target.mTvAgreement = null;
    target.mBtnOk = null;
  }
}
