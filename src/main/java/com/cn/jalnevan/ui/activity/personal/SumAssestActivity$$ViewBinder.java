/*
 * Binds ten fields of SumAssestActivity to their views: the pie chart, five text rows and the
 * parts of the title bar. Only the back button and the tv_ac_sum_assest_zjjl row get click
 * listeners. Both forward to the activity's onClick, which decides by view id. Each
 * findRequiredView throws if its id is missing from the layout, so the layout must contain all
 * ten. unbind sets every field back to null.
 */
package com.cn.jalnevan.ui.activity.personal;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

public class SumAssestActivity$$ViewBinder<T extends SumAssestActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local variable is reused for each lookup, and each field is cast from it right after it
    // is found.
    View view;
    view = finder.findRequiredView(source, R.id.piechart_ac_sum_assest, "field 'mPiechart'");
    target.mPiechart = finder.castView(view, R.id.piechart_ac_sum_assest, "field 'mPiechart'");
    view = finder.findRequiredView(source, R.id.tv_ac_sum_assest_zjjl, "field 'mTvZjjl' and method 'onClick'");
    target.mTvZjjl = finder.castView(view, R.id.tv_ac_sum_assest_zjjl, "field 'mTvZjjl'");
    // The listener is debounced, so a repeated tap before the first is handled does not open the
    // log list twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ac_sum_assest_zhye, "field 'mTvZhye'");
    target.mTvZhye = finder.castView(view, R.id.tv_ac_sum_assest_zhye, "field 'mTvZhye'");
    view = finder.findRequiredView(source, R.id.tv_ac_sum_assest_dsbj, "field 'mTvtDsbj'");
    target.mTvtDsbj = finder.castView(view, R.id.tv_ac_sum_assest_dsbj, "field 'mTvtDsbj'");
    view = finder.findRequiredView(source, R.id.tv_ac_sum_assest_dsly, "field 'mTvDsly'");
    target.mTvDsly = finder.castView(view, R.id.tv_ac_sum_assest_dsly, "field 'mTvDsly'");
    view = finder.findRequiredView(source, R.id.tv_ac_sum_assest_djzj, "field 'mTvtDjzj'");
    target.mTvtDjzj = finder.castView(view, R.id.tv_ac_sum_assest_djzj, "field 'mTvtDjzj'");
    view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onClick'");
    target.mIbTitleLeft = finder.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'");
    // This forwards the same way as above, and the id switch in onClick sends this button to
    // finish.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight'");
    target.mTvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'");
    view = finder.findRequiredView(source, R.id.rl_title_rl, "field 'mRlTitleRl'");
    target.mRlTitleRl = finder.castView(view, R.id.rl_title_rl, "field 'mRlTitleRl'");
  }

  @Override
  public void unbind(T target) {
    target.mPiechart = null;
    target.mTvZjjl = null;
    target.mTvZhye = null;
    target.mTvtDsbj = null;
    target.mTvDsly = null;
    target.mTvtDjzj = null;
    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mTvTitleRight = null;
    target.mRlTitleRl = null;
  }
}
