/*
 * Binds the bank card screen's five views into BindCardActivity by resource id, throwing if any is
 * missing or of the wrong type. The back button and the confirm button get debounced listeners
 * that call the target's onClick. unbind nulls the same five fields and leaves the listeners in
 * place.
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

public class BindCardActivity$$ViewBinder<T extends BindCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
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
    // The name label and the card number field get no listener; only the back and confirm buttons
    // are handled by onClick.
    view = finder.findRequiredView(source, R.id.tv_ac_addcard_username, "field 'mTvUsername'");
    target.mTvUsername = finder.castView(view, R.id.tv_ac_addcard_username, "field 'mTvUsername'");
    view = finder.findRequiredView(source, R.id.edt_ac_addcard_cardno, "field 'mEdtCardNo'");
    target.mEdtCardNo = finder.castView(view, R.id.edt_ac_addcard_cardno, "field 'mEdtCardNo'");
    view = finder.findRequiredView(source, R.id.btn_ac_addcard_ok, "field 'mBtnOk' and method 'onClick'");
    target.mBtnOk = finder.castView(view, R.id.btn_ac_addcard_ok, "field 'mBtnOk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * After this runs, the activity's view fields are null, so bindCard could no longer read
   * mEdtCardNo.
   */
  @Override public void unbind(T target) {
    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mTvUsername = null;
    target.mEdtCardNo = null;
    target.mBtnOk = null;
  }
}
