/*
 * Marks one calendar day, fixed as CalendarDay.today() when the instance is built, with bold text
 * at 1.4 times the normal size. The calendar asks shouldDecorate for each day, and decorate adds
 * both spans to the day that matches.
 */
package com.cn.jalnevan.widget.decorators;

import android.graphics.Typeface;
import android.text.style.RelativeSizeSpan;
import android.text.style.StyleSpan;

import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.DayViewDecorator;
import com.prolificinteractive.materialcalendarview.DayViewFacade;

/**
 * Shows today's date in bold, larger text. "Today" is the day the decorator was created.
 */
public class OneDayDecorator implements DayViewDecorator {

    private final CalendarDay mDate = CalendarDay.today();

    @Override
    public boolean shouldDecorate(CalendarDay day) {
        return mDate.equals(day);
    }

    @Override
    public void decorate(DayViewFacade view) {
        view.addSpan(new StyleSpan(Typeface.BOLD));
        // The size is relative, so it scales whatever text size the day view already uses.
        view.addSpan(new RelativeSizeSpan(1.4f));
    }
}
