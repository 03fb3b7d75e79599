/*
 * Connects the product image screen's title text and image view to the activity. It also routes
 * the back button's clicks to `onViewClicked`. `unbind` releases both fields.
 */
package com.cn.jalnevan.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

public class ImageActivity$$ViewBinder<T extends ImageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'tvTitleMiddle'");
    target.tvTitleMiddle = finder.castView(view, R.id.tv_title_middle, "field 'tvTitleMiddle'");
    view = finder.findRequiredView(source, R.id.image, "field 'imageView'");
    target.imageView = finder.castView(view, R.id.image, "field 'imageView'");
    // The back button is not stored in any field, so it is only looked up to attach the listener.
    // Because it has no field, `unbind` has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ib_title_left, "method 'onViewClicked'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override public void unbind(T target) {
    target.tvTitleMiddle = null;
    target.imageView = null;
  }
}
