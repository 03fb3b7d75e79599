/*
 * Binds repayment-collection rows with the project name, interest, principal and collection date,
 * plus a circular progress that is full for collected items and empty otherwise. Tapping a row
 * opens that project's detail screen, and the constructor registers the adapter as its own click
 * listener.
 */
package com.cn.jalnevan.ui.adapter.b;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.jalnevan.R;
import com.cn.jalnevan.module.entity.b.ProjectCollectEntity;
import com.cn.jalnevan.util.UiHelper;
import com.dinuscxj.progressbar.CircleProgressBar;

/**
 * 收益适配器
 */

public class ProjectCollectListAdapterB extends BaseQuickAdapter<ProjectCollectEntity, BaseViewHolder> implements BaseQuickAdapter.OnItemClickListener {

    public ProjectCollectListAdapterB() {
        super(R.layout.item_collect_project);
        setOnItemClickListener(this);
    }

    @Override
    protected void convert(BaseViewHolder helper, ProjectCollectEntity item) {
        TextView mTvName = (TextView) helper.getView(R.id.tv_item_collect_project_name);
        TextView mTvCollectinterest = (TextView) helper.getView(R.id.tv_item_collect_project_collectinterest);
        TextView mTvCollectprincipal = (TextView) helper.getView(R.id.tv_item_collect_project_collectprincipal);
        CircleProgressBar mProgress = (CircleProgressBar) helper.getView(R.id.pb_item_collect_project_progress);
        TextView mTvtDate = (TextView) helper.getView(R.id.tv_item_collect_project_date);


        mTvName.setText(item.getName());

        //实收收益
        double collectInterest = item.getCollectInterest();
        double addInterest = item.getAddInterest();
        // Extra interest is appended only when it is above zero. With a collected interest of 12.5
        // and an added interest of 1.2 the text is "12.5 + 1.2"; with an added interest of 0 it is
        // just "12.5". String.valueOf prints a whole double as, for example, 12.0.
        if (addInterest > 0) {
            mTvCollectinterest.setText(String.valueOf(collectInterest) + " + " + String.valueOf(addInterest));
        } else {
            mTvCollectinterest.setText(String.valueOf(collectInterest));

        }
        String collectPrincipal = item.getCollectPrincipal();
        mTvCollectprincipal.setText(collectPrincipal);


        mTvtDate.setText(item.getCollectTime());

        int state = item.getState();
        // State 1 means collected, shown as a full ring with the collected label. Every other
        // state shows an empty ring with the not-collected label. The patterns have no
        // placeholders, so they show as fixed text.
        if (state == 1) {
            mProgress.setProgress(100);
            mProgress.setProgressTextFormatPattern("已回款");
        } else {
            mProgress.setProgress(0);
            mProgress.setProgressTextFormatPattern("未回款");
        }
    }

    @Override
    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Rows with a null or empty project id ignore taps.
        ProjectCollectEntity bean = mData.get(position);
        String projectId = bean.getProjectId();
        if (TextUtils.isEmpty(projectId)) return;
        UiHelper.showProductDetailActivity(mContext, projectId);
    }
}
