/*
 * Binds PersonalNotificationActivity's back button and title view to its two fields and wires
 * clicks on the back button to the activity's no-argument onClick. bind requires both ids to be
 * present in the layout, and unbind clears both fields.
 */
package com.cn.jalnevan.ui.activity.community;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

public class PersonalNotificationActivity$$ViewBinder<T extends PersonalNotificationActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onClick'");
    target.mIbTitleLeft = finder.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is dropped because the target's onClick takes no parameters.
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitle'");
  }

  @Override public void unbind(T target) {
    target.mIbTitleLeft = null;
    target.mTvTitle = null;
  }
}
