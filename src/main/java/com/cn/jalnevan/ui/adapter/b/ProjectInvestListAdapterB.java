/*
 * Binds invested-project rows with the name, interest, amount and date, plus a circular progress
 * whose label and fill follow the status code. Tapping a row opens the project detail screen.
 */
package com.cn.jalnevan.ui.adapter.b;

import android.text.TextUtils;
import android.view.View;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.jalnevan.R;
import com.cn.jalnevan.module.entity.b.ProjectInvestEntity;
import com.cn.jalnevan.util.UiHelper;
import com.dinuscxj.progressbar.CircleProgressBar;

public class ProjectInvestListAdapterB extends BaseQuickAdapter<ProjectInvestEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public ProjectInvestListAdapterB() {
        super(R.layout.item_invest_project);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectInvestEntity item) {
        CircleProgressBar mProgress = (CircleProgressBar) helper.getView(R.id.pb_item_invest_project_progress);
        // Status 1 fills the ring and labels it as success, and status 2 empties it and labels it
        // as failure. Any other value leaves the progress as it was.
        int status = item.getStatus();//回款状态 1-成功 2-失败
        if (status == 1) {
            mProgress.setProgressTextFormatPattern("成功");
            mProgress.setProgress(100);

        } else if (status == 2) {
            mProgress.setProgressTextFormatPattern("失败");
            mProgress.setProgress(0);
        }
        // The text fields are bound after the progress, in a single chained call on the holder.
        helper.setText(R.id.tv_item_invest_project_name, item.getName())
                .setText(R.id.tv_item_invest_project_collectInterest, item.getCollectInterest())
                .setText(R.id.tv_item_invest_project_amount, item.getAmount())
                .setText(R.id.tv_item_invest_project_data, item.getAddTime());


    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // A null or empty project id turns the tap into a no-op, the same as in the collection
        // list.
        ProjectInvestEntity projectInvest = mData.get(position);
        String projectId = projectInvest.getProjectId();
        if (TextUtils.isEmpty(projectId)) return;
        UiHelper.showProductDetailActivity(mContext, projectId);
    }
}
