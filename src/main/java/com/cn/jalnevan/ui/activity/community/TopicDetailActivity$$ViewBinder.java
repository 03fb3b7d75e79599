/*
 * Wires TopicDetailActivity's layout views into its fields and its click handler, then releases
 * them on unbind. bind looks up each id through the Finder, which fails with the quoted
 * description if the view is missing. It then casts the view to the field's type and, for the
 * reply text view and the back button, attaches debounced listeners that forward to
 * target.onClick. unbind nulls the five view fields; the listeners stay on the views.
 */
package com.cn.jalnevan.ui.activity.community;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

public class TopicDetailActivity$$ViewBinder<T extends TopicDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.recyclerview_ac_bbsdetail_reply, "field 'mRecyclerViewReply'");
    target.mRecyclerViewReply = (RecyclerView) finder.castView(view, R.id.recyclerview_ac_bbsdetail_reply, "field 'mRecyclerViewReply'");
    view = finder.findRequiredView(source, R.id.pb_ac_bbsdetail_pb, "field 'mProgressBar'");
    target.mProgressBar = (ProgressBar) finder.castView(view, R.id.pb_ac_bbsdetail_pb, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.edt_ac_bbsdetail_reply, "field 'mEdtReply'");
    target.mEdtReply = (EditText) finder.castView(view, R.id.edt_ac_bbsdetail_reply, "field 'mEdtReply'");
    // The description names both the field and the method, so an error for a missing view reports
    // both bindings; the same view then gets the click listener below.
    view = finder.findRequiredView(source, R.id.tv_ac_bbsdetail_reply, "field 'mTvReply' and method 'onClick'");
    target.mTvReply = (TextView) finder.castView(view, R.id.tv_ac_bbsdetail_reply, "field 'mTvReply'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.refreshlayout_ac_bbsdetail, "field 'mRefreshLayout'");
    target.mRefreshLayout = (SwipeRefreshLayout) finder.castView(view, R.id.refreshlayout_ac_bbsdetail, "field 'mRefreshLayout'");
    // The back button has no field: it is looked up only to attach the listener, so unbind has
    // nothing to clear for it.
    view = finder.findRequiredView(source, R.id.ib_title_community_back, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRecyclerViewReply = null;
    target.mProgressBar = null;
    target.mEdtReply = null;
    target.mTvReply = null;
    target.mRefreshLayout = null;
  }
}
