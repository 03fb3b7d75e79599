/*
 * Binds experience project rows in a BaseQuickAdapter; convert fills the name, year rate, take
 * count and action text for one row.
 */
package com.cn.jalnevan.ui.adapter;

import android.support.annotation.LayoutRes;
import android.view.Gravity;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.jalnevan.R;
import com.cn.jalnevan.module.entity.ExperienceListBean;
import com.cn.jalnevan.util.fan_utils.FanViewUtils;

public class ExDetailsListAdapter extends BaseQuickAdapter<ExperienceListBean, BaseViewHolder> {
    public ExDetailsListAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }

    @Override
    protected void convert(BaseViewHolder helper, ExperienceListBean item) {
        // The row's fields are read again from getData() at the holder's position, while isTake is
        // read from the item passed in.
        ExperienceListBean rowData = getData().get(helper.getPosition());
        TextView project_name = helper.getView(R.id.tv_experiece_project_name);
        TextView project_rate = helper.getView(R.id.tv_experiece_project_rate);
        TextView project_number = helper.getView(R.id.tv_experiece_number);
        TextView project_item = helper.getView(R.id.tv_item_new_project_new);
        TextView project_choose = helper.getView(R.id.tv_choose);
        FanViewUtils.showDrawText(mContext, project_item, R.mipmap.ex_mokney, Gravity.LEFT);
        project_name.setText(rowData.name);
        // String concatenation turns yearRate into text before it is shown.
        project_rate.setText(rowData.yearRate+"");
        project_number.setText(rowData.takeNum);
        // An isTake of "1" shows 还款中; any other value shows 立即申购.
        if(item.isTake.equals("1")){
            project_choose.setText("还款中");
        }else{
            project_choose.setText("立即申购");
        }
    }
}
