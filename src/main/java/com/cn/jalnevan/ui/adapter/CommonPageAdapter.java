/*
 * Feeds a ViewPager from a fixed list of fragments and a parallel list of tab titles; the pager
 * asks for a page by position, and that same position indexes both lists.
 */
package com.cn.jalnevan.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * Pages of fragments with a title each (titles[i] belongs to fragments[i]).
 */
public class CommonPageAdapter extends FragmentPagerAdapter {

    /**
     * The page count comes from this list alone, so mTitles needs at least as many entries or
     * getPageTitle throws for the later pages.
     */
    private List<Fragment> mFragments;
    private List<String> mTitles;

    public CommonPageAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        mFragments = fragments;
        mTitles = titles;
    }

    @Override
    public Fragment getItem(int position) {
        return mFragments.get(position);
    }

    @Override
    public int getCount() {
        return mFragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return mTitles.get(position);
    }
}
