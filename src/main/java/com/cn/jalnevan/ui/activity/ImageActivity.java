/*
 * Shows one image, whose drawable resource id is passed in the intent. The back button closes the
 * screen.
 */
package com.cn.jalnevan.ui.activity;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.FBaseActivity;

public class ImageActivity extends FBaseActivity {


    @Bind(R.id.tv_title_middle)
    TextView tvTitleMiddle;
    @Bind(R.id.image)
    ImageView imageView;

    @OnClick(R.id.ib_title_left)
    public void onViewClicked() {
        finish();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_image;
    }

    @Override
    protected void initEventAndData() {
        tvTitleMiddle.setText("产品详情");

        // The "image" extra must be an Integer resource id. A missing extra fails on unboxing, and
        // a value of another type fails on the cast.
        int image = (Integer) getIntent().getSerializableExtra("image");

        imageView.setImageResource(image);
    }
}
