/*
 * Shows three swipeable tabs, each a list fragment told by an int argument which kind of welfare
 * item it covers. getLayout names the layout. initEventAndData sets the title and calls initData,
 * which reads the bound views, so binding must already have run. initData builds the pages, hands
 * them to a pager adapter and links the tab bar to the pager so taps and swipes stay in step. The
 * back button closes the activity.
 */
package com.cn.jalnevan.ui.activity.personal;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.ui.fragment.b.InterestListFragmentB;
import com.cn.jalnevan.ui.fragment.b.RedListFragmentB;

import java.util.ArrayList;

public class MyWelfareActivity extends FBaseActivity {

    @Bind(R.id.tablayout_ac_mywelfare)
    TabLayout mTablayout;
    @Bind(R.id.viewpager_ac_mywalfare)
    ViewPager mViewpager;
    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitle;
    @Bind(R.id.tv_title_right)
    TextView mTvTitleRight;
    @Bind(R.id.ibtn_title_right)
    ImageButton mIbtnTitleRight;
    @Bind(R.id.rl_title_rl)
    RelativeLayout mRlTitleRl;
    /**
     * Filled once in initData and never cleared. Calling initData a second time would append three
     * more pages and titles to the same lists.
     */
    private ArrayList<Fragment> mShowItmes = new ArrayList<>();
    private ArrayList<String> mShowTitles = new ArrayList<>();

    public MyWelfareActivity() {
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_welfare;
    }

    @Override
    protected void initEventAndData() {
        mTvTitle.setText("我的福利");
        initData();
    }

    /**
     * Types 0, 1 and 2 go to red, interest and experience. The last two are both
     * InterestListFragmentB and differ only by type. mShowItmes and mShowTitles are read at the same
     * position, so each fragment and its title must be added at the same index.
     */
    void initData() {
        // Each fragment gets its own Bundle whose only entry is bundle_welfare_type, passed in
        // through newInstance.
        Bundle arg1 = new Bundle();
        arg1.putInt("bundle_welfare_type", 0);
        RedListFragmentB red = RedListFragmentB.newInstance(arg1);

        Bundle arg2 = new Bundle();
        arg2.putInt("bundle_welfare_type", 1);
        InterestListFragmentB interest = InterestListFragmentB.newInstance(arg2);

        Bundle arg3 = new Bundle();
        arg3.putInt("bundle_welfare_type", 2);
        InterestListFragmentB experience = InterestListFragmentB.newInstance(arg3);

        mShowItmes.add(red);
        mShowItmes.add(interest);
        mShowItmes.add(experience);
        mShowTitles.add("红包");
        mShowTitles.add("加息券");
        mShowTitles.add("体验金");
        // The adapter holds no list of its own; getItem, getCount and getPageTitle all read the
        // activity's lists at call time. With three entries the pager shows positions 0 to 2, and
        // position 1 pairs the interest fragment with the second title.
        mViewpager.setAdapter(new FragmentPagerAdapter(this.getSupportFragmentManager()) {
            public Fragment getItem(int position) {
                return MyWelfareActivity.this.mShowItmes.get(position);
            }

            public int getCount() {
                return MyWelfareActivity.this.mShowItmes.size();
            }

            public CharSequence getPageTitle(int position) {
                return MyWelfareActivity.this.mShowTitles.get(position);
            }
        });
        // MODE_FIXED: the three tabs share the bar width and do not scroll.
        this.mTablayout.setTabMode(TabLayout.MODE_FIXED);
        // setupWithViewPager builds the tabs from the adapter's getCount and getPageTitle, giving
        // three tabs here. That is why it follows setAdapter.
        this.mTablayout.setupWithViewPager(this.mViewpager);
    }

    /**
     * Bound only to the back button, through the listener the view binder sets.
     */
    @OnClick({R.id.ib_title_left})
    public void onClick() {
        this.finish();
    }
}
