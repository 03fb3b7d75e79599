/*
 * Builds the finance screen: a tab strip over a pager of four pages, three project lists and one
 * experience-money page. The factory stores four type values as arguments and initBundle copies
 * them into fields. initData passes the first three to the project-list pages, then attaches the
 * pager adapter and links the tabs to it. Two event-bus handlers let other parts of the app switch
 * the visible page.
 */
package com.cn.jalnevan.ui.fragment.home;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;

import com.cn.jalnevan.R;
import com.cn.jalnevan.bus.FirstEvent;
import com.cn.jalnevan.bus.WebEvent;
import com.cn.jalnevan.module.base.BaseFragment;
import com.cn.jalnevan.ui.fragment.ExperienceMoneyFrgment;
import com.cn.jalnevan.ui.fragment.ProjectListFragmentNew;
import com.orhanobut.logger.Logger;

import java.util.ArrayList;

import org.greenrobot.eventbus.Subscribe;

public class FinancialFragment extends BaseFragment {

    @Bind(R.id.tablayout_fm_financial_title)
    TabLayout mTablayout;
    @Bind(R.id.viewpager_fm_financial_show)
    ViewPager mViewpager;
    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitle;

    /**
     * Filled from the arguments in initBundle; zero when the bundle or a key is absent.
     */
    int mType0;
    int mType1;
    int mType2;
    int mType3;
    /**
     * Pages and titles are matched by index, so both lists must be filled in the same order.
     */
    private ArrayList<Fragment> mShowItmes = new ArrayList<>();
    private ArrayList<String> mShowTitles = new ArrayList<>();


    public static FinancialFragment newInstance(int type0, int type1, int type2, int type3) {
        Bundle bundle = new Bundle();
        bundle.putInt("type0", type0);
        bundle.putInt("type1", type1);
        bundle.putInt("type2", type2);
        bundle.putInt("type3", type3);

        FinancialFragment financialFragment = new FinancialFragment();
        financialFragment.setArguments(bundle);
        return financialFragment;
    }

    @Override
    protected void initBundle(Bundle bundle) {
        super.initBundle(bundle);
        if (bundle != null) {
            mType0 = bundle.getInt("type0");
            mType1 = bundle.getInt("type1");
            mType2 = bundle.getInt("type2");
            mType3 = bundle.getInt("type3");
        }
    }

    @Override
    protected void initData() {

        // Clearing first drops pages from any earlier run before the four are added again.
        mShowItmes.clear();
        Bundle bundle = new Bundle();
        bundle.putInt("bundle_projectlist_type", mType0);
        // Each project-list page gets its type from the matching field and a flag of 0.
        bundle.putInt("bundle_projectlist_flag", 0);
        ProjectListFragmentNew projectListFragment0 = ProjectListFragmentNew.newInstance(bundle);


        Bundle bundle1 = new Bundle();
        bundle1.putInt("bundle_projectlist_type", mType1);
        bundle1.putInt("bundle_projectlist_flag", 0);
        ProjectListFragmentNew projectListFragment1 = ProjectListFragmentNew.newInstance(bundle1);


        Bundle bundle2 = new Bundle();
        bundle2.putInt("bundle_projectlist_type", mType2);
        bundle2.putInt("bundle_projectlist_flag", 0);
        ProjectListFragmentNew projectListFragment2 = ProjectListFragmentNew.newInstance(bundle2);


        mShowItmes.add(projectListFragment0);
        mShowItmes.add(projectListFragment1);
        mShowItmes.add(projectListFragment2);
        mShowItmes.add(new ExperienceMoneyFrgment());

        // One title per page, in the same order as mShowItmes.
        mShowTitles.add("全部");
        mShowTitles.add("新手");
        mShowTitles.add("普通");
        mShowTitles.add("体验");


        // A limit of 3 keeps up to three pages on each side of the current one alive. With four
        // pages, none is destroyed while swiping.
        mViewpager.setOffscreenPageLimit(3);
        mViewpager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mShowItmes.get(position);
            }

            @Override
            public int getCount() {
                return mShowItmes.size();
            }

            @Override
            public CharSequence getPageTitle(int position) {
                return mShowTitles.get(position);
            }


        });
        // Scrollable mode lets the tabs scroll sideways instead of squeezing to fit.
        // setupWithViewPager then builds one tab per page from getPageTitle.
        mTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        mTablayout.setupWithViewPager(mViewpager);

    }

    @Override
    public void onResume() {
        super.onResume();


    }

    @Override
    protected void initWidget(View root) {
        super.initWidget(root);
        mTvTitle.setText("理财");
        // The shared title bar shows a fixed title, and its left button is hidden on this screen.
        mIbTitleLeft.setVisibility(View.GONE);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_financial;
    }


    @Subscribe
    public void onEventMainThread(FirstEvent event) {

        Logger.e("first");
        // Jumps without animation to index 1, the second tab, which holds the project list built
        // from mType1.
        mViewpager.setCurrentItem(1,false);

    }


    @Subscribe
    public void onEventMainThread(WebEvent event) {

        Logger.e("webEvent");
        // The index comes straight from the event; ViewPager clamps a value outside 0 to 3 to the
        // nearest page.
        mViewpager.setCurrentItem(event.type,false);

    }


}
