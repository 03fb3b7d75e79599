/*
 * Ties MyWelfareActivity's seven view fields to its layout. bind finds each view by id in source,
 * casts it to the field's type and stores it on the target, and also gives the back button a click
 * listener that calls target.onClick(). unbind clears the same seven fields.
 */
package com.cn.jalnevan.ui.activity.personal;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

public class MyWelfareActivity$$ViewBinder<T extends MyWelfareActivity> implements ButterKnife.ViewBinder<T> {
    public MyWelfareActivity$$ViewBinder() {
    }

    /**
     * Each findRequiredView fails with an error naming the field if the id is absent from source.
     * castView fails if the view is not of the field's type. So a layout edit that drops or
     * retypes one of these ids breaks the screen at bind time, not later.
     */
    public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view = (View)finder.findRequiredView(source, R.id.tablayout_ac_mywelfare, "field \'mTablayout\'");
        target.mTablayout = (TabLayout)finder.castView(view, R.id.tablayout_ac_mywelfare, "field \'mTablayout\'");
        view = (View)finder.findRequiredView(source, R.id.viewpager_ac_mywalfare, "field \'mViewpager\'");
        target.mViewpager = (ViewPager)finder.castView(view, R.id.viewpager_ac_mywalfare, "field \'mViewpager\'");
        view = (View)finder.findRequiredView(source, R.id.ib_title_left, "field \'mIbTitleLeft\' and method \'onClick\'");
        target.mIbTitleLeft = (ImageButton)finder.castView(view, R.id.ib_title_left, "field \'mIbTitleLeft\'");
        // The debouncing listener ignores a click that arrives before the main thread has run the
        // re-enable step posted by the previous click, so a quick double tap calls onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            public void doClick(View p0) {
                target.onClick();
            }
        });
        view = (View)finder.findRequiredView(source, R.id.tv_title_middle, "field \'mTvTitle\'");
        target.mTvTitle = (TextView)finder.castView(view, R.id.tv_title_middle, "field \'mTvTitle\'");
        view = (View)finder.findRequiredView(source, R.id.tv_title_right, "field \'mTvTitleRight\'");
        target.mTvTitleRight = (TextView)finder.castView(view, R.id.tv_title_right, "field \'mTvTitleRight\'");
        view = (View)finder.findRequiredView(source, R.id.ibtn_title_right, "field \'mIbtnTitleRight\'");
        target.mIbtnTitleRight = (ImageButton)finder.castView(view, R.id.ibtn_title_right, "field \'mIbtnTitleRight\'");
        view = (View)finder.findRequiredView(source, R.id.rl_title_rl, "field \'mRlTitleRl\'");
        target.mRlTitleRl = (RelativeLayout)finder.castView(view, R.id.rl_title_rl, "field \'mRlTitleRl\'");
    }

    /**
     * Nulls exactly the fields that bind sets. A field added to bind must be cleared here too, or
     * the activity keeps holding that view.
     */
    public void unbind(T target) {
        target.mTablayout = null;
        target.mViewpager = null;
        target.mIbTitleLeft = null;
        target.mTvTitle = null;
        target.mTvTitleRight = null;
        target.mIbtnTitleRight = null;
        target.mRlTitleRl = null;
    }
}
