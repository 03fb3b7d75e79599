/*
 * Shows one forum section: its title, header image and description come from the launching intent.
 * A tabbed pager lists the section's topics in three fragments that differ only by type. The right
 * title button, shown only when the intent's state is 0, opens the topic screen for this section,
 * or the login screen if the user is not logged in. The left button closes the screen. The sid
 * read in initData is the value every fragment and the topic screen receive.
 */
package com.cn.jalnevan.ui.activity.community;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.common.App;
import com.cn.jalnevan.module.base.BaseActivity;
import com.cn.jalnevan.ui.fragment.community.TopocListSectionFragmemt;
import com.cn.jalnevan.util.UiHelper;
import com.cn.jalnevan.util.fan_utils.ImageLoaderUtils;

import java.util.ArrayList;

/**
 * 描述: 专栏标题
 */
public class SectionActivity extends BaseActivity {

    @Bind(R.id.tablayout_ac_section)
    TabLayout mTablayout;
    @Bind(R.id.collapse_toolbar_ac_section)
    CollapsingToolbarLayout mCollapseToolbar;
    @Bind(R.id.viewpager_ac_section)
    ViewPager mViewpager;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitle;
    @Bind(R.id.tv_ac_section_explain)
    TextView mTvExplain;
    @Bind(R.id.ibtn_title_right)
    ImageButton mIbtnTitleRight;
    @Bind(R.id.im_ac_section_headerimg)
    ImageView mImHeader;

    /**
     * Section id from the intent, 0 when the extra is missing; it is passed to each tab fragment
     * and to the topic screen.
     */
    private int mSid;
    private String mName;
    private String mImageUrl;
    /**
     * Parallel lists: the fragment at each index is shown under the title at the same index, so
     * both must be filled in the same order.
     */
    private ArrayList<Fragment> mShowItmes = new ArrayList<>();
    private ArrayList<String> mShowTitles = new ArrayList<>();

    @Override
    protected void initWidget() {
        super.initWidget();
    }

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mSid = intent.getIntExtra("bbs_section_sid", 0);
        mName = intent.getStringExtra("bbs_section_name");
        mTvTitle.setText(mName);
        mImageUrl = intent.getStringExtra("bbs_section_img");
        int state = intent.getIntExtra("bbs_section_state", 0);
        String explain = intent.getStringExtra("bbs_section_explain");
        ImageLoaderUtils.display(getBaseContext(), mImHeader, mImageUrl);
        mTvExplain.setText(explain);

        // State 0 shows the button; any other value hides it, e.g. 1 makes it GONE so no space is
        // kept for it.
        mIbtnTitleRight.setVisibility(state == 0 ? View.VISIBLE : View.GONE);
        mIbtnTitleRight.setImageResource(R.mipmap.community_nav_btn_release_default);
        setupViewPager();
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_section;
    }


    /**
     * Appends to both lists, so it expects to run once per activity; a second call would duplicate
     * the tabs.
     */
    private void setupViewPager() {
        Bundle allBundle = new Bundle();
        allBundle.putInt("bundle_topiclist_sid", mSid);
        allBundle.putInt("bundle_topiclist_type", 0);//0，全部 1，精华 2，最热
        TopocListSectionFragmemt allFragment = TopocListSectionFragmemt.newInstance(allBundle);

        Bundle fineBundle = new Bundle();
        fineBundle.putInt("bundle_topiclist_sid", mSid);
        fineBundle.putInt("bundle_topiclist_type", 1);
        TopocListSectionFragmemt fineFragment = TopocListSectionFragmemt.newInstance(fineBundle);

        Bundle hotBundle = new Bundle();
        hotBundle.putInt("bundle_topiclist_sid", mSid);
        hotBundle.putInt("bundle_topiclist_type", 2);
        TopocListSectionFragmemt hotFragment = TopocListSectionFragmemt.newInstance(hotBundle);

        mShowItmes.add(allFragment);
        mShowItmes.add(fineFragment);
        mShowItmes.add(hotFragment);
        mShowTitles.add("全部");
        mShowTitles.add("精华");
        mShowTitles.add("最热");
        // A limit of 3 with three pages keeps every tab's fragment alive while switching, so none
        // is destroyed and recreated.
        mViewpager.setOffscreenPageLimit(3);
        mViewpager.setAdapter(new FragmentPagerAdapter(getSupportFragmentManager()) {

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
        mTablayout.setTabMode(TabLayout.MODE_SCROLLABLE);
        // Tabs are created from the adapter's page titles, so this must follow setAdapter.
        mTablayout.setupWithViewPager(mViewpager);
    }


    @OnClick({R.id.ib_title_left, R.id.ibtn_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.ibtn_title_right:
                // The stored login flag defaults to false, so an unset flag sends the user to
                // login.
                boolean isload = App.get("isload", false);
                if (!isload) {
                    //去登陆
                    UiHelper.showLoginActivity(SectionActivity.this);
                } else {
                    UiHelper.showTopicActivity(SectionActivity.this, mSid);
                }
                break;
        }
    }
}
