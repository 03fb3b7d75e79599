/*
 * Shows the account's total assets. When the data loads, it requests the account info, fills four
 * amount rows from the reply, and draws a ring chart of those four amounts with the total written
 * in the hole. The network callback is the only writer of the total field, and it stores the value
 * before showChart reads it for the center text. The back button closes the screen, and the
 * tv_ac_sum_assest_zjjl row opens the account log list.
 */
package com.cn.jalnevan.ui.activity.personal;

import android.graphics.Color;
import android.text.Html;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.BaseActivity;
import com.cn.jalnevan.module.entity.AccountBean;
import com.cn.jalnevan.net.okhttp.OkAPI;
import com.cn.jalnevan.net.okhttp.StrCall;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.util.FastJsonUtil;
import com.cn.jalnevan.util.UiHelper;
import com.github.mikephil.charting.charts.PieChart;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;

import java.util.ArrayList;
import java.util.List;

public class SumAssestActivity extends BaseActivity {
    /**
     * Holds the total assets string from the last successful reply; it is null until then and is
     * read only inside showChart.
     */
    private String total;
    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitle;
    @Bind(R.id.tv_title_right)
    TextView mTvTitleRight;
    @Bind(R.id.rl_title_rl)
    RelativeLayout mRlTitleRl;
    @Bind(R.id.piechart_ac_sum_assest)
    PieChart mPiechart;
    @Bind(R.id.tv_ac_sum_assest_zjjl)
    TextView mTvZjjl;
    @Bind(R.id.tv_ac_sum_assest_zhye)
    TextView mTvZhye;
    @Bind(R.id.tv_ac_sum_assest_dsbj)
    TextView mTvtDsbj;
    @Bind(R.id.tv_ac_sum_assest_dsly)
    TextView mTvDsly;
    @Bind(R.id.tv_ac_sum_assest_djzj)
    TextView mTvtDjzj;

    @Override
    protected void initWidget() {
        super.initWidget();
        mTvTitle.setText("账户总资产");
        mIbTitleLeft.setVisibility(View.VISIBLE);
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_sum_assest;
    }

    @Override
    protected void initData() {
        // This is the only call that loads the amounts, so the views keep their layout text until
        // a reply arrives.
        getAccountInfo();
    }

    @OnClick({R.id.ib_title_left, R.id.tv_ac_sum_assest_zjjl})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_title_left:
                this.finish();
                break;
            case R.id.tv_ac_sum_assest_zjjl:
                UiHelper.showAccountLogsListActivity(SumAssestActivity.this);
                break;
        }
    }

    /**
     * Builds one data set of four slices whose order must match the color list below: usable red,
     * due capital blue, due interest orange and frozen green.
     */
    private PieData getPieData(float usableValue, float capitalValue, float interestValue, float frozenValue) {
        List<PieEntry> yValues = new ArrayList<>();
        yValues.add(new PieEntry(usableValue, 0));
        yValues.add(new PieEntry(capitalValue, 1));
        yValues.add(new PieEntry(interestValue, 2));
        yValues.add(new PieEntry(frozenValue, 3));
        PieDataSet pieDataSet = new PieDataSet(yValues, "");
        pieDataSet.setSliceSpace(20f);
        ArrayList<Integer> colors = new ArrayList<>();
        colors.add(Color.rgb(228, 57, 60));
        colors.add(Color.rgb(84, 214, 255));
        colors.add(Color.rgb(255, 144, 77));
        colors.add(Color.rgb(0, 182, 105));

        pieDataSet.setColors(colors);
        // Converts 2 dp to pixels; at densityDpi 480 this gives 2 * 480 / 160 = 6 px, the distance
        // a selected slice moves outward.
        float px = 2 * (getResources().getDisplayMetrics().densityDpi / 160f);
        pieDataSet.setSelectionShift(px);
        pieDataSet.setValueTextColor(getResources().getColor(R.color.transparent));
        return new PieData(pieDataSet);
    }

    private void showChart(PieChart pieChart, PieData pieData) {

        pieChart.setCenterText("");

        // The hole and the transparent circle both take 75 percent of the radius, so the slices
        // form a thin ring around the center text.
        pieChart.setHoleRadius(75f);
        pieChart.setTransparentCircleRadius(75f);
        pieChart.setDescription("");
        pieChart.setDrawCenterText(true);
        pieChart.setDrawHoleEnabled(true);
        pieChart.setRotationAngle(0);
        pieChart.setUsePercentValues(false);
        pieChart.setRotationEnabled(true);
        pieChart.setUsePercentValues(false);
        // Shows total on the first line, then an empty line, then the label; it relies on total
        // having been set by the callback just before this call.
        pieChart.setCenterText(Html.fromHtml(total + "<br/><br/>总资产"));
        pieChart.setData(pieData);


        // Animates both axes over 1000 ms each, then makes the chart visible.
        pieChart.animateXY(1000, 1000);
        pieChart.setVisibility(View.VISIBLE);
    }

    /**
     * 账户信息
     */
    public void getAccountInfo() {
        String url = UrlManager.getAccountInfo;
        // Only onSuccess is handled here, and the request is sent with no parameters.
        OkAPI.get(url, null, TAG, new StrCall() {
            @Override
            public void onSuccess(String response, int id) {
                AccountBean accountBean = FastJsonUtil.myParse(response, AccountBean.class);
                // Each nesting level is checked for null; if the bean, result or accountObj is
                // missing, the screen keeps its current values.
                if (accountBean != null) {
                    AccountBean.ResultBean result = accountBean.result;
                    if (result != null) {
                        AccountBean.ResultBean.AccountObjBean accountObjBean = result.accountObj;
                        if (accountObjBean != null) {
                            String frozen = accountObjBean.frozen;//冻结金额
                            String usable = accountObjBean.usable;//可用余额
                            String dueinCapital = accountObjBean.dueinCapital;//待收本金
                            String dueinInterest = accountObjBean.dueinInterest;//待收利息
                            total = accountObjBean.total;//总资产
                            // The text rows get the raw strings before any parsing, so they update
                            // even if a later parse throws.
                            mTvZhye.setText(usable);
                            mTvtDsbj.setText(dueinCapital);
                            mTvDsly.setText(dueinInterest);
                            mTvtDjzj.setText(frozen);
                            // Float.parseFloat throws on a null or non-numeric amount, and in that
                            // case no chart is drawn.
                            float usableValue = Float.parseFloat(usable);
                            float capitalValue = Float.parseFloat(dueinCapital);
                            float interestValue = Float.parseFloat(dueinInterest);
                            float frozenValue = Float.parseFloat(frozen);
                            // 初始化饼状图
                            PieData pieData = getPieData(usableValue, capitalValue, interestValue, frozenValue);
                            showChart(mPiechart, pieData);
                        }
                    }
                }
            }
        });
    }
}
