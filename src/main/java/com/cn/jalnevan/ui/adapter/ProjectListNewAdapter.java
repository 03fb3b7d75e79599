/*
 * Fills each row of a project list from ProjectList entries: name, novice tag, extra and yearly
 * rate, term with its unit, and a progress bar with percent text. getView reuses a row through the
 * ViewHolder kept in the view tag, so every value must be set on every call or a recycled row
 * shows the old item. The holder owns one countdown timer. updateTime ends the previous timer and
 * starts a new one when the publish time is more than 100 ms away, handing it the countdown text
 * and the now/finish layouts. After that, progress decides whether the in-progress or the finished
 * layout is shown.
 */
package com.cn.jalnevan.ui.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.entity.ProjectList;
import com.cn.jalnevan.util.LogUtil;
import com.cn.jalnevan.util.ProjectItemTimeCount;
import com.cn.jalnevan.util.TimeUtils;
import com.cn.jalnevan.widget.MySeekBar;

import java.util.Date;
import java.util.List;

public class ProjectListNewAdapter extends LrBaseAdapter<ProjectList.ResultBean.ListBean> {

    public ProjectListNewAdapter(List<ProjectList.ResultBean.ListBean> datas, Context context) {
        super(datas, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means a fresh row: inflate it, bind the holder once, and store the
        // holder in the tag for later reuse.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_new_project, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        //赋值
        ProjectList.ResultBean.ListBean item = mDatas.get(position);
        holder.mTvName.setText(item.name);
        holder.mTvIsNew.setVisibility(item.isNovice == 1 ? View.VISIBLE : View.GONE);
        //项目id
        mId = item.id;
        String addRate = item.addRate;
        // Compares strings, not numbers: "0.0" hides the tag, while "1.5" shows "+1.5%". INVISIBLE
        // rather than GONE keeps the tag's space, so the row layout does not shift.
        if (!TextUtils.equals("0.0", addRate)) {
            holder.mTvAddRate.setText("+" + addRate + "%");
            holder.mTvAddRate.setVisibility(View.VISIBLE);
        } else {
            holder.mTvAddRate.setVisibility(View.INVISIBLE);
        }
        holder.mTvYearRate.setText(item.yearRate);
        //日期
        int cycle = item.cycle;
        int cycleType = item.cycleType;
        double scales = item.scales;//进度
        // The cast truncates, so 99.9 gives 99: the bar and the layout choice use 99, while the
        // text still reads "99.9%".
        int progress = (int) scales;
        String[] cycleUnits = {"天", "周", "月", "季", "年"};
        holder.mTvDate.setText(cycle + "");
        // Clamps cycleType to 1..5 so the cycleUnits index stays within 0..4. For example, 0 shows 天 and
        // 7 shows 年.
        if (cycleType <= 0) {
            cycleType = 1;
        } else if (cycleType > 5) {
            cycleType = 5;
        }
        // After clamping, cycleType 3 picks index 2, so a cycle of 6 reads 6 月.
        holder.mTvDateType.setText(cycleUnits[cycleType - 1]);

        //默认不显示倒计时，且校验之前是否又在倒计时
        holder.mLlCountdown.setVisibility(View.GONE);


        //如果剩余时间大于100毫秒则开始计时
        long countdown = item.countdown;
        long publishTime = item.publishTime;
        long time = System.currentTimeMillis();
        // Treats publishTime as epoch milliseconds. A publish time 5,000 ms ahead gives 5000; a
        // past one gives a negative value and starts no timer.
        long countdownMillis = publishTime - time;
        Date date = TimeUtils.milliseconds2Date(time);


        // Called on every bind, so a recycled row drops the timer of its previous item before a
        // timer is set for this item.
        holder.updateTime(countdownMillis);
        LogUtil.e("counta", "position:" + position + "__countdownMillis:" + countdownMillis);


        LogUtil.e("counta", "position:" + position + "countdown:" + countdownMillis);
        LogUtil.e("counta", "date:" + date.toString());
        holder.mSeekBar.setProgress(progress);
        holder.mTvProgress.setText(scales + "%");

        // Rows under 100 show the in-progress layout and rows at 100 or more show the finished
        // one. Both branches hide the countdown again after the timer has been started.
        if (progress < 100) {
            holder.mRlNow.setVisibility(View.VISIBLE);
            holder.mRlFinish.setVisibility(View.GONE);
            holder.mLlCountdown.setVisibility(View.GONE);
        } else {
            holder.mRlNow.setVisibility(View.GONE);
            holder.mRlFinish.setVisibility(View.VISIBLE);
            holder.mLlCountdown.setVisibility(View.GONE);
        }
        return convertView;
    }

    private String mId;

    /**
     * Holds one row's views plus the timer running for that row, so the timer stays with the row
     * view it is tagged on.
     */
    static class ViewHolder {
        private ProjectItemTimeCount mTimer;
        @Bind(R.id.tv_item_new_project_name)
        TextView mTvName;
        @Bind(R.id.tv_item_new_project_new)
        TextView mTvIsNew;
        //进度
        @Bind(R.id.tv_item_new_project_progress)
        TextView mTvProgress;
        @Bind(R.id.seekbar_item_new_project)
        MySeekBar mSeekBar;
        //年化利率（%）
        @Bind(R.id.tv_item_new_project_yearrate)
        TextView mTvYearRate;
        @Bind(R.id.tv_item_new_project_yearrate_flag)
        TextView mTvYearRateFlag;
        //加息利率（%）
        @Bind(R.id.tv_item_new_project_addrate)
        TextView mTvAddRate;
        //日期
        @Bind(R.id.tv_item_new_project_projectdate)
        TextView mTvDate;
        //日期单位 天/周/月/季/年
        @Bind(R.id.tv_item_new_project_projectdateType)
        TextView mTvDateType;
        //倒计时
        @Bind(R.id.tv_item_new_project_countdown)
        TextView mTvCountdown;
        //整个项目布局
        @Bind(R.id.ll_item_new_project)
        LinearLayout mLlIsNewProject;
        @Bind(R.id.rl_item_new_project_now)
        RelativeLayout mRlNow;
        @Bind(R.id.rl_item_new_project_finish)
        RelativeLayout mRlFinish;
        @Bind(R.id.ll_item_new_project_countdown)
        LinearLayout mLlCountdown;


        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }

        /**
         * Hides the countdown, calls onFinish on any earlier timer, then starts a new one for
         * countdownMillis in 1000 ms ticks if more than 100 ms remain. The timer receives the
         * countdown text and the countdown, now and finish layouts, so it can change them while it
         * runs. A value of 100 or less leaves mTimer pointing at the earlier timer.
         */
        public void updateTime(long countdownMillis) {
            this.mLlCountdown.setVisibility(View.GONE);
            if (mTimer != null) {
                mTimer.onFinish();
            }
            if (countdownMillis > 100) {
                mTimer = new ProjectItemTimeCount(countdownMillis, 1000, mTvCountdown, mLlCountdown, mRlNow, mRlFinish);
                mTimer.start();
            }


        }


    }


}
