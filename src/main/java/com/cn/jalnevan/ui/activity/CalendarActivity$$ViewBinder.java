/*
 * Connects the calendar screen's layout views to the activity's fields and forwards clicks to its
 * click handler. `bind` looks up each view by id and casts it to the field's type before storing
 * it on the target. Six of the fifteen bound views, the title back button and the five navigation
 * and list buttons, also get a click listener that calls `target.onClick`. `unbind` clears the
 * same fields afterwards.
 */
package com.cn.jalnevan.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;

public class CalendarActivity$$ViewBinder<T extends CalendarActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Runs once the activity's content view exists. `source` is what the finder searches for views.
   * The fields are only usable after this returns, so the activity's setup code must run after
   * binding.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // `findRequiredView` fails with an error naming the field and method in the description string
    // when the id is absent from the layout. A layout missing any of these ids therefore stops
    // binding rather than leaving a null field.
    view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onClick'");
    target.mIbTitleLeft = finder.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'");
    // `DebouncingOnClickListener` suppresses rapid repeat clicks. All six listeners pass the
    // clicked view to a single `onClick`, which tells the buttons apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'");
    target.mTvTitleMiddle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitleMiddle'");
    view = finder.findRequiredView(source, R.id.tv_calendar_year, "field 'mTvYear'");
    target.mTvYear = finder.castView(view, R.id.tv_calendar_year, "field 'mTvYear'");
    view = finder.findRequiredView(source, R.id.tv_calendar_day, "field 'mTvDay'");
    target.mTvDay = finder.castView(view, R.id.tv_calendar_day, "field 'mTvDay'");
    view = finder.findRequiredView(source, R.id.ibtn_calendar_day_left, "field 'mIbtnDayLeft' and method 'onClick'");
    target.mIbtnDayLeft = finder.castView(view, R.id.ibtn_calendar_day_left, "field 'mIbtnDayLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_calendar_month, "field 'mTvMonth'");
    target.mTvMonth = finder.castView(view, R.id.tv_calendar_month, "field 'mTvMonth'");
    view = finder.findRequiredView(source, R.id.ibtn_calendar_day_right, "field 'mIbtnDayRight' and method 'onClick'");
    target.mIbtnDayRight = finder.castView(view, R.id.ibtn_calendar_day_right, "field 'mIbtnDayRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_calendar_day_back_should, "field 'mTvDayBackShould'");
    target.mTvDayBackShould = finder.castView(view, R.id.tv_calendar_day_back_should, "field 'mTvDayBackShould'");
    view = finder.findRequiredView(source, R.id.tv_calendar_day_back_already, "field 'mTvDayBackAlready'");
    target.mTvDayBackAlready = finder.castView(view, R.id.tv_calendar_day_back_already, "field 'mTvDayBackAlready'");
    view = finder.findRequiredView(source, R.id.tv_calendar_back_should, "field 'mTvBackShould'");
    target.mTvBackShould = finder.castView(view, R.id.tv_calendar_back_should, "field 'mTvBackShould'");
    view = finder.findRequiredView(source, R.id.tv_calendar_back_already, "field 'mTvBackAlready'");
    target.mTvBackAlready = finder.castView(view, R.id.tv_calendar_back_already, "field 'mTvBackAlready'");
    // The calendar widget is bound like the text views. It has no click listener here because date
    // taps reach the activity through its date listener instead.
    view = finder.findRequiredView(source, R.id.calendarView_calendar, "field 'widget'");
    target.widget = finder.castView(view, R.id.calendarView_calendar, "field 'widget'");
    view = finder.findRequiredView(source, R.id.tv_ac_calendar_collectlist, "field 'mTvCollectlist' and method 'onClick'");
    target.mTvCollectlist = finder.castView(view, R.id.tv_ac_calendar_collectlist, "field 'mTvCollectlist'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ibtn_calendar_year_left, "field 'mIbtnYearLeft' and method 'onClick'");
    target.mIbtnYearLeft = finder.castView(view, R.id.ibtn_calendar_year_left, "field 'mIbtnYearLeft'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ibtn_calendar_year_right, "field 'mIbtnYearRight' and method 'onClick'");
    target.mIbtnYearRight = finder.castView(view, R.id.ibtn_calendar_year_right, "field 'mIbtnYearRight'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Sets each field assigned in `bind` back to null so the target no longer references the views.
   * The click listeners stay attached to the views themselves.
   */
  @Override public void unbind(T target) {
    target.mIbTitleLeft = null;
    target.mTvTitleMiddle = null;
    target.mTvYear = null;
    target.mTvDay = null;
    target.mIbtnDayLeft = null;
    target.mTvMonth = null;
    target.mIbtnDayRight = null;
    target.mTvDayBackShould = null;
    target.mTvDayBackAlready = null;
    target.mTvBackShould = null;
    target.mTvBackAlready = null;
    target.widget = null;
    target.mTvCollectlist = null;
    target.mIbtnYearLeft = null;
    target.mIbtnYearRight = null;
  }
}
