/*
 * Binds QuickInverstPsdActivity's back button, title and two option rows by id, casting each to
 * its field's declared type. The back button and both rows get a debouncing click listener that
 * calls the activity's single onClick. unbind clears the four fields.
 */
package com.cn.jalnevan.ui.activity.setting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

public class QuickInverstPsdActivity$$ViewBinder<T extends com.cn.jalnevan.ui.activity.setting.QuickInverstPsdActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id or a view of another type makes binding fail at once, quoting the description
    // string.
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
    // The update and find rows are whole containers, so a tap anywhere in the row reaches onClick
    // with the row as the view.
    view = finder.findRequiredView(source, R.id.rl_ac_quick_inverst_psd_updata, "field 'mRlPsdUpdata' and method 'onClick'");
    target.mRlPsdUpdata = finder.castView(view, R.id.rl_ac_quick_inverst_psd_updata, "field 'mRlPsdUpdata'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_ac_quick_inverst_psd_find, "field 'mRlPsdFind' and method 'onClick'");
    target.mRlPsdFind = finder.castView(view, R.id.rl_ac_quick_inverst_psd_find, "field 'mRlPsdFind'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mRlPsdUpdata = null;
    target.mRlPsdFind = null;
  }
}
