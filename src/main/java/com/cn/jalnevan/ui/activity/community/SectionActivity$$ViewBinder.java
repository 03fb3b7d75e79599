/*
 * ButterKnife generates this binder for the forum section screen. bind finds each annotated view
 * by id, casts it into the matching field, and hooks both title-bar buttons to the same
 * onClick(View) through debouncing listeners. The activity's onClick then tells the two buttons
 * apart by id. unbind clears the seven view fields afterwards.
 */
package com.cn.jalnevan.ui.activity.community;

import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

public class SectionActivity$$ViewBinder<T extends com.cn.jalnevan.ui.activity.community.SectionActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup names its field in the description string, which appears in the error if the
    // view is missing.
    view = finder.findRequiredView(source, R.id.tablayout_ac_section, "field 'mTablayout'");
    target.mTablayout = finder.castView(view, R.id.tablayout_ac_section, "field 'mTablayout'");
    view = finder.findRequiredView(source, R.id.collapse_toolbar_ac_section, "field 'mCollapseToolbar'");
    target.mCollapseToolbar = finder.castView(view, R.id.collapse_toolbar_ac_section, "field 'mCollapseToolbar'");
    view = finder.findRequiredView(source, R.id.viewpager_ac_section, "field 'mViewpager'");
    target.mViewpager = finder.castView(view, R.id.viewpager_ac_section, "field 'mViewpager'");
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_ac_section_explain, "field 'mTvExplain'");
    target.mTvExplain = finder.castView(view, R.id.tv_ac_section_explain, "field 'mTvExplain'");
    view = finder.findRequiredView(source, R.id.ibtn_title_right, "field 'mIbtnTitleRight' and method 'onClick'");
    target.mIbtnTitleRight = finder.castView(view, R.id.ibtn_title_right, "field 'mIbtnTitleRight'");
    // DebouncingOnClickListener ignores repeated taps in quick succession; the tapped view is
    // passed on so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.im_ac_section_headerimg, "field 'mImHeader'");
    target.mImHeader = finder.castView(view, R.id.im_ac_section_headerimg, "field 'mImHeader'");
    // The back button is bound only to the method, not to a field, which is why unbind has nothing
    // to clear for it.
    view = finder.findRequiredView(source, R.id.ib_title_left, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared; listeners set in bind stay on the views.
    target.mTablayout = null;
    target.mCollapseToolbar = null;
    target.mViewpager = null;
    target.mTvTitle = null;
    target.mTvExplain = null;
    target.mIbtnTitleRight = null;
    target.mImHeader = null;
  }
}
