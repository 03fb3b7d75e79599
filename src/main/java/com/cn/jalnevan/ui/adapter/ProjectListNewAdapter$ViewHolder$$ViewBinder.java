/*
 * Binds each widget field of a ProjectListNewAdapter row holder to its view in the inflated item
 * layout, and clears those fields again. ButterKnife.bind on the holder reaches bind with the row
 * view as source. Every lookup uses findRequiredView, so a layout lacking any of the fourteen ids
 * fails at bind time instead of leaving a null field. unbind is the reverse step and must mirror
 * bind field for field, so a field added to the holder needs a matching pair of lines in both
 * methods.
 */
package com.cn.jalnevan.ui.adapter;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.jalnevan.R;
import com.cn.jalnevan.widget.MySeekBar;

/**
 * The bound on T lets one binder serve ViewHolder and any subclass of it, writing the
 * package-private fields directly.
 */
public class ProjectListNewAdapter$ViewHolder$$ViewBinder<T extends ProjectListNewAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each pair of lines first finds the view by id, then casts it to the field's type. The quoted
   * text names the field in the exception thrown if the view is missing or is of another class.
   */
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_item_new_project_name, "field 'mTvName'");
    target.mTvName = (TextView) finder.castView(view, R.id.tv_item_new_project_name, "field 'mTvName'");
    view = (View) finder.findRequiredView(source, R.id.tv_item_new_project_new, "field 'mTvIsNew'");
    target.mTvIsNew = (TextView) finder.castView(view, R.id.tv_item_new_project_new, "field 'mTvIsNew'");
    view = (View) finder.findRequiredView(source, R.id.tv_item_new_project_progress, "field 'mTvProgress'");
    target.mTvProgress = (TextView) finder.castView(view, R.id.tv_item_new_project_progress, "field 'mTvProgress'");
    view = (View) finder.findRequiredView(source, R.id.seekbar_item_new_project, "field 'mSeekBar'");
    // The cast fails at bind time if the layout puts any view other than a MySeekBar under this
    // id.
    target.mSeekBar = (MySeekBar) finder.castView(view, R.id.seekbar_item_new_project, "field 'mSeekBar'");
    view = (View) finder.findRequiredView(source, R.id.tv_item_new_project_yearrate, "field 'mTvYearRate'");
    target.mTvYearRate = (TextView) finder.castView(view, R.id.tv_item_new_project_yearrate, "field 'mTvYearRate'");
    view = (View) finder.findRequiredView(source, R.id.tv_item_new_project_yearrate_flag, "field 'mTvYearRateFlag'");
    target.mTvYearRateFlag = (TextView) finder.castView(view, R.id.tv_item_new_project_yearrate_flag, "field 'mTvYearRateFlag'");
    view = (View) finder.findRequiredView(source, R.id.tv_item_new_project_addrate, "field 'mTvAddRate'");
    target.mTvAddRate = (TextView) finder.castView(view, R.id.tv_item_new_project_addrate, "field 'mTvAddRate'");
    view = (View) finder.findRequiredView(source, R.id.tv_item_new_project_projectdate, "field 'mTvDate'");
    target.mTvDate = (TextView) finder.castView(view, R.id.tv_item_new_project_projectdate, "field 'mTvDate'");
    view = (View) finder.findRequiredView(source, R.id.tv_item_new_project_projectdateType, "field 'mTvDateType'");
    target.mTvDateType = (TextView) finder.castView(view, R.id.tv_item_new_project_projectdateType, "field 'mTvDateType'");
    view = (View) finder.findRequiredView(source, R.id.tv_item_new_project_countdown, "field 'mTvCountdown'");
    target.mTvCountdown = (TextView) finder.castView(view, R.id.tv_item_new_project_countdown, "field 'mTvCountdown'");
    // Per the holder's own comment, this is the layout wrapping the whole item.
    view = (View) finder.findRequiredView(source, R.id.ll_item_new_project, "field 'mLlIsNewProject'");
    target.mLlIsNewProject = (LinearLayout) finder.castView(view, R.id.ll_item_new_project, "field 'mLlIsNewProject'");
    view = (View) finder.findRequiredView(source, R.id.rl_item_new_project_now, "field 'mRlNow'");
    target.mRlNow = (RelativeLayout) finder.castView(view, R.id.rl_item_new_project_now, "field 'mRlNow'");
    view = (View) finder.findRequiredView(source, R.id.rl_item_new_project_finish, "field 'mRlFinish'");
    target.mRlFinish = (RelativeLayout) finder.castView(view, R.id.rl_item_new_project_finish, "field 'mRlFinish'");
    view = (View) finder.findRequiredView(source, R.id.ll_item_new_project_countdown, "field 'mLlCountdown'");
    target.mLlCountdown = (LinearLayout) finder.castView(view, R.id.ll_item_new_project_countdown, "field 'mLlCountdown'");
  }

  /**
   * Sets all fourteen bound fields to null so the holder no longer references the row's views; it
   * leaves the holder's timer field alone.
   */
  @Override public void unbind(T target) {
    target.mTvName = null;
    target.mTvIsNew = null;
    target.mTvProgress = null;
    target.mSeekBar = null;
    target.mTvYearRate = null;
    target.mTvYearRateFlag = null;
    target.mTvAddRate = null;
    target.mTvDate = null;
    target.mTvDateType = null;
    target.mTvCountdown = null;
    target.mLlIsNewProject = null;
    target.mRlNow = null;
    target.mRlFinish = null;
    target.mLlCountdown = null;
  }
}
