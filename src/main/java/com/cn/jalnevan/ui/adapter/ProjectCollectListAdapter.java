/*
 * Shows ProjectCollectList.ResultBean.ListBean entries as rows with a name, interest, principal, a
 * date, and a circular progress that marks whether the money has come back (已回款, returned, or 未回款,
 * not yet returned). getView reuses a recycled row and its tagged ViewHolder when one is given,
 * and inflates item_collect_project otherwise. It then rewrites every bound view from the entry at
 * position.
 */
package com.cn.jalnevan.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.entity.ProjectCollectList;
import com.dinuscxj.progressbar.CircleProgressBar;

import java.util.List;

public class ProjectCollectListAdapter extends LrBaseAdapter<ProjectCollectList.ResultBean.ListBean> {

    public ProjectCollectListAdapter(List<ProjectCollectList.ResultBean.ListBean> datas, Context context) {
        super(datas, context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = View.inflate(parent.getContext(), R.layout.item_collect_project, null);
            holder = new ViewHolder(convertView);
            convertView.setTag(holder);

        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        ProjectCollectList.ResultBean.ListBean listBean = mDatas.get(position);
        holder.mTvName.setText(listBean.name);
        double interest=listBean.collectInterest;
        double addInterest= listBean.addInterest;
        // An added interest above zero is shown after the base interest: interest 12.5 with
        // addInterest 1.0 gives "12.5 + 1.0". Zero or a negative value shows only "12.5".
        if (addInterest>0){

            holder.mTvCollectinterest.setText(String.valueOf(interest)+" + "+String.valueOf(addInterest));
        }else  holder.mTvCollectinterest.setText(String.valueOf(interest));

        holder.mTvCollectprincipal.setText(listBean.collectPrincipal);
        holder.mTvCollectprincipal.setText(listBean.collectPrincipal);

        holder.mTvtDate.setText(listBean.collectTime);

        // State 1 fills the ring to 100 and shows the returned label. Any other state sets 0 and
        // the not-yet-returned label, so both values are rewritten on every recycled row.
        if (listBean.state==1){
            holder.mProgress.setProgress(100);

            holder.mProgress.setProgressTextFormatPattern("已回款");
        }else {holder.mProgress.setProgress(0);
            holder.mProgress.setProgressTextFormatPattern("未回款");
        }


        return convertView;
    }

    static class ViewHolder {
        @Bind(R.id.tv_item_collect_project_name)
        TextView mTvName;

        @Bind(R.id.tv_item_collect_project_collectinterest)
        TextView mTvCollectinterest;

        @Bind(R.id.tv_item_collect_project_collectprincipal)
        TextView mTvCollectprincipal;

        @Bind(R.id.pb_item_collect_project_progress)
        CircleProgressBar mProgress;

        @Bind(R.id.tv_item_collect_project_date)
        TextView mTvtDate;

        ViewHolder(View view) {
            ButterKnife.bind(this, view);

        }
    }
}
