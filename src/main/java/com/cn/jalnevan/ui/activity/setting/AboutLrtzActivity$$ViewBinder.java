/*
 * Connects the about screen's views to its fields and click handler. bind finds eight views by id
 * and casts each to the type of its field on the target. The back button and the website, contact
 * and update rows get a debouncing listener that forwards to target.onClick, which branches on the
 * view id. The version-name text, update text and update icon get no listener, and unbind nulls
 * the same eight fields.
 */
package com.cn.jalnevan.ui.activity.setting;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

public class AboutLrtzActivity$$ViewBinder<T extends AboutLrtzActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws, naming the field, when the layout has no view with this id, so
    // binding stops at the first missing view.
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
    view = finder.findRequiredView(source, R.id.tv_ac_aboutlrtz_versionname, "field 'mTvVersionName'");
    target.mTvVersionName = finder.castView(view, R.id.tv_ac_aboutlrtz_versionname, "field 'mTvVersionName'");
    view = finder.findRequiredView(source, R.id.rl_ac_aboutlrtz_web, "field 'mRlWeb' and method 'onClick'");
    target.mRlWeb = finder.castView(view, R.id.rl_ac_aboutlrtz_web, "field 'mRlWeb'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_ac_aboutlrtz_contact, "field 'mRlContact' and method 'onClick'");
    target.mRlContact = finder.castView(view, R.id.rl_ac_aboutlrtz_contact, "field 'mRlContact'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ac_about_update, "field 'mTvUpdate'");
    target.mTvUpdate = finder.castView(view, R.id.tv_ac_about_update, "field 'mTvUpdate'");
    view = finder.findRequiredView(source, R.id.ibtn_ac_about_update, "field 'mIbtnUpdate'");
    // castView casts to the field's declared type, and mIbtnUpdate is declared as ImageView, so
    // the view with this id must be an ImageView or a subclass of it.
    target.mIbtnUpdate = finder.castView(view, R.id.ibtn_ac_about_update, "field 'mIbtnUpdate'");
    // Setting an OnClickListener makes a view clickable, so the target's setClickable(false) has
    // to run after bind for the update row to ignore taps.
    view = finder.findRequiredView(source, R.id.rl_ac_aboutlrtz_update, "field 'mRlUpdate' and method 'onClick'");
    target.mRlUpdate = finder.castView(view, R.id.rl_ac_aboutlrtz_update, "field 'mRlUpdate'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are dropped; the listeners stay on the views.
    target.mIbTitleLeft = null;
    target.mTvTitleMiddle = null;
    target.mTvVersionName = null;
    target.mRlWeb = null;
    target.mRlContact = null;
    target.mTvUpdate = null;
    target.mIbtnUpdate = null;
    target.mRlUpdate = null;
  }
}
