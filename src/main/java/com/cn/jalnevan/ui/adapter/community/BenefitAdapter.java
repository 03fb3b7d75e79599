/*
 * Binds each WelfareBenefitBean to one row showing the project name, two dates formatted by
 * FanTimeUtils, the interest figure and the amount with a unit suffix. The interest text is red
 * when status is "0" and gray for any other status.
 */
package com.cn.jalnevan.ui.adapter.community;

import android.support.annotation.LayoutRes;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.cn.jalnevan.R;
import com.cn.jalnevan.module.entity.fan_bean.WelfareBenefitBean;
import com.cn.jalnevan.util.fan_utils.FanTimeUtils;
import com.cn.jalnevan.util.fan_utils.FanViewUtils;

public class BenefitAdapter extends BaseQuickAdapter<WelfareBenefitBean, BaseViewHolder> {
    
    /**
     * The row layout comes from the caller, and no data list is passed here, so items reach the
     * adapter through the base class.
     */
    public BenefitAdapter(@LayoutRes int layoutResId) {
        super(layoutResId);
    }
    
    @Override
    protected void convert(BaseViewHolder helper, WelfareBenefitBean item) {
        TextView projectName = helper.getView(R.id.tv_item_new_project_name);
        TextView projectBenefit = helper.getView(R.id.tv_benefit_experience);
        TextView projectStart = helper.getView(R.id.tv_experience_data_start);
        TextView projectEnd = helper.getView(R.id.tv_experience_data_end);
        TextView projectMonkey = helper.getView(R.id.tv_benefit_monkey);
        
        projectName.setText(item.projectName);
        projectStart.setText("投资日期：" + FanTimeUtils.formatTimeString(item.addTime));
        projectEnd.setText("收益日期：" + FanTimeUtils.formatTimeString(item.endTime));
        // Appending "" turns interest into a String before it reaches setText, whatever its type.
        projectMonkey.setText(item.interest + "");
        projectBenefit.setText("体验金：" + item.amount +"元");
        
        // Both branches set a color, so a recycled row never keeps the color of the item it showed
        // before.
        if (item.status.equals("0")){
            FanViewUtils.setTextColor(projectMonkey, R.color.main_red);
        }else{
            FanViewUtils.setTextColor(projectMonkey,  R.color.gray_color2);
        }
        
    }
}
