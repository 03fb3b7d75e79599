/*
 * Fills item_invest_project rows from ProjectInvestList.ResultBean.ListBean entries. The name,
 * amount, add time and interest appear as text, and a circular progress takes its label and fill
 * from the entry's status. Rows are recycled through the ViewHolder kept in each view's tag, so
 * inflating and binding happen once per row view.
 */
package com.cn.jalnevan.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.entity.ProjectInvestList;
import com.dinuscxj.progressbar.CircleProgressBar;

import java.util.List;

@Deprecated
public class ProjectInvestListAdapter extends LrBaseAdapter<ProjectInvestList.ResultBean.ListBean> {

    public ProjectInvestListAdapter(List<ProjectInvestList.ResultBean.ListBean> datas, Context context) {
        super(datas, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // The tag and the holder are set together here, so any convertView handed back later
        // carries a holder for the cast below.
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_invest_project, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ProjectInvestList.ResultBean.ListBean listBean = mDatas.get(position);
        holder.mTvName.setText(listBean.name);

        // Status 1 shows the success label (成功) with a full ring of 100, and status 2 shows the
        // failure label (失败) with an empty ring.
        if (listBean.status==1){
            holder.mProgress.setProgressTextFormatPattern("成功");
            holder.mProgress.setProgress(100);
        }else if (listBean.status==2){
            holder.mProgress.setProgressTextFormatPattern("失败");
            holder.mProgress.setProgress(0);
        }

        holder.mTvAmount.setText(listBean.amount);

        holder.mTvtData.setText(listBean.addTime);

        holder.mTvInterest.setText(listBean.collectInterest);
        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_item_invest_project_name)
        TextView mTvName;

        @Bind(R.id.tv_item_invest_project_collectInterest)
        TextView mTvInterest;

        @Bind(R.id.tv_item_invest_project_amount)
        TextView mTvAmount;

        @Bind(R.id.pb_item_invest_project_progress)
        CircleProgressBar mProgress;

        @Bind(R.id.tv_item_invest_project_data)
        TextView mTvtData;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
