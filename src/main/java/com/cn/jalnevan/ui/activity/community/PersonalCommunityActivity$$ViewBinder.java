/*
 * Binds the views of PersonalCommunityActivity's layout to its eight view fields and sends clicks
 * on the back button and the three row layouts to the activity's single onClick(View) method. bind
 * looks up each id in the given source, casts the view to the field's type and stores it in the
 * target. unbind clears the same eight fields so the activity stops holding the views. bind must
 * run before the activity reads any of these fields.
 */
package com.cn.jalnevan.ui.activity.community;

import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

import de.hdodenhof.circleimageview.CircleImageView;

public class PersonalCommunityActivity$$ViewBinder<T extends PersonalCommunityActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the quoted description instead of returning null, so every id
    // bound here must exist in the inflated layout.
    view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onClick'");
    target.mIbTitleLeft = finder.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has been
    // handled, so a quick double tap does not trigger onClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // The clicked view is passed on so the activity's onClick can switch on its id.
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.cim_ac_my_community_icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.cim_ac_my_community_icon, "field 'mIcon'");
    // The three row layouts are wired exactly like the back button; all four share one onClick.
    view = finder.findRequiredView(source, R.id.rl_ac_accountset_mytopic, "field 'mRlMyTopic' and method 'onClick'");
    target.mRlMyTopic = finder.castView(view, R.id.rl_ac_accountset_mytopic, "field 'mRlMyTopic'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_ac_my_community_notify, "field 'mRlMyNotify' and method 'onClick'");
    target.mRlMyNotify = finder.castView(view, R.id.rl_ac_my_community_notify, "field 'mRlMyNotify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_ac_my_community_collect, "field 'mRlMyCollect' and method 'onClick'");
    target.mRlMyCollect = finder.castView(view, R.id.rl_ac_my_community_collect, "field 'mRlMyCollect'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ac_my_community_nickname, "field 'mTvNickname'");
    target.mTvNickname = finder.castView(view, R.id.tv_ac_my_community_nickname, "field 'mTvNickname'");
    view = finder.findRequiredView(source, R.id.tv_ac_my_community_signature, "field 'mTvSignature'");
    target.mTvSignature = finder.castView(view, R.id.tv_ac_my_community_signature, "field 'mTvSignature'");
  }

  /**
   * Nulls exactly the fields that bind assigned; the click listeners stay on the views themselves.
   */
  @Override public void unbind(T target) {
    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mIcon = null;
    target.mRlMyTopic = null;
    target.mRlMyNotify = null;
    target.mRlMyCollect = null;
    target.mTvNickname = null;
    target.mTvSignature = null;
  }
}
