/*
 * Screen that sends an investment amount, an annual rate and a number of days to a backend
 * calculation and shows the returned figure as a bar chart. `initEventAndData` sets up the chart
 * once, turning off axes, legend, dragging and scaling, and draws three zero bars. Pressing OK
 * redraws zeros, checks that all three inputs are filled, and sends them through
 * `FanUrlUtils.encrypt` to `getCalculator`. A numeric reply becomes three bars: the result and two
 * fixed fractions of it. `mBarData` holds the data last drawn, and `getBarData` and `showChart`
 * are always called as a pair.
 */
package com.cn.jalnevan.ui.activity;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.CommonSubscriber;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.module.entity.fan_bean.BaseResponseEntity;
import com.cn.jalnevan.net.FanHttp.FanHttpApi;
import com.cn.jalnevan.util.LrValueFormatter;
import com.cn.jalnevan.util.ToastUtils;
import com.cn.jalnevan.util.ToolbarUtils;
import com.cn.jalnevan.util.fan_utils.FanUrlUtils;
import com.cn.jalnevan.util.fan_utils.RxUtil;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class CalculatorActivity extends FBaseActivity{
    /**
     * These fields are filled by `CalculatorActivity$$ViewBinder.bind` and nulled by its `unbind`,
     * so they are valid only between those calls.
     */
    @Bind(R.id.edt_ac_calculator_amount)
    EditText mEdtAmount;
    @Bind(R.id.edt_ac_calculator_yearrate)
    EditText mEdtYearrate;
    @Bind(R.id.edt_ac_calculator_daysbetween)
    EditText mEdtDaysbetween;
    @Bind(R.id.btn_ac_calculator_ok)
    Button mBtnOk;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitle;
    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @Bind(R.id.barchar_ac_calculator)
    BarChart mBarchart;
    @Bind(R.id.tv_title_right)
    TextView mTvTitleRight;
    @Bind(R.id.ibtn_title_right)
    ImageButton mIbtnTitleRight;
    @Bind(R.id.rl_title_rl)
    RelativeLayout mRlTitleRl;


    @Override
    protected int getLayout() {
        return R.layout.activity_calculator;
    }

    @Override
    protected void initEventAndData() {
        ToolbarUtils.setToobarTile(mTvTitle, R.string.calculator_name);
        mTvTitle.setText(R.string.calculator_name);
        //设置不显示
        mBarchart.getAxisLeft().setEnabled(false);
        mBarchart.getAxisRight().setEnabled(false);

        // Touch stays on, but dragging and scaling are off, so the chart cannot be panned or
        // zoomed.
        mBarchart.setTouchEnabled(true);
        mBarchart.setDragEnabled(false);//不能移动
        mBarchart.setScaleEnabled(false);//缩放控制
        mBarchart.setEnabled(false);


        mBarchart.setDrawBarShadow(false);

        // This animation runs once, on the first draw: 300 ms along x and 100 ms along y.
        mBarchart.animateXY(300, 100);
        // Fit-bars pads the x range so the outer bars at x=1 and x=3 show at full width instead of
        // being cut in half.
        mBarchart.setFitBars(true);
        XAxis xAxis = mBarchart.getXAxis();
        // With both y axes and the x axis off, only the bars and their value labels are drawn.
        xAxis.setEnabled(false);

        Legend mLegend = mBarchart.getLegend();  //设置比例图标示
        mLegend.setEnabled(false);//不显示标识
        // Zero bars give the chart data before any request, so it never shows an empty state.
        mBarData = getBarData(0, 0, 0 );
        showChart(mBarchart, mBarData);
    }

    /**
     * Each draw replaces this with a new `BarData` object rather than editing the old one.
     */
    private BarData mBarData;


    /**
     * Builds one data set of three bars at x=1, 2 and 3 with heights `count1` to `count3`; the
     * first bar is red and the other two are grey.
     */
    private BarData getBarData(float count1, float count2, float count3){

        //y轴的数据；

        List<BarEntry> yValues = new ArrayList<BarEntry>();

        BarEntry value1 = new BarEntry(1,count1);
        BarEntry value2 = new BarEntry(2, count2);
        BarEntry value3 = new BarEntry(3, count3);

        yValues.add(value1);
        yValues.add(value2);
        yValues.add(value3);



        BarDataSet barDataSet1 = new BarDataSet(yValues, "");

        // Colours are matched to bars by index, so index 0 is the first bar. The same list also
        // colours the value labels, so each label matches its bar.
        ArrayList<Integer> color = new ArrayList<>();
        color.add(Color.rgb(0xe4,0x39, 0x3c));
        color.add(Color.rgb(0xdd,0xdd,0xdd));
        color.add(Color.rgb(0xdd,0xdd,0xdd));

        barDataSet1.setColors(color);
        //设置字体颜色
        barDataSet1.setValueTextColors(color);
        //设置字体大小
        barDataSet1.setValueTextSize(15);
        barDataSet1.setValueFormatter(new LrValueFormatter());


        // The data set has an empty label, which gives no legend text; the legend is also
        // disabled.
        return new BarData(barDataSet1);

    }

    /**
     * 显示图表
     * display chart
     * @param barChart  barChart
     * @param barData   BarData
     */
    private void showChart(BarChart barChart, BarData barData)
    {
        barChart.setDescription("");//设置图表的描述文字
        // Bar width is in x-axis units. With bars 1 apart, 0.5 leaves a gap as wide as a bar.
        barData.setBarWidth(0.5f);//柱宽度
        barChart.setData(barData);//填充图表数据
        // `invalidate` asks for a redraw so the newly set bars appear on screen.
        barChart.invalidate();//刷新图表



    }
    /*计算运算*/
    private void doCalculator() {

        // Inputs are trimmed, so a field with only spaces counts as empty. Fields are checked in
        // the order amount, rate, days, and only the first empty one gets a toast. Non-numeric
        // text is not rejected here; it is sent as typed.
        String yearrate = mEdtYearrate.getText().toString().trim();
        String amount = mEdtAmount.getText().toString().trim();
        String daysbetween = mEdtDaysbetween.getText().toString().trim();
        if (TextUtils.isEmpty(amount)) {
            ToastUtils.showTextToast("请输入投资金额(元)");
            return;
        }
        if (TextUtils.isEmpty(yearrate)) {
            ToastUtils.showTextToast("请输入年化率(%)");
            return;
        }
        if (TextUtils.isEmpty(daysbetween)) {
            ToastUtils.showTextToast("请输入投资期限(天)");
            return;
        }

        // The map keys `yearRate`, `amount` and `daysBetween` are the parameter names passed to
        // `FanUrlUtils.encrypt`.
        HashMap<String, String> map = new HashMap<>();

        map.put("yearRate", yearrate);
        map.put("amount", amount);
        map.put("daysBetween", daysbetween);
        addSubscribe(
                FanHttpApi.Api().getCalculator(FanUrlUtils.encrypt(map))
                        .compose(RxUtil.<BaseResponseEntity>rxSchedulerHelper())
                        .subscribeWith(new CommonSubscriber<BaseResponseEntity>() {
                            @Override
                            public void onNext(BaseResponseEntity data) {
                                // If result is null or not numeric, the chart keeps the zero
                                // bars drawn before the request.
                                float org;
                                try {
                                    org = Float.parseFloat(String.valueOf(data.result));
                                } catch (NumberFormatException e) {
                                    return;
                                }
                                // Worked example: a result of 1200 gives bars of 1200, 699.96
                                // (1200 × 0.5833) and 499.92 (1200 × 0.4166).
                                float second = org * 0.5833f;
                                float third = org * 0.4166f;
                                // This replaces the zero bars that `onClick` drew before sending
                                // the request.
                                mBarData = getBarData(org, second, third);
                                showChart(mBarchart, mBarData);
                            }
                        }));
    }



    /*点击事件*/
    @OnClick({R.id.ib_title_left,R.id.btn_ac_calculator_ok})
    public void onClick(View view) {
        // Both ids handled here are the ones listed in `@OnClick` and given listeners by the view
        // binder; any other view id does nothing.
        switch (view.getId()) {
            case R.id.btn_ac_calculator_ok:
                //先清空再计算
                mBarData = getBarData( 0, 0, 0);
                showChart(mBarchart, mBarData);
                doCalculator();
                break;
            case R.id.ib_title_left:
                // `finish` closes the screen when the title's left button is pressed.
                finish();
                break;
        }
    }
}
