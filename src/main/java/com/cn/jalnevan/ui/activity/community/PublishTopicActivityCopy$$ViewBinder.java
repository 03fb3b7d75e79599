/*
 * Binds the publish-topic screen's views to the activity's fields by resource id, and routes
 * clicks on the back button, the publish text and the image picker to the activity's shared
 * onClick. bind must run before the activity reads those fields. unbind clears every field that
 * bind set.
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

public class PublishTopicActivityCopy$$ViewBinder<T extends PublishTopicActivityCopy>
        implements ButterKnife.ViewBinder<T> {

    /**
     * Each lookup passes a string naming the field and method, which ButterKnife uses in its error
     * message when the required view is absent from the layout.
     */
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onClick'");
        target.mIbTitleLeft = finder.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'");
        // All three click listeners call the same target.onClick, which tells the views apart by
        // id. DebouncingOnClickListener filters rapid repeat clicks before they reach it.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitleMiddle'");
        target.mTvTitleMiddle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitleMiddle'");
        // The title-right view is both a field and a click source because the activity toggles its
        // clickability while a publish is in flight.
        view = finder.findRequiredView(source, R.id.tv_title_right, "field 'mTvTitleRight' and method 'onClick'");
        target.mTvTitleRight = finder.castView(view, R.id.tv_title_right, "field 'mTvTitleRight'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

        view = finder.findRequiredView(source, R.id.edt_ac_topic_title_copy, "field 'mEdtTitle'");
        target.mEdtTitle = finder.castView(view, R.id.edt_ac_topic_title_copy, "field 'mEdtTitle'");

        view = finder.findRequiredView(source, R.id.recyclerview_ac_topic_copy, "field 'mRecyclerView'");
        target.mRecyclerView = finder.castView(view, R.id.recyclerview_ac_topic_copy, "field 'mRecyclerView'");

        view = finder.findRequiredView(source, R.id.im_ac_topic_select_image_copy, "field 'mIbtnSelectImg' and method 'onClick'");
        target.mIbtnSelectImg = finder.castView(view, R.id.im_ac_topic_select_image_copy, "field 'mIbtnSelectImg'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });

    }

    /**
     * Nulls each field that bind assigned, so after unbind any read of these views in the activity
     * yields null.
     */
    @Override
    public void unbind(T target) {
        target.mIbTitleLeft = null;
        target.mTvTitleMiddle = null;
        target.mTvTitleRight = null;
        target.mEdtTitle = null;
        target.mRecyclerView = null;
        target.mIbtnSelectImg = null;
    }
}
