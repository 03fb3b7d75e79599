/*
 * Ties ProjectInvestListActivity's nine view fields to its layout and routes eight of them to one
 * click handler. bind finds each view by id in source, casts it and stores it on the target. It
 * gives the back button, the four day-range texts and the three status texts a listener that
 * passes the clicked view to target.onClick(View). The title text is the only view bound without a
 * listener. unbind clears all nine fields, which leaves the activity with no references to these
 * views.
 */
package com.cn.jalnevan.ui.activity.personal;

import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

public class ProjectInvestListActivity$$ViewBinder<T extends ProjectInvestListActivity> implements ButterKnife.ViewBinder<T> {
    public ProjectInvestListActivity$$ViewBinder() {
    }

    /**
     * findRequiredView fails with an error naming the field when the id is absent from source, and
     * castView fails when the view is of another type. Any layout change to these ids therefore
     * breaks the screen at bind time.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.ib_title_left, "field \'mIbTitleLeft\' and method \'onClick\'");
        target.mIbTitleLeft = (ImageButton)finder.castView(view, R.id.ib_title_left, "field \'mIbTitleLeft\'");
        // The clicked view p0 is passed on unchanged, because every listener calls the same
        // onClick, which branches on the view's id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The title only receives text, so it is stored without a listener, matching its absence
        // from the activity's @OnClick list.
        view = (View)finder.findRequiredView(source, R.id.tv_title_middle, "field \'mTvTitleMiddle\'");
        target.mTvTitleMiddle = (TextView)finder.castView(view, R.id.tv_title_middle, "field \'mTvTitleMiddle\'");
        // The local view is reused for each lookup, so each listener has to be attached before
        // view is reassigned to the next id.
        view = (View)finder.findRequiredView(source, R.id.tv_ac_projectinvestlist_dayall, "field \'mTvDayAll\' and method \'onClick\'");
        target.mTvDayAll = (TextView)finder.castView(view, R.id.tv_ac_projectinvestlist_dayall, "field \'mTvDayAll\'");
        // Debouncing drops a second click that arrives before the main thread has run the
        // re-enable step posted by the first. This holds across these listeners, so tapping two
        // filters very quickly can drop the second tap.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tv_ac_projectinvestlist_day7, "field \'mTvDay7\' and method \'onClick\'");
        target.mTvDay7 = (TextView)finder.castView(view, R.id.tv_ac_projectinvestlist_day7, "field \'mTvDay7\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tv_ac_projectinvestlist_day30, "field \'mTvDay30\' and method \'onClick\'");
        target.mTvDay30 = (TextView)finder.castView(view, R.id.tv_ac_projectinvestlist_day30, "field \'mTvDay30\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tv_ac_projectinvestlist_day90, "field \'mTvDay90\' and method \'onClick\'");
        target.mTvDay90 = (TextView)finder.castView(view, R.id.tv_ac_projectinvestlist_day90, "field \'mTvDay90\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The three status texts follow the same pattern as the day texts, each sending its own
        // view to onClick.
        view = (View)finder.findRequiredView(source, R.id.tv_ac_projectinvestlist_status_all, "field \'mTvStatusAll\' and method \'onClick\'");
        target.mTvStatusAll = (TextView)finder.castView(view, R.id.tv_ac_projectinvestlist_status_all, "field \'mTvStatusAll\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tv_ac_projectinvestlist_status_success, "field \'mTvStatusSuccess\' and method \'onClick\'");
        target.mTvStatusSuccess = (TextView)finder.castView(view, R.id.tv_ac_projectinvestlist_status_success, "field \'mTvStatusSuccess\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tv_ac_projectinvestlist_status_fail, "field \'mTvStatusFail\' and method \'onClick\'");
        target.mTvStatusFail = (TextView)finder.castView(view, R.id.tv_ac_projectinvestlist_status_fail, "field \'mTvStatusFail\'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    /**
     * Clears exactly the nine fields set in bind. Keep the two lists in step when adding or
     * removing a view.
     */
    public void unbind(T target) {
        target.mIbTitleLeft = null;
        target.mTvTitleMiddle = null;
        target.mTvDayAll = null;
        target.mTvDay7 = null;
        target.mTvDay30 = null;
        target.mTvDay90 = null;
        target.mTvStatusAll = null;
        target.mTvStatusSuccess = null;
        target.mTvStatusFail = null;
    }
}
