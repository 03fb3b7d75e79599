/*
 * Wires the activity's view fields and click handling once the layout is inflated. bind looks up
 * each required view by id, casts it into the matching field on the target, and gives the emoji,
 * send and back buttons a debouncing listener that forwards to target.onClick. unbind clears the
 * seven fields that bind set, so the target keeps no view references.
 */
package com.cn.jalnevan.ui.activity.community;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

public class TopicDetailActivityCopy$$ViewBinder<T extends TopicDetailActivityCopy> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // ButterKnife's findRequiredView throws with the quoted description when the id is absent, so
    // every id below must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.recyclerview_ac_bbsdetail_reply_copy, "field 'mRecyclerViewReply'");
    target.mRecyclerViewReply = finder.castView(view, R.id.recyclerview_ac_bbsdetail_reply_copy, "field 'mRecyclerViewReply'");
    view = finder.findRequiredView(source, R.id.pb_ac_bbsdetail_pb_copy, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.pb_ac_bbsdetail_pb_copy, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.refreshlayout_ac_bbsdetail_copy, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refreshlayout_ac_bbsdetail_copy, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.rl_title_rl, "field 'mRlTitleRl'");
    target.mRlTitleRl = finder.castView(view, R.id.rl_title_rl, "field 'mRlTitleRl'");
    view = finder.findRequiredView(source, R.id.im_ac_bbsdetail_emoji_copy, "field 'mImEmoji' and method 'onClick'");
    target.mImEmoji = finder.castView(view, R.id.im_ac_bbsdetail_emoji_copy, "field 'mImEmoji'");
    // The listener goes on the view just cast into mImEmoji. The debouncing listener drops
    // repeated clicks before doClick runs, and this comes on top of the activity's own one-second
    // check in onClick.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.edt_ac_bbsdetail_content_copy, "field 'mEditContent'");
    target.mEditContent = finder.castView(view, R.id.edt_ac_bbsdetail_content_copy, "field 'mEditContent'");
    view = finder.findRequiredView(source, R.id.im_ac_bbsdetail_send_copy, "field 'mImSend' and method 'onClick'");
    target.mImSend = finder.castView(view, R.id.im_ac_bbsdetail_send_copy, "field 'mImSend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
    // The back button gets only a click listener and no field, so unbind has nothing to clear for
    // it.
    view = finder.findRequiredView(source, R.id.ib_title_community_back,"method 'onClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(View p0) {
          target.onClick(p0);
        }
      });
  }

  /**
   * Only the fields that bind assigned are nulled; the click listeners stay attached to their
   * views.
   */
  @Override public void unbind(T target) {
    target.mRecyclerViewReply = null;
    target.mProgressBar = null;
    target.mRefreshLayout = null;
    target.mRlTitleRl = null;
    target.mImEmoji = null;
    target.mEditContent = null;
    target.mImSend = null;
  }
}
