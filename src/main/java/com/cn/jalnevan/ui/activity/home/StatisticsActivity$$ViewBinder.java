/*
 * Resolves nine views of the statistics screen and stores each one in a StatisticsActivity field:
 * the title bar, the banner, three total text views, the refresh layout, the root layout and the
 * scroll view. It also makes the title-bar image button call onClick. unbind sets all nine fields
 * back to null, which mirrors bind field for field.
 */
package com.cn.jalnevan.ui.activity.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.bigkoo.convenientbanner.ConvenientBanner;
import com.cn.jalnevan.R;
import com.zhy.android.percent.support.PercentLinearLayout;

public class StatisticsActivity$$ViewBinder<T extends com.cn.jalnevan.ui.activity.home.StatisticsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // This screen's back button uses the id ib_ac_statistics_title, not the ib_title_left id that
    // the other screens use.
    view = finder.findRequiredView(source, R.id.ib_ac_statistics_title, "field 'mIbTitleLeft' and method 'onClick'");
    target.mIbTitleLeft = finder.castView(view, R.id.ib_ac_statistics_title, "field 'mIbTitleLeft'");
    // Clicks are debounced, so a double tap calls onClick, and so finish, only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ac_statistics_title, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_ac_statistics_title, "field 'mTvTitle'");
    // castView requires this view to be the library's ConvenientBanner, because the activity later
    // passes it to BannerUtil and calls its page-turning methods.
    view = finder.findRequiredView(source, R.id.cb_ac_static_convenientBanner, "field 'mBanner'");
    target.mBanner = finder.castView(view, R.id.cb_ac_static_convenientBanner, "field 'mBanner'");
    // These three TextViews receive the amountTotal, collectInterestTotal and userSize strings
    // that getStatData writes after a successful reply.
    view = finder.findRequiredView(source, R.id.tv_statistics_amounttotal, "field 'mTvAmounTtotal'");
    target.mTvAmounTtotal = finder.castView(view, R.id.tv_statistics_amounttotal, "field 'mTvAmounTtotal'");
    view = finder.findRequiredView(source, R.id.tv_statistics_collectinteresttotal, "field 'mTvCollectInterestTotal'");
    target.mTvCollectInterestTotal = finder.castView(view, R.id.tv_statistics_collectinteresttotal, "field 'mTvCollectInterestTotal'");
    view = finder.findRequiredView(source, R.id.tv_statistics_userSize, "field 'mTvUserSize'");
    target.mTvUserSize = finder.castView(view, R.id.tv_statistics_userSize, "field 'mTvUserSize'");
    // Both the refresh layout and the scroll view are needed, because the activity's scroll
    // listener enables pull-to-refresh only while this scroll view is at its top.
    view = finder.findRequiredView(source, R.id.swiperefreshlayout_ac_statistics, "field 'mSwipeRefreshLayout'");
    target.mSwipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout_ac_statistics, "field 'mSwipeRefreshLayout'");
    view = finder.findRequiredView(source, R.id.activity_statistics, "field 'mActivityStatistics'");
    target.mActivityStatistics = finder.castView(view, R.id.activity_statistics, "field 'mActivityStatistics'");
    view = finder.findRequiredView(source, R.id.scrollview_ac_statistics, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.scrollview_ac_statistics, "field 'mScrollView'");
  }

  @Override
  public void unbind(T target) {
    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mBanner = null;
    target.mTvAmounTtotal = null;
    target.mTvCollectInterestTotal = null;
    target.mTvUserSize = null;
    target.mSwipeRefreshLayout = null;
    target.mActivityStatistics = null;
    target.mScrollView = null;
  }
}
