/*
 * Connects CommunityActivity's annotated view fields to the inflated layout and clears them again.
 * bind looks up each id in the source, casts the view to the field's type and assigns it. The back
 * and personal buttons also get click listeners that forward to the activity's onClick(View),
 * which switches on the view id. bind has to run after the layout exists, and unbind nulls every
 * field that bind set so the activity stops referring to those views.
 */
package com.cn.jalnevan.ui.activity.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

/**
 * The type parameter lets the same binder fill fields on CommunityActivity or any subclass of it.
 */
public class CommunityActivity$$ViewBinder<T extends com.cn.jalnevan.ui.activity.community.CommunityActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once, naming the quoted field, if the id is missing from the
    // layout. A renamed id shows up as a crash at bind time rather than a null field later.
    view = finder.findRequiredView(source, R.id.ib_title_community_search, "field 'mIbSearch'");
    target.mIbSearch = finder.castView(view, R.id.ib_title_community_search, "field 'mIbSearch'");
    // This single lookup serves both the field and the click method, which is why the description
    // names both.
    view = finder.findRequiredView(source, R.id.ib_title_community_back, "field 'mIbBack' and method 'onClick'");
    target.mIbBack = finder.castView(view, R.id.ib_title_community_back, "field 'mIbBack'");
    // The debouncing listener drops a repeated click that arrives before the previous one has been
    // handled. A double tap on back therefore calls finish only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_title_community_middle, "field 'mTvMiddle'");
    target.mTvMiddle = finder.castView(view, R.id.tv_title_community_middle, "field 'mTvMiddle'");
    // The personal button shares the same onClick target; onClick tells the two buttons apart by
    // view id.
    view = finder.findRequiredView(source, R.id.ib_title_community_personal, "field 'mIbPersonal' and method 'onClick'");
    target.mIbPersonal = finder.castView(view, R.id.ib_title_community_personal, "field 'mIbPersonal'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.ib_title_community_share, "field 'mIbTitleCommunityShare'");
    target.mIbTitleCommunityShare = finder.castView(view, R.id.ib_title_community_share, "field 'mIbTitleCommunityShare'");
    view = finder.findRequiredView(source, R.id.ib_title_community_release, "field 'mIbTitleCommunityRelease'");
    target.mIbTitleCommunityRelease = finder.castView(view, R.id.ib_title_community_release, "field 'mIbTitleCommunityRelease'");
    view = finder.findRequiredView(source, R.id.rl_title_rl, "field 'mRlTitleRl'");
    target.mRlTitleRl = finder.castView(view, R.id.rl_title_rl, "field 'mRlTitleRl'");
    view = finder.findRequiredView(source, R.id.recyclerview_ac_community_topic, "field 'mTopicRecyclerview'");
    target.mTopicRecyclerview = finder.castView(view, R.id.recyclerview_ac_community_topic, "field 'mTopicRecyclerview'");
  }

  /**
   * Clears exactly the eight fields that bind assigned. Any new binding added to bind needs a
   * matching null here.
   */
  @Override
  public void unbind(T target) {
    target.mIbSearch = null;
    target.mIbBack = null;
    target.mTvMiddle = null;
    target.mIbPersonal = null;
    target.mIbTitleCommunityShare = null;
    target.mIbTitleCommunityRelease = null;
    target.mRlTitleRl = null;
    target.mTopicRecyclerview = null;
  }
}
