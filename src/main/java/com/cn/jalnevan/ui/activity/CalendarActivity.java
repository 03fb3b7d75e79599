/*
 * Shows a month of repayment income on a calendar and reloads that month each time the user moves
 * by month or by year. `initEventAndData` starts on today's year, month and day, then calls
 * `initcalendar`. `initcalendar` requests the income for `mCurrentDate`, stores per-day amounts in
 * two parallel lists, and marks days red or gray with decorators. Navigation clicks move the
 * widget first, then `initDataAfterAction` drops the old decorators and re-reads the shown date,
 * and then the month is requested again. A date tap only reads the stored lists, so it shows the
 * amounts for that day without a request.
 */
package com.cn.jalnevan.ui.activity;

import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.CommonSubscriber;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.module.entity.InComeByMouth;
import com.cn.jalnevan.net.FanHttp.FanHttpApi;
import com.cn.jalnevan.net.okhttp.OkAPI;
import com.cn.jalnevan.net.okhttp.StrCall;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.util.UiHelper;
import com.cn.jalnevan.util.fan_utils.FanUrlUtils;
import com.cn.jalnevan.util.fan_utils.RxUtil;
import com.cn.jalnevan.widget.decorators.EventDecorator;
import com.cn.jalnevan.widget.decorators.OneDayDecorator;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.prolificinteractive.materialcalendarview.MaterialCalendarView;
import com.prolificinteractive.materialcalendarview.OnDateSelectedListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.List;

public class CalendarActivity extends FBaseActivity implements OnDateSelectedListener {



    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitleMiddle;

    @Bind(R.id.tv_calendar_year)
    TextView mTvYear;
    @Bind(R.id.tv_calendar_day) TextView mTvDay;
    @Bind(R.id.ibtn_calendar_day_left) ImageButton mIbtnDayLeft;
    @Bind(R.id.tv_calendar_month) TextView mTvMonth;
    @Bind(R.id.ibtn_calendar_day_right) ImageButton mIbtnDayRight;
    @Bind(R.id.tv_calendar_day_back_should) TextView mTvDayBackShould;
    @Bind(R.id.tv_calendar_day_back_already) TextView mTvDayBackAlready;
    @Bind(R.id.tv_calendar_back_should) TextView mTvBackShould;
    @Bind(R.id.tv_calendar_back_already) TextView mTvBackAlready;
    @Bind(R.id.calendarView_calendar) MaterialCalendarView widget;
    @Bind(R.id.tv_ac_calendar_collectlist)
    TextView mTvCollectlist;
    @Bind(R.id.ibtn_calendar_year_left)
    ImageButton mIbtnYearLeft;
    @Bind(R.id.ibtn_calendar_year_right)
    ImageButton mIbtnYearRight;

    /**
     * Added once at setup and never removed. Unlike the red and gray decorators, it survives month
     * changes.
     */
    private final OneDayDecorator oneDayDecorator = new OneDayDecorator();
    private Calendar mCalendar;
    private int mDay;
    /**
     * Index `i` holds the value for day `i + 1` of the loaded month, and `amountYesList` follows
     * the same layout. Both are refilled on each reply and are read with `mDay - 1`.
     */
    public List<String> amountList = new ArrayList<>();
    public List<String> amountYesList = new ArrayList<>();
    private int mYear;
    private int mMonth;
    private CalendarDay mCurrentDate;
    /**
     * Days to decorate for the loaded month: `reddates` holds entries with `isRepayFinish == 1`
     * and `graydates` those with `0`. Both are rebuilt on every reply.
     */
    ArrayList<CalendarDay> reddates=new ArrayList<>();
    ArrayList<CalendarDay> graydates=new ArrayList<>();
    /**
     * Formats the date sent as the request's "date" parameter. It is also used to check that a
     * reply still matches the shown month.
     */
    private SimpleDateFormat mFormat=new SimpleDateFormat("yyyyMMdd");
    private EventDecorator mGrayDecorator;
    private EventDecorator mRedDecorator;
    /**
     * Builds the request from `mCurrentDate` alone, so callers must update `mCurrentDate` first.
     * Results arrive asynchronously in `onNext` and fill the lists, the month totals, the
     * decorators and, when in range, the selected day's amounts.
     */
    private void initcalendar(){

        String url= UrlManager.getIncomeByMonth;
        HashMap<String,String> map=new HashMap<>();
        // `dateParms` is kept so the reply can be compared with the date shown when it arrives.
        String dateParms=mFormat.format(mCurrentDate.getDate());
        map.put("date",dateParms);




        OkAPI.get(url,map,TAG,new StrCall() {
            @Override
            public void onSuccess(String response, int id) {

            }
        });

        // The map is encrypted before sending. `addSubscribe` registers the subscription with the
        // base activity, and the scheduler helper delivers `onNext` where it can update views.
        addSubscribe(FanHttpApi.Api().getIncomeMonth(FanUrlUtils.encrypt(map))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleFlowableResult())
                .subscribeWith(new CommonSubscriber<InComeByMouth>() {
                    @Override
                    public void onNext(InComeByMouth data) {
                        // A reply for a month no longer shown is dropped.
                        if (!dateParms.equals(mFormat.format(mCurrentDate.getDate()))) return;
                         List<InComeByMouth.DayIncomeListBean> incomeList=data.dayIncomeList;

                        if (data!=null&&data.dayIncomeList!=null){

                            mTvBackAlready.setText(data.monthCollectAmountYes);
                            mTvBackShould.setText(data.monthCollectAmount);

                            // Cleared before filling so no days or amounts from the previously
                            // loaded month are left.
                            amountList.clear();
                            amountYesList.clear();
                            reddates.clear();
                            graydates.clear();
                            // The list position is treated as the day of the month: entry `i`
                            // becomes day `i + 1` of `mYear`/`mMonth`. For example, index 4 with
                            // `isRepayFinish == 1` marks day 5 red. Any value other than 0 or 1
                            // gives no dot.
                            for (int i=0;i<incomeList.size();i++){
                                InComeByMouth.DayIncomeListBean dayIncome=incomeList.get(i);
                                amountList.add(dayIncome.todayCollectAmount);
                                amountYesList.add(dayIncome.todayCollectAmountYes);

                                if (dayIncome.isRepayFinish==1){
                                    CalendarDay day=CalendarDay.from(mYear,mMonth,i+1);
                                        reddates.add(day);
                                }
                                if (dayIncome.isRepayFinish==0){
                                    CalendarDay day=CalendarDay.from(mYear,mMonth,i+1);
                                    graydates.add(day);
                                }
                            }

                             // New decorator objects are stored in the fields so that
                             // `initDataAfterAction` can remove exactly these on the next
                             // navigation.
                             mRedDecorator = new EventDecorator(Color.RED, reddates);
                             mGrayDecorator = new EventDecorator(Color.GRAY, graydates );
                            widget.addDecorator(mRedDecorator);
                            widget.addDecorator(mGrayDecorator);

                            // Refreshes the day panel only if the current day has an entry. For
                            // example, `mDay == 31` with 30 entries leaves the old text in place.
                            if (mDay>=1&&mDay<=amountYesList.size()){
                                mTvDayBackAlready.setText(amountYesList.get(mDay-1));
                                mTvDayBackShould.setText(amountList.get(mDay-1));

                            }

                        }
                    }
                }));


    }

    /**
     * Uses the tapped day as a 1-based index into the lists already loaded. Tapping day 15 reads
     * index 14. Days outside the shown month cannot be clicked, so the index always refers to the
     * loaded month.
     */
    @Override
    public void onDateSelected(@NonNull MaterialCalendarView widget, @NonNull CalendarDay date, boolean selected) {
        mDay=date.getDay();

        if (mDay>=1&&mDay<=amountYesList.size()){
            mTvDayBackAlready.setText(amountYesList.get(mDay-1));
            mTvDayBackShould.setText(amountList.get(mDay-1));
        }
        mTvDay.setText(String.valueOf(mDay));

    }

    @OnClick({R.id.ib_title_left,R.id.ibtn_calendar_year_left, R.id.ibtn_calendar_year_right, R.id.ibtn_calendar_day_left, R.id.ibtn_calendar_day_right,R.id.tv_ac_calendar_collectlist})
    public void onClick(View view) {
        // Each navigation case runs in the same order. It moves the widget, copies the widget's
        // date into the fields, and then requests data. Reversing the last two steps would request
        // the month that was shown before.
        switch (view.getId()) {
            case R.id.ibtn_calendar_year_left:
                // Jumps to the first day of the same month one year earlier; the right-hand case
                // goes one year later. The day is fixed at 1, so `mDay` becomes 1 afterwards.
                widget.setCurrentDate(new CalendarDay(mYear-1,mMonth,1));
                initDataAfterAction();
                initcalendar();
                break;
            case R.id.ibtn_calendar_year_right:
                widget.setCurrentDate(new CalendarDay(mYear+1,mMonth,1));
                initDataAfterAction();
                initcalendar();
                break;
            // These two buttons page the widget by one month, which is the only way to change
            // months because swiping is disabled.
            case R.id.ibtn_calendar_day_left:
                widget.goToPrevious();
                initDataAfterAction();
                initcalendar();
                break;
            case R.id.ibtn_calendar_day_right:
                widget.goToNext();
                initDataAfterAction();
                initcalendar();
                break;
            case R.id.tv_ac_calendar_collectlist:

               UiHelper.showProjectCollectListActivity(this);
                break;
            case R.id.ib_title_left:
                finish();
                break;
        }
    }
    /**
     * Indexed by `mMonth`, so it needs a value in 0 to 11, which matches the 0-based
     * `Calendar.MONTH` used at setup.
     */
    private String[] monthNames = {"一月", "二月", "三月",
            "四月", "五月", "六月", "七月",
            "八月", "九月", "十月", "十一月",
            "十二月",};
    /**
     * Removes the previous month's red and gray dots before the next reply adds new ones. Without
     * this, dots from several months would pile up on the widget. It then syncs the year, month
     * and day fields and labels from the widget's current date.
     */
    private void initDataAfterAction() {
        widget.removeDecorator(mRedDecorator);
        widget.removeDecorator(mGrayDecorator);


         mCurrentDate = widget.getCurrentDate();
         mYear = mCurrentDate.getYear();
         mMonth = mCurrentDate.getMonth();
         mDay = mCurrentDate.getDay();
        mTvYear.setText(String.valueOf(mYear));
        mTvMonth.setText(monthNames[mMonth]);
        mTvDay.setText(String.valueOf(mDay));
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_calendar;
    }

    @Override
    protected void initEventAndData() {
        mTvTitleMiddle.setText("回款日历");
        // Registers this activity to receive date taps in `onDateSelected`.
        widget.setOnDateChangedListener(this);
        widget.setShowOtherDates(MaterialCalendarView.SHOW_ALL);
        mCalendar = Calendar.getInstance();
        widget.addDecorators(
                oneDayDecorator);
        widget.setTopbarVisible(false);
         // The fields start from the device's today, and the widget's own current date is copied
         // into `mCurrentDate` for the first request.
         mYear = mCalendar.get(Calendar.YEAR);
         mMonth = mCalendar.get(Calendar.MONTH);
         mDay = mCalendar.get(Calendar.DAY_OF_MONTH);
        mCalendar.add(Calendar.MONTH,-2);
        widget.setSelectionColor(Color.RED);
        // Other months' days are shown but cannot be selected. This keeps `mDay` pointing into the
        // loaded month's lists.
        widget.setAllowClickDaysOutsideCurrentMonth(false);
        widget.setPagingEnabled(false);
        mCurrentDate = widget.getCurrentDate();
        widget.removeDecorator(mRedDecorator);
        widget.removeDecorator(mGrayDecorator);
        mTvYear.setText(String.valueOf(mYear));
        mTvMonth.setText(monthNames[mMonth]);
        mTvDay.setText(String.valueOf(mDay));
        initcalendar();
    }
}
