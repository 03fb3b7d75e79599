/*
 * Two-tab screen. Each tab holds an ArticleListFragmentB, and the pages are shown in a ViewPager
 * whose tabs come from a TabLayout. initEventAndData builds both fragments from their own bundles
 * and fills the parallel fragment and title lists. It then wraps the lists in CommonPageAdapter,
 * and setupWithViewPager takes its tabs from that adapter.
 */
package com.cn.jalnevan.ui.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.ui.adapter.CommonPageAdapter;
import com.cn.jalnevan.ui.fragment.b.ArticleListFragmentB;
import com.cn.jalnevan.util.ToolbarUtils;

import java.util.ArrayList;

/**
 * @Description: 公告
 */
public class ArticleActivity extends FBaseActivity{


    @Bind(R.id.tablayout_ac_article_title)
    TabLayout mTablayout;
    @Bind(R.id.viewpager_ac_article_show)
    ViewPager mViewpager;
    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitleMiddle;

    /**
     * Parallel lists: index 0 pairs fragment1 with the first title and index 1 pairs fragment2
     * with the second. Their sizes must match.
     */
    private ArrayList<Fragment> mShowItmes = new ArrayList<>();
    private ArrayList<String> mShowTitles = new ArrayList<>();

    @OnClick(R.id.ib_title_left)
    public void onClick() {
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_article;
    }

    @Override
    protected void initEventAndData() {
        ToolbarUtils.setToobarTile(mTvTitleMiddle, "公告");

        Bundle bundle = new Bundle();
        // Each page gets its own bundle, so the two fragments differ only in bundle_article_type:
        // 1 for the first tab and 2 for the second.
        bundle.putInt("bundle_article_type", 1);

        Bundle bundle1 = new Bundle();
        bundle1.putInt("bundle_article_type", 2);

        Fragment fragment1 = ArticleListFragmentB.newInstance(bundle);
        Fragment fragment2 = ArticleListFragmentB.newInstance(bundle1);
        // Clearing first keeps each list at exactly two entries even if initEventAndData runs
        // again.
        mShowItmes.clear();
        mShowTitles.clear();
        mShowItmes.add(fragment1);
        mShowItmes.add(fragment2);

        mShowTitles.add("公告");
        mShowTitles.add("新闻");

        CommonPageAdapter adapter = new CommonPageAdapter(getSupportFragmentManager(),
                mShowItmes, mShowTitles);
        mViewpager.setAdapter(adapter);
        // This runs after setAdapter, so the tabs are built from the two pages already in the
        // pager.
        mTablayout.setupWithViewPager(mViewpager);
    }
}
