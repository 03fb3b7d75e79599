/*
 * Binds the topic-publishing screen's views into the activity's fields and wires its click
 * handlers. bind looks up each required view by id in the given source and casts it to the field's
 * type. It gives four views a debouncing click listener that forwards to the activity's single
 * onClick, which then switches on the view id. unbind clears the seven view fields so the activity
 * stops holding those views; the click listeners stay on the views.
 */
package com.cn.jalnevan.ui.activity.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

public class PublishTopicActivity$$ViewBinder<T extends PublishTopicActivity> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // The description string names both the field and the method, so a failed lookup reports
        // which binding needed this id.
        view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onClick'");
        target.mIbTitleLeft = finder.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'");
        // DebouncingOnClickListener drops a second click that arrives before the first has been
        // handled, so a fast double tap reaches onClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'");
        target.mTvTitleMiddle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitleMiddle'");
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight' and method 'onClick'");
        target.mTvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.edt_ac_topic_title, "field 'mEdtTitle'");
        target.mEdtTitle = finder.castView(view, R.id.edt_ac_topic_title, "field 'mEdtTitle'");
        view = finder.findRequiredView(source, R.id.edt_ac_topic_content, "field 'mEdtContent'");
        target.mEdtContent = finder.castView(view, R.id.edt_ac_topic_content, "field 'mEdtContent'");
        view = finder.findRequiredView(source, R.id.recyclerview_ac_topic, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerview_ac_topic, "field 'mRecyclerView'");
        view = finder.findRequiredView(source, R.id.im_ac_topic_select_image, "field 'mIbtnSelectImg' and method 'onClick'");
        target.mIbtnSelectImg = finder.castView(view, R.id.im_ac_topic_select_image, "field 'mIbtnSelectImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        // The upload view has only a click binding and no field, so unbind has nothing to clear
        // for it.
        view = finder.findRequiredView(source, R.id.im_ac_topic_select_upload, "method 'onClick'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
    }

    @Override
    public void unbind(final T target) {
        target.mIbTitleLeft = null;
        target.mTvTitleMiddle = null;
        target.mTvTitleRight = null;
        target.mEdtTitle = null;
        target.mEdtContent = null;
        target.mRecyclerView = null;
        target.mIbtnSelectImg = null;
    }
}
