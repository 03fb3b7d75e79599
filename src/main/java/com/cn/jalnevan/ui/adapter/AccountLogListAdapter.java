/*
 * Fills a list of account log rows laid out as a two-sided time line. getView reuses a recycled
 * row when it can, keeping its ViewHolder in the view tag. It then takes the entry at the position
 * from mDatas and styles the row by whether it is the first one. The amount is shown on the left
 * for plus_minus 1 and on the right otherwise. Because rows are recycled, every property one
 * branch sets is also set by the other branch, so no styling carries over from a previous item.
 */
package com.cn.jalnevan.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.entity.AccountLogList;
import com.cn.jalnevan.util.SharedPreferenceUtils;
import com.cn.jalnevan.util.UiUtils;

import java.util.List;

public class AccountLogListAdapter extends LrBaseAdapter<AccountLogList.ResultBean.ListBean> {
    private boolean mIsfirsttime;

    public AccountLogListAdapter(List<AccountLogList.ResultBean.ListBean> datas, Context context) {
        super(datas, context);
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A null convertView means there is no row to recycle, so a new one is inflated, its
        // holder is bound once and the holder is kept in the tag; later calls read it back instead
        // of looking up the views again.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_time, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        AccountLogList.ResultBean.ListBean item = mDatas.get(position);

        int plus_minus = item.plus_minus;
        String time = item.addTime;
        String amount = item.amount;
        String type = item.type;

        mIsfirsttime = SharedPreferenceUtils.getBoolean(mContext, "is_firsttime_going", false);
        // Only the first row gets the red backgrounds, white type and amount text and red dates;
        // every other row gets white backgrounds, red type and amount text and gray dates.
        if (position == 0) {
            holder.mRLTimeLeft.setBackgroundResource(R.mipmap.zjjl_tb_bg_red_left);
            holder.mRLTimeRight.setBackgroundResource(R.mipmap.zjjl_tb_bg_red_right);
            holder.mViewItemTimePoint.setBackgroundResource(R.mipmap.wdhk_icon_point_red);
            holder.mTvRightType.setTextColor(Color.WHITE);
            holder.mTvRightAmount.setTextColor(Color.WHITE);
            holder.mTvLeftType.setTextColor(Color.WHITE);
            holder.mTvLeftAmount.setTextColor(Color.WHITE);
            holder.mTvRightDate.setTextColor(Color.RED);
            holder.mTvLeftDate.setTextColor(Color.RED);
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.time_icon_normal);
            // setCompoundDrawables draws nothing for a drawable with empty bounds, so the bounds
            // are set to its minimum size first; the same drawable object is then placed on both
            // date views.
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.mTvRightDate.setCompoundDrawables(drawable, null, null, null);
            holder.mTvLeftDate.setCompoundDrawables(drawable, null, null, null);
        } else {
            holder.mRLTimeLeft.setBackgroundResource(R.mipmap.zjjl_tb_bg_wihte_left);
            holder.mRLTimeRight.setBackgroundResource(R.mipmap.zjjl_tb_bg_white_right);
            holder.mViewItemTimePoint.setBackgroundResource(R.mipmap.wdhk_icon_point_grey);
            holder.mTvRightType.setTextColor(Color.RED);
            holder.mTvRightAmount.setTextColor(Color.RED);
            holder.mTvLeftType.setTextColor(Color.RED);
            holder.mTvLeftAmount.setTextColor(Color.RED);
            holder.mTvRightDate.setTextColor(UiUtils.getColorGray());
            holder.mTvLeftDate.setTextColor(UiUtils.getColorGray());
            Drawable drawable = mContext.getResources().getDrawable(R.mipmap.time_icon_disable);
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            holder.mTvRightDate.setCompoundDrawables(drawable, null, null, null);
            holder.mTvLeftDate.setCompoundDrawables(drawable, null, null, null);
        }

        // Any plus_minus other than 1 takes the right side. An amount of "100" shows as ￥100 on
        // the left when plus_minus is 1, and as - ￥100 on the right otherwise. The unused side is
        // made INVISIBLE, which, unlike GONE, keeps its space in the layout.
        if (plus_minus == 1) {//正数
            holder.mRLTimeRight.setVisibility(View.INVISIBLE);
            holder.mTvRightDate.setVisibility(View.INVISIBLE);
            holder.mRLTimeLeft.setVisibility(View.VISIBLE);
            holder.mTvLeftDate.setVisibility(View.VISIBLE);
            holder.mTvLeftAmount.setText("￥" + amount);
            holder.mTvLeftType.setText(type);
            holder.mTvLeftDate.setText(time);
        } else {//负数
            holder.mRLTimeLeft.setVisibility(View.INVISIBLE);
            holder.mTvLeftDate.setVisibility(View.INVISIBLE);
            holder.mRLTimeRight.setVisibility(View.VISIBLE);
            holder.mTvRightDate.setVisibility(View.VISIBLE);
            holder.mTvRightAmount.setText("- ￥" + amount);
            holder.mTvRightType.setText(type);
            holder.mTvRightDate.setText(time);
        }
        return convertView;
    }

    /**
     * Holds the nine row views; the constructor fills them through ButterKnife.bind, which uses
     * the AccountLogListAdapter$ViewHolder$$ViewBinder class for this holder.
     */
    public static class ViewHolder {
        @Bind(R.id.view_item_time_point)
        View mViewItemTimePoint;
        @Bind(R.id.tv_item_account_new_right_type)
        TextView mTvRightType;
        @Bind(R.id.tv_item_account_new_right_amount)
        TextView mTvRightAmount;
        @Bind(R.id.rL_item_time_right)
        RelativeLayout mRLTimeRight;
        @Bind(R.id.tv_item_account_new_left_type)
        TextView mTvLeftType;
        @Bind(R.id.tv_item_account_new_left_amount)
        TextView mTvLeftAmount;
        @Bind(R.id.rL_item_time_left)
        RelativeLayout mRLTimeLeft;
        @Bind(R.id.tv_item_time_data_right)
        TextView mTvRightDate;
        @Bind(R.id.tv_item_time_data_left)
        TextView mTvLeftDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);
        }
    }
}
