/*
 * Binds account transaction records into a timeline-style list, with each record shown on either
 * the left or the right of a central line depending on its sign flag. The first row gets a red
 * highlighted style and every later row gets a white and grey style, and the two checks are made
 * independently on every bind. Rows are recycled, so every branch resets backgrounds, colors,
 * icons, text and visibility instead of relying on the layout's defaults.
 */
package com.cn.jalnevan.ui.adapter.b;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.jalnevan.R;
import com.cn.jalnevan.module.entity.b.AccountLogEntity;
import com.cn.jalnevan.util.SharedPreferenceUtils;
import com.cn.jalnevan.util.UiUtils;

import java.util.List;

/**
 * 账户交易记录适配器
 */

public class AccountLogAdapterB extends BaseQuickAdapter<AccountLogEntity, BaseViewHolder> {


    /**
     * Context supplied at construction; used for resource lookups and preference reads while
     * binding.
     */
    private Context mContext;

    /**
     * Read again from shared preferences on every bind.
     */
    private boolean mIsfirsttime;


    public AccountLogAdapterB(Context context, List<AccountLogEntity> data) {

        // Every row inflates the same layout; both the left and the right halves exist in each row
        // and are switched by visibility.
        super(R.layout.item_time, data);
        this.mContext = context;
    }


    @Override
    protected void convert(BaseViewHolder helper, AccountLogEntity item) {

        int plus_minus = item.plus_minus;//金额正负
        String time = item.addTime;//时间
        String amount = item.amount;//金额
        String type = item.type;//类型


        // The position is read from the holder; only the value 0 selects the highlighted styling
        // below.
        int position = helper.getAdapterPosition();
        mIsfirsttime = SharedPreferenceUtils.getBoolean(mContext, "is_firsttime_going", false);

        View mViewItemTimePoint = helper.getView(R.id.view_item_time_point);

        //右边
        TextView mTvRightType = (TextView) helper.getView(R.id.tv_item_account_new_right_type);
        TextView mTvRightAmount = (TextView) helper.getView(R.id.tv_item_account_new_right_amount);
        RelativeLayout mRLTimeRight = (RelativeLayout) helper.getView(R.id.rL_item_time_right);
        //左边
        TextView mTvLeftType = (TextView) helper.getView(R.id.tv_item_account_new_left_type);
        TextView mTvLeftAmount = (TextView) helper.getView(R.id.tv_item_account_new_left_amount);
        RelativeLayout mRLTimeLeft = (RelativeLayout) helper.getView(R.id.rL_item_time_left);
        //时间
        TextView mTvRightDate = (TextView) helper.getView(R.id.tv_item_time_data_right);
        TextView mTvLeftDate = (TextView) helper.getView(R.id.tv_item_time_data_left);


        // Position 0 gets red backgrounds, white type and amount text, red dates and the normal
        // clock icon. Every later row gets white backgrounds, red type and amount text, grey dates
        // and the disabled icon. Both branches set the same properties, so a recycled view never
        // keeps the other row's style.
        if (position == 0) {
            //position==0，item背景为横梁
            mRLTimeLeft.setBackgroundResource(R.mipmap.zjjl_tb_bg_red_left);
            mRLTimeRight.setBackgroundResource(R.mipmap.zjjl_tb_bg_red_right);
            mViewItemTimePoint.setBackgroundResource(R.mipmap.wdhk_icon_point_red);
            mTvRightType.setTextColor(Color.WHITE);
            mTvRightAmount.setTextColor(Color.WHITE);
            mTvLeftType.setTextColor(Color.WHITE);
            mTvLeftAmount.setTextColor(Color.WHITE);
            mTvRightDate.setTextColor(Color.RED);
            mTvLeftDate.setTextColor(Color.RED);
            Resources res = mContext.getResources();
            Drawable drawable = res.getDrawable(R.mipmap.time_icon_normal);
            // setCompoundDrawables draws nothing without bounds, so the drawable is sized to its
            // minimum width and height before it is attached to both date labels.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvRightDate.setCompoundDrawables(drawable, null, null, null);
            mTvLeftDate.setCompoundDrawables(drawable, null, null, null);
        } else {
            //item背景为竖梁
            mRLTimeLeft.setBackgroundResource(R.mipmap.zjjl_tb_bg_wihte_left);
            mRLTimeRight.setBackgroundResource(R.mipmap.zjjl_tb_bg_white_right);
            mViewItemTimePoint.setBackgroundResource(R.mipmap.wdhk_icon_point_grey);


            mTvRightType.setTextColor(Color.RED);
            mTvRightAmount.setTextColor(Color.RED);
            mTvLeftType.setTextColor(Color.RED);
            mTvLeftAmount.setTextColor(Color.RED);
            mTvRightDate.setTextColor(UiUtils.getColorGray());
            mTvLeftDate.setTextColor(UiUtils.getColorGray());
            Resources res = mContext.getResources();
            Drawable drawable = res.getDrawable(R.mipmap.time_icon_disable);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            mTvRightDate.setCompoundDrawables(drawable, null, null, null);
            mTvLeftDate.setCompoundDrawables(drawable, null, null, null);
        }

        // A plus_minus of 1 puts the record on the left with a plain ￥ amount. Any other value,
        // including 0, puts it on the right with a leading minus. For an amount of "50.00" the
        // left text reads ￥50.00 and the right text reads - ￥50.00.
        if (plus_minus == 1) {
            // INVISIBLE rather than GONE keeps the hidden half's space in the row's layout.
            mRLTimeRight.setVisibility(View.INVISIBLE);
            mTvRightDate.setVisibility(View.INVISIBLE);
            //收益
            mRLTimeLeft.setVisibility(View.VISIBLE);
            mTvLeftDate.setVisibility(View.VISIBLE);
            mTvLeftAmount.setText("￥" + amount);
            mTvLeftType.setText(type);
            mTvLeftDate.setText(time);//支出时间跟收益时间
        } else {
            mRLTimeLeft.setVisibility(View.INVISIBLE);
            mTvLeftDate.setVisibility(View.INVISIBLE);
            //支出
            mRLTimeRight.setVisibility(View.VISIBLE);
            mTvRightDate.setVisibility(View.VISIBLE);
            mTvRightAmount.setText("- " + "￥" + amount);
            mTvRightType.setText(type);
            mTvRightDate.setText(time);//支出时间跟收益时间


        }
    }


}
