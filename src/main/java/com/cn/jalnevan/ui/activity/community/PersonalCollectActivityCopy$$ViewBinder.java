/*
 * Binds PersonalCollectActivityCopy's left title button and middle title text from the layout. A
 * debounced click listener on the button calls the activity's no-argument onClick, which closes
 * the screen, and unbind clears both fields.
 */
package com.cn.jalnevan.ui.activity.community;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

public class PersonalCollectActivityCopy$$ViewBinder<T extends com.cn.jalnevan.ui.activity.community.PersonalCollectActivityCopy> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails immediately if ib_title_left is missing from the layout.
    view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onClick'");
    target.mIbTitleLeft = finder.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'");
    // The target method takes no arguments, so the clicked view is not passed on.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitle'");
  }

  @Override
  public void unbind(T target) {
    target.mIbTitleLeft = null;
    target.mTvTitle = null;
  }
}
