/*
 * Binds MainActivityCopy's view fields to the views in its layout and routes clicks on the four
 * tab radio buttons to its onClick. unbind clears the same fields again. bind looks up each view
 * by id in source, casts it to the field's type and stores it. Because of that, every id must
 * exist in the layout with a matching view class. unbind reverses bind and only makes sense after
 * it.
 */
package com.cn.jalnevan.ui.activity.home;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

public class MainActivityCopy$$ViewBinder<T extends MainActivityCopy> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with an error that names the quoted field when the id is missing
        // from source, so a layout without this id stops bind at once instead of leaving a null
        // field.
        view = finder.findRequiredView(source, R.id.fl_activity_main3, "field 'mFlActivityMain'");
        target.mFlActivityMain = finder.castView(view, R.id.fl_activity_main3, "field 'mFlActivityMain'");
        view = finder.findRequiredView(source, R.id.rg_activity_main3, "field 'mRadioGroup'");
        target.mRadioGroup = finder.castView(view, R.id.rg_activity_main3, "field 'mRadioGroup'");
        view = finder.findRequiredView(source, R.id.rb_activity_main3_home, "field 'mRbHome' and method 'onClick'");
        target.mRbHome = finder.castView(view, R.id.rb_activity_main3_home, "field 'mRbHome'");
        // Each tab button gets its own DebouncingOnClickListener, which drops a repeat click that
        // arrives before the previous click has been processed, so one tap leads to at most one
        // call of target.onClick.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rb_activity_main3_financial, "field 'mRbAFinancial' and method 'onClick'");
        target.mRbAFinancial = finder.castView(view, R.id.rb_activity_main3_financial, "field 'mRbAFinancial'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rb_activity_main3_event, "field 'mRbEvent' and method 'onClick'");
        target.mRbEvent = finder.castView(view, R.id.rb_activity_main3_event, "field 'mRbEvent'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.rb_activity_main3_personal, "field 'mRbPersonal' and method 'onClick'");
        target.mRbPersonal = finder.castView(view, R.id.rb_activity_main3_personal, "field 'mRbPersonal'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.view_activity_main3_event, "field 'mView'");
        // mView is declared as a plain View, so it is assigned directly without castView.
        target.mView = view;
        view = finder.findRequiredView(source, R.id.im_ac_main_welcome, "field 'mImWelcome'");
        target.mImWelcome = finder.castView(view, R.id.im_ac_main_welcome, "field 'mImWelcome'");
        view = finder.findRequiredView(source, R.id.tv_ac_main_skip, "field 'mTvSkip'");
        target.mTvSkip = finder.castView(view, R.id.tv_ac_main_skip, "field 'mTvSkip'");
        view = finder.findRequiredView(source, R.id.rl_ac_main_welcome, "field 'mRlWelcome'");
        target.mRlWelcome = finder.castView(view,R.id.rl_ac_main_welcome, "field 'mRlWelcome'");
    }

    @Override
    public void unbind(T target) {
        // Every field set in bind is nulled here so the activity no longer holds its views; the
        // click listeners attached in bind stay on the views themselves.
        target.mFlActivityMain = null;
        target.mRadioGroup = null;
        target.mRbHome = null;
        target.mRbAFinancial = null;
        target.mRbEvent = null;
        target.mRbPersonal = null;
        target.mView = null;
        target.mImWelcome = null;
        target.mTvSkip = null;
        target.mRlWelcome = null;
    }
}
