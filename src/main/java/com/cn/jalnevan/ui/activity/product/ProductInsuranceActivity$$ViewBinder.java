/*
 * Attaches the seven views of the security-guarantee screen to the activity: the back button, the
 * title and five description TextViews. bind() looks up each id in the source and casts the view
 * to the field's type. unbind() nulls the same seven fields.
 */
package com.cn.jalnevan.ui.activity.product;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

public class ProductInsuranceActivity$$ViewBinder<T extends ProductInsuranceActivity>
    implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view is assigned to mIbTitleLeft and given the click listener, so the field and onClick()
    // always refer to one button.
    view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onClick'");
    target.mIbTitleLeft = finder.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'");
    // DebouncingOnClickListener drops further clicks until the main thread has run the reset it
    // posts after a click, so a quick double tap calls onClick() once rather than finishing twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitle'");
    // Each castView call throws if the view under this id is not the field's type, naming the
    // field in the message.
    view = finder.findRequiredView(source, R.id.tv_ac_insurance_cooperation, "field 'mTvCooperation'");
    target.mTvCooperation = finder.castView(view, R.id.tv_ac_insurance_cooperation, "field 'mTvCooperation'");
    view = finder.findRequiredView(source, R.id.tv_ac_insurance_control, "field 'mTvControl'");
    target.mTvControl = finder.castView(view, R.id.tv_ac_insurance_control, "field 'mTvControl'");
    view = finder.findRequiredView(source, R.id.tv_ac_insurance_monitor, "field 'mTvMonitor'");
    target.mTvMonitor = finder.castView(view, R.id.tv_ac_insurance_monitor, "field 'mTvMonitor'");
    view = finder.findRequiredView(source, R.id.tv_ac_insurance_assessment, "field 'mTvAssessment'");
    target.mTvAssessment = finder.castView(view, R.id.tv_ac_insurance_assessment, "field 'mTvAssessment'");
    view = finder.findRequiredView(source, R.id.tv_ac_insurance_trusteeship, "field 'mTvTrusteeship'");
    target.mTvTrusteeship = finder.castView(view, R.id.tv_ac_insurance_trusteeship, "field 'mTvTrusteeship'");
  }

  /**
   * After unbind the fields are null, so any code that reaches them afterwards gets a
   * NullPointerException.
   */
  @Override public void unbind(T target) {
    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mTvCooperation = null;
    target.mTvControl = null;
    target.mTvMonitor = null;
    target.mTvAssessment = null;
    target.mTvTrusteeship = null;
  }
}
