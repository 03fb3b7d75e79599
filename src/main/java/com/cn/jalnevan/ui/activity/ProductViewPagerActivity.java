/*
 * Reads the photo urls and the start position from the intent and builds one Glide-loaded
 * ImageView per page. A page-change listener keeps the "n/total" label in step with the selected
 * page. A missing url list becomes an empty one, which gives no pages and an empty label.
 */
package com.cn.jalnevan.ui.activity;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.cn.jalnevan.R;
import com.cn.jalnevan.common.Constant;
import com.cn.jalnevan.module.base.FBaseActivity;

import java.util.ArrayList;

/**
 * 产品图片大图浏览: full-screen pager over the photo URLs passed by UiHelper, opened at the given
 * position; tapping a photo closes the screen.
 */
public class ProductViewPagerActivity extends FBaseActivity {

    private ArrayList<String> mUrls;
    private TextView mTvIndex;

    @Override
    protected int getLayout() {
        return R.layout.activity_product_view_pager;
    }

    @Override
    protected void initEventAndData() {
        mUrls = getIntent().getStringArrayListExtra(Constant.PRODUCT_IMG_ORIGINURL);
        // Without this fallback, getCount and showIndex would dereference null.
        if (mUrls == null) {
            mUrls = new ArrayList<>();
        }
        int position = getIntent().getIntExtra(Constant.PRODUCT_IMG_POSITION, 0);
        mTvIndex = (TextView) findViewById(R.id.tv_product_photo_index);
        ViewPager pager = (ViewPager) findViewById(R.id.vp_product_photos);
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                ImageView image = new ImageView(ProductViewPagerActivity.this);
                image.setScaleType(ImageView.ScaleType.FIT_CENTER);
                // Tapping any photo closes the whole viewer, not only that page.
                image.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                });
                Glide.with(ProductViewPagerActivity.this).load(mUrls.get(position)).into(image);
                container.addView(image, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
                return image;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // Pages far from the current one are removed, and instantiateItem rebuilds them
                // and reloads the photo.
                container.removeView((View) object);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showIndex(position);
            }
        });
        // The pager clamps the requested position into range, and staying on page 0 fires no
        // onPageSelected. The label is therefore set here from getCurrentItem: position 7 with
        // three urls shows 3/3.
        pager.setCurrentItem(position);
        showIndex(pager.getCurrentItem());
    }

    private void showIndex(int position) {
        // Positions are zero-based, so position 1 of four photos shows 2/4.
        mTvIndex.setText(mUrls.isEmpty() ? "" : (position + 1) + "/" + mUrls.size());
    }
}
