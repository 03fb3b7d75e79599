/*
 * Binds FinancialFragment's four view fields to their views by resource id, and clears them again
 * on unbind. Each pair of calls first finds the view, failing with the quoted field name in its
 * message if the id is missing from the layout. It then casts the view to the field's declared
 * type.
 */
package com.cn.jalnevan.ui.fragment.home;

import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.jalnevan.R;

public class FinancialFragment$$ViewBinder<T extends FinancialFragment> implements ButterKnife.ViewBinder<T> {
    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.tablayout_fm_financial_title, "field 'mTablayout'");
      target.mTablayout = finder.castView(view, R.id.tablayout_fm_financial_title, "field 'mTablayout'");
      view = finder.findRequiredView(source, R.id.viewpager_fm_financial_show, "field 'mViewpager'");
      target.mViewpager = finder.castView(view, R.id.viewpager_fm_financial_show, "field 'mViewpager'");
      view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft'");
      target.mIbTitleLeft = finder.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'");
      view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitle'");
      target.mTvTitle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitle'");
    }

    @Override
    public void unbind(T target) {
      // Nulling the fields drops the fragment's references to views that are being released.
      target.mTablayout = null;
      target.mViewpager = null;
      target.mIbTitleLeft = null;
      target.mTvTitle = null;
    }
}
