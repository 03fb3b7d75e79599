/*
 * Binds the message screen's back button, title and fragment container into a MessageListActivity,
 * and clears those three fields on unbind.
 */
package com.cn.jalnevan.ui.activity.personal;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

public class MessageListActivity$$ViewBinder<T extends MessageListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onClick'");
    target.mIbTitleLeft = (ImageButton) finder.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The target's onClick takes no argument, so the clicked view is not passed and every
        // click here leads straight to finish().
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitle'");
    target.mTvTitle = (TextView) finder.castView(view, R.id.tv_title_middle, "field 'mTvTitle'");
    // The container gets no listener; it only hosts the fragment that the activity places in it.
    view = finder.findRequiredView(source, R.id.fl_ac_message_list, "field 'mFl'");
    target.mFl = (FrameLayout) finder.castView(view, R.id.fl_ac_message_list, "field 'mFl'");
  }

  @Override public void unbind(T target) {
    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mFl = null;
  }
}
