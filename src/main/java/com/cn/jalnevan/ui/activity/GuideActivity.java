/*
 * Builds a ViewPager whose page count is the length of the screens_guide_words array. Each page is
 * inflated, coloured and given its word, and only the last page shows the start button. Pressing
 * that button sets Constant.GUIDE_IS_FIRST to true in the "guide1.3.3" preferences, opens
 * MainActivityCopy and closes the guide.
 */
package com.cn.jalnevan.ui.activity;

import android.content.Intent;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.cn.jalnevan.R;
import com.cn.jalnevan.common.App;
import com.cn.jalnevan.common.Constant;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.ui.activity.home.MainActivityCopy;

/**
 * 引导页: a few coloured pages shown on the first start; the last one's button opens the main
 * screen.
 */
public class GuideActivity extends FBaseActivity {

    private static final int[] PAGE_COLORS = {
            R.color.guide_page1, R.color.guide_page2, R.color.guide_page3
    };

    @Override
    protected int getLayout() {
        return R.layout.activity_guide;
    }

    @Override
    protected void initEventAndData() {
        final String[] words = getResources().getStringArray(R.array.screens_guide_words);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_guide);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                // An empty word array gives zero pages and so no start button.
                return words.length;
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // instantiateItem returns the page view itself as the key object, so identity is
                // the test.
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View page = LayoutInflater.from(GuideActivity.this).inflate(R.layout.item_guide_page, container, false);
                // Colours repeat when there are more words than colours: with five words the pages
                // use colours 0, 1, 2, 0, 1.
                page.setBackgroundResource(PAGE_COLORS[position % PAGE_COLORS.length]);
                ((TextView) page.findViewById(R.id.tv_guide_word)).setText(words[position]);
                // With three words, only position 2 makes the button visible and clickable.
                if (position == words.length - 1) {
                    View start = page.findViewById(R.id.btn_guide_start);
                    start.setVisibility(View.VISIBLE);
                    start.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            goMain();
                        }
                    });
                }
                container.addView(page);
                return page;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }
        });
    }

    private void goMain() {
        // The same flag SplashActivity reads, so the next start skips the guide.
        App.getPreferencesByName("guide1.3.3").edit().putBoolean(Constant.GUIDE_IS_FIRST, true).apply();
        startActivity(new Intent(this, MainActivityCopy.class));
        // finish removes the guide from the back stack, so pressing back on the main screen does
        // not return here.
        finish();
    }
}
