/*
 * Shows one investment project's details and drives the bottom purchase button, loading either a
 * regular project or, when the EX_MONKEY extra is 1, an experience project. initData reads the
 * intent extras and picks getProductDetailById or getExDetailById. Each one sends an encrypted
 * request and, on success, fills the views through initViewByBean or showData, then calls
 * initButtomView. initButtomView derives the button's text, color and clickability from the login
 * flag in shared preferences, mState and the novice flag; MyTimer's finish and the login event
 * both run it again. Pull-to-refresh reruns initData after a 1.5 s delay through a handler that
 * holds the activity only weakly.
 */
package com.cn.jalnevan.ui.activity.product;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.bus.BuySucessEvent;
import com.cn.jalnevan.bus.LoginEvent;
import com.cn.jalnevan.common.Constant;
import com.cn.jalnevan.module.base.CommonSubscriber;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.module.entity.b.FinishEventy;
import com.cn.jalnevan.module.entity.fan_bean.DetailBean;
import com.cn.jalnevan.module.entity.fan_bean.ExperienceProjectBean;
import com.cn.jalnevan.module.entity.fan_bean.MarkInfo;
import com.cn.jalnevan.net.FanHttp.FanHttpApi;
import com.cn.jalnevan.ui.activity.ImageActivity;
import com.cn.jalnevan.util.LogUtil;
import com.cn.jalnevan.util.SharedPreferenceUtils;
import com.cn.jalnevan.util.ToastUtils;
import com.cn.jalnevan.util.UiHelper;
import com.cn.jalnevan.util.UiUtils;
import com.cn.jalnevan.util.fan_utils.FanJumpUtls;
import com.cn.jalnevan.util.fan_utils.FanUrlUtils;
import com.cn.jalnevan.util.fan_utils.FanViewUtils;
import com.cn.jalnevan.util.fan_utils.RxUtil;
import com.cn.jalnevan.widget.DialogBundle;
import com.cn.jalnevan.widget.MySeekBar;

import java.lang.ref.WeakReference;
import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Registers itself as the swipe listener in initEventAndData, so onRefresh below is the entry
 * point for pull-to-refresh.
 */
public class ProductDetailActivity extends FBaseActivity implements SwipeRefreshLayout.OnRefreshListener {

    @Bind(R.id.swiperefreshlayout_ac_product_detail_new)
    public SwipeRefreshLayout mSwipeRefreshLayout;
    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitle;
    @Bind(R.id.tv_ac_product_detail_new_projectname)
    TextView mTvProjectName;
    @Bind(R.id.tv_ac_product_detail_new_projectname_isnew)
    TextView mTvIsNew;
    @Bind(R.id.tv_ac_product_detail_new_progress)
    TextView mTvProgress;
    @Bind(R.id.tv_ac_product_detail_new_yearrate)
    TextView mTvYearRate;
    @Bind(R.id.tv_purchases)
    TextView tv_purchases;
    @Bind(R.id.tv_ac_product_detail_new_addrate)
    TextView mTvAddRate;
    @Bind(R.id.tv_ac_product_detail_new_countdown)
    TextView mTvCountdown;
    @Bind(R.id.ll_ac_product_detail_new_countdown)
    LinearLayout mLlCountdown;
    @Bind(R.id.seekbar_ac_product_detail_new)
    MySeekBar mSeekBar;
    @Bind(R.id.tv_ac_product_detail_new_date)
    TextView mTvDate;
    @Bind(R.id.tv_ac_product_detail_new_available)
    TextView mTvAvailable;
    @Bind(R.id.tv_ac_product_detail_new_minlimit)
    TextView mTvMinInvest;
    @Bind(R.id.tv_ac_product_detail_new_date_type)
    TextView mTvDateType;
    @Bind(R.id.tv_ac_product_detail_new_ttype)
    TextView mTvTtype;
    @Bind(R.id.rl_ac_product_detail_new_ttype)
    RelativeLayout mRlTtype;
    @Bind(R.id.tv_ac_product_detail_new_repaydate)
    TextView mTvRepaydate;
    @Bind(R.id.tv_ac_product_detail_new_repaytype)
    TextView mTvRepaytype;
    @Bind(R.id.rl_ac_product_detail_new_repaytype)
    RelativeLayout mRlRepaytype;
    @Bind(R.id.tv_ac_product_detail_new_maxinvest)
    TextView mTvMaxInvest;
    @Bind(R.id.rl_ac_product_detail_new_maxinvest)
    RelativeLayout mRlMaxInvest;
    @Bind(R.id.tv_ac_product_detail_new_reward)
    TextView mTvReward;
    @Bind(R.id.rl_law_day)
    RelativeLayout rl_law_day;
    @Bind(R.id.rl_ac_product_detail_new_reward)
    RelativeLayout mRlReward;
    @Bind(R.id.tv_ac_product_detail_new_konwabout)
    TextView mTvKonwAbout;
    @Bind(R.id.rl_ac_product_detail_new_knowabout)
    RelativeLayout mRlKnowAbout;
    @Bind(R.id.tv_ac_product_detail_new_financialcount)
    TextView mTvFinancialCount;
    @Bind(R.id.rl_ac_product_detail_new_financialcount)
    RelativeLayout mRlFinancialCount;
    @Bind(R.id.tv_ac_product_detail_new_insurance)
    TextView mTvInsurance;
    @Bind(R.id.rl_ac_product_detail_new_insurance)
    RelativeLayout mRInsurance;
    @Bind(R.id.scrollview_ac_product_detail_new)
    ScrollView mScrollView;

    @Bind(R.id.ib_financial_title_left)
    ImageButton mIbBottomlTitleLeft;
    @Bind(R.id.tv_financial_title_midle)
    TextView mTvFinancialTitleMidle;

    @Bind(R.id.tv_ex_number)
    TextView tv_ex_number;//体验金人数

    @Bind(R.id.tv_take)
    TextView tv_ex_take;

    @Bind(R.id.tv_residue)
    TextView tv_residue;

    @Bind(R.id.rl_carry_interest)
    RelativeLayout rl_carry_interest;

    @Bind(R.id.tv_carry_interest)
    TextView tv_carry_interest;

    @Bind(R.id.tv_repayment)
    TextView tv_repayment;

    /**
     * Regular-project figures kept from the last MarkInfo response. The year rate, add rate and
     * minimum and maximum amounts are handed to the purchase screen in onClick.
     */
    private double mYearRate;
    private double mAddRate;
    private double mRemain;
    private double mAmount;
    private double mMinInvest;
    private double mMaxInvest;
    private String mContent;
    /**
     * Project state code from the server. initButtomView maps 4, 10, 20 and 22 to button states,
     * and MyTimer changes 4 to 10 when the countdown ends.
     */
    private int mState;
    private int mIsNovice;//项目是否为新手专享
    /**
     * Set first from the PRODUCT_ID extra, then overwritten by the id returned in a
     * regular-project response.
     */
    public String mProjectId;
    //体验金
    private int ex_monkey;

    /**
     * Latest experience project from getExDetailById, passed whole to ProjectTransferActivity on
     * purchase; it is null until that request succeeds.
     */
    private ExperienceProjectBean project;

    /**
     * Counts down to the opening of a regular project, updating the countdown row on each tick and
     * rebuilding the button when it finishes. As an inner class it reads the activity's views and
     * mState directly.
     */
    class MyTimer extends CountDownTimer {
        public MyTimer(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Splits the remaining milliseconds into whole minutes and leftover seconds. For
            // example, 125000 ms gives minu 125 / 60 = 2 and second 125 - 120 = 5, shown as 2分5秒.
            long minu = millisUntilFinished / 1000 / 60;
            long second = millisUntilFinished / 1000 - minu * 60;
            // The null checks keep a late tick from touching views that have already been cleared.
            if (null != mLlCountdown && null != mTvCountdown) {
                mLlCountdown.setVisibility(View.VISIBLE);
                mTvCountdown.setText(minu + "分" + second + "秒");
            }
        }

        @Override
        public void onFinish() {
            if (null != mLlCountdown) {
                mLlCountdown.setVisibility(View.GONE);
            }
            //-倒计时结束改为可以投资
            if (mState == 4) {
                // Only the waiting state 4 is promoted; any other state stays as the server sent
                // it, and the button is then rebuilt from mState.
                mState = 10;
            }
            initButtomView();
        }
    }

    /**
     * Only one timer runs at a time: initViewByBean cancels the old one before replacing it, and
     * onDestroy cancels the last.
     */
    private MyTimer mMyTimer;

    /**
     * Created together with the activity so onRefresh can post to it; pending messages are removed
     * in onDestroy.
     */
    private Handler mHandler = new MyHandler(this);

    /**
     * Static, with a weak reference, so a pending delayed refresh does not keep a finished
     * activity alive. If the activity has already been collected, the message is ignored.
     */
    private static class MyHandler extends Handler {
        private final WeakReference<ProductDetailActivity> mActivity;

        public MyHandler(ProductDetailActivity activity) {
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            ProductDetailActivity activity = mActivity.get();
            if (activity != null) {
                // Any message, whatever its what value, triggers a reload. The spinner is stopped
                // as soon as the request has been issued, not when its response arrives.
                activity.initData();
                if (null != activity.mSwipeRefreshLayout) {
                    activity.mSwipeRefreshLayout.setRefreshing(false);
                }
            }
        }
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_produce_deatil_new;
    }

    /**
     * Sets the title, ties pull-to-refresh to the scroll position and starts the first load.
     */
    @Override
    protected void initEventAndData() {
        mTvTitle.setText("产品详情");
        if (mScrollView != null) {
            mScrollView.getViewTreeObserver().addOnScrollChangedListener(new ViewTreeObserver.OnScrollChangedListener() {
                @Override
                public void onScrollChanged() {
                    if (mSwipeRefreshLayout != null) {
                        // Refresh is enabled only at the very top (scrollY 0), so dragging down in
                        // the middle of the page scrolls the content instead of calling onRefresh.
                        mSwipeRefreshLayout.setEnabled(mScrollView.getScrollY() == 0);
                    }
                }
            });
        }

        mSwipeRefreshLayout.setColorSchemeColors(Color.RED, Color.BLUE, Color.YELLOW);
        //刷新监听
        mSwipeRefreshLayout.setOnRefreshListener(this);
        initData();
    }

    /**
     * Re-reads the extras on every call, so refresh and login reload the same project the activity
     * was opened with. A missing EX_MONKEY extra counts as 0 and takes the regular path.
     */
    protected void initData() {
        Intent intent = getIntent();
        ex_monkey = intent.getIntExtra(Constant.EX_MONKEY, 0);
        mProjectId = intent.getStringExtra(Constant.PRODUCT_ID);
        if (ex_monkey == 1) {//体验金
            getExDetailById(mProjectId);
        } else {
            getProductDetailById(mProjectId);
        }
    }

    //显示体验金详情
    private void getExDetailById(String projectId) {
        // Hides the regular-project rows and shows the experience-only ones before the request is
        // sent, so the layout switches even if the request fails.
        tv_residue.setVisibility(View.GONE);
        mTvMinInvest.setVisibility(View.GONE);
        tv_purchases.setVisibility(View.GONE);
        mTvAvailable.setVisibility(View.GONE);
        mRlMaxInvest.setVisibility(View.GONE);
        rl_law_day.setVisibility(View.GONE);
        mRlTtype.setVisibility(View.GONE);
        mRlFinancialCount.setVisibility(View.GONE);


        tv_ex_take.setVisibility(View.VISIBLE);
        tv_ex_number.setVisibility(View.VISIBLE);
        rl_carry_interest.setVisibility(View.VISIBLE);

        FanViewUtils.setTextColor(tv_carry_interest, R.color.gray_color2);
        FanViewUtils.setTextColor(tv_repayment, R.color.gray_color2);

        FanViewUtils.setTextColor(mTvRepaytype, R.color.gray_color2);
        mTvRepaytype.setText("到期结清");
        tv_repayment.setText("还款方式:");

        // With its thumb drawable removed, the seek bar shows only its track and progress.
        mSeekBar.setThumb(null);

        // The experience endpoint takes the id under the key projectId, whereas the regular
        // endpoint uses id. The map is passed through FanUrlUtils.encrypt before the call.
        Map<String, String> map = new HashMap<>();
        map.put("projectId", projectId);
        addSubscribe(FanHttpApi.Api().getExDetail(FanUrlUtils.encrypt(map))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<DetailBean<ExperienceProjectBean>>handleFlowableResult())
                .subscribeWith(new CommonSubscriber<DetailBean<ExperienceProjectBean>>() {
                    @Override
                    public void onNext(DetailBean<ExperienceProjectBean> data) {
                        // A null response is ignored and leaves project, and with it the purchase
                        // extra, unchanged.
                        if (data != null) {
                            project = data.project;
                            // The order matters: showData fills the fields, initButtomView then
                            // sets the button from login and state, and repaying runs last so its
                            // repaying label is not overwritten.
                            showData(data);
                            initButtomView();
                            if (data.isTake != null && data.isTake.equals("1")) {
                                repaying();
                            }
                        }
                    }
                }));

        //产品须知
        mRlKnowAbout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This replaces the binder's listener for this row, so in this path a tap opens
                // ImageActivity with the project image resource instead of reaching onClick's
                // product-notice case.
                FanJumpUtls.statTagActivity(mContext, ImageActivity.class, R.mipmap.project);
            }
        });

    }

    /**
     * Fills name, participant count, rate and day count from the experience response. The cast
     * requires the raw DetailBean to carry an ExperienceProjectBean.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void showData(DetailBean result) {
        ExperienceProjectBean project = (ExperienceProjectBean) result.project;

        // Concatenating with an empty string turns a null value into the text null instead of
        // throwing.
        mTvProjectName.setText("" + project.name);
        tv_ex_number.setText("" + project.takeNum);
        mTvYearRate.setText("" + project.yearRate);
        mTvDate.setText("" + project.day);
        //体验金
        mTvIsNew.setText("体验金");
        FanViewUtils.showDrawText(this, mTvIsNew, R.mipmap.ex_mokney, Gravity.LEFT);

        // A null isTake leaves the button untouched here, while "1" disables and grays it.
        // initButtomView runs right after and rewrites the text and background, but the disabled
        // state set here stays.
        if (result.isTake != null) {
            if (result.isTake.equals("1")) {
                mTvFinancialTitleMidle.setText("还款中");
                mTvFinancialTitleMidle.setEnabled(false);
                FanViewUtils.setBackgroundColor(mTvFinancialTitleMidle, R.color.gray_color2);
            } else {
                mTvFinancialTitleMidle.setText("立即审购");
            }
        }
    }

    /**
     * Single dispatcher for the six bound views, choosing the action by view id.
     */
    @OnClick({R.id.rl_ac_product_detail_new_knowabout, R.id.rl_ac_product_detail_new_financialcount, R.id.rl_ac_product_detail_new_insurance, R.id.ib_title_left, R.id.ib_financial_title_left, R.id.tv_financial_title_midle})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ib_title_left: //返回
                finish();
                break;
            case R.id.ib_financial_title_left: //计算器
                UiHelper.showCalculatorActivity(this);
                break;
            case R.id.tv_financial_title_midle://立即审购
                // checkLogin gates the purchase, and the real-name flag must be "1" in shared
                // preferences before any transfer screen opens.
                if (UiHelper.checkLogin(this)) {
                    if (TextUtils.equals("1", isUserRealNameState(this))) {
                        // Experience projects pass the whole bean; regular ones pass the id and
                        // the amounts kept from initViewByBean.
                        if (ex_monkey == 1) {//体验金
                            Intent intent = new Intent(this, ProjectTransferActivity.class);
                            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            intent.putExtra(Constant.JUMP_MODULE, project);
                            startActivity(intent);
                        } else {
                            UiHelper.showProjectTransferNewActivity(this, mProjectId, mMinInvest, mMaxInvest, mYearRate, mAddRate);
                        }
                    } else {
                        // The dialog's negative button carries the go-verify action, and the
                        // positive one only closes the dialog.
                        if (!isRealName()) {
                            new DialogBundle.AlertDialog.Builder(this)
                                    .setTitle("您还未通过实名认证~")
                                    .setNegativeButton("去认证", new DialogBundle.AlertDialog.Listener() {
                                        @Override
                                        public void click() {
                                            UiHelper.showNameIdentifyActivity(ProductDetailActivity.this);
                                        }
                                    })
                                    .setPositiveButton("取消", new DialogBundle.AlertDialog.Listener() {
                                        @Override
                                        public void click() {
                                        }
                                    })
                                    .build().show();
                        }
                    }
                }
                break;
            case R.id.rl_ac_product_detail_new_knowabout://产品须知
                // isload is the login flag used throughout this class; a missing value counts as
                // logged out and sends the user to login.
                if (!SharedPreferenceUtils.getBoolean(this, "isload", false)) {
                    UiHelper.showLoginActivity(this);
                } else {
                    // userinfo_isnew defaults to "1", so with no stored value a novice project
                    // shows the toast instead of the notice page.
                    String isNew = SharedPreferenceUtils.getString(this, "userinfo_isnew", "1");
                    LogUtil.e("new", isNew + "　　　" + mIsNovice);
                    //如果该项目为新手专享项目
                    if (mIsNovice == 1 && TextUtils.equals(isNew, "1")) {
                        ToastUtils.showTextToast("新用户才可以查看新手标项目详情!");
                    } else {
                        // mProjectId is null or empty only when neither the extra nor a response
                        // supplied it.
                        if (!TextUtils.isEmpty(mProjectId)) {
                            UiHelper.showProductKnowActivity(this, mProjectId, mContent, mState);
                        } else {
                            ToastUtils.showTextToast("网络异常,请稍后重试!");
                        }
                    }
                }
                break;
            case R.id.rl_ac_product_detail_new_financialcount:
                UiHelper.showFinancialcountActivity(this, mProjectId);
                break;
            case R.id.rl_ac_product_detail_new_insurance: //保险保障
                UiHelper.showProductInsuranceActivity(this);
                break;
            default:
                break;
        }
    }


    /**
     * Reads the same preference as isRealName but returns the raw string, with "0" as the default.
     */
    public String isUserRealNameState(Context context) {
        return SharedPreferenceUtils.getString(context, "userinfo_isrealnamestate", "0");
    }

    /**
     * Only queues a delayed message; MyHandler performs the actual reload.
     */
    @Override
    public void onRefresh() {
        //1.5秒后重新刷新
        mHandler.sendEmptyMessageDelayed(0, 1500);
    }

    /**
     * Loads a regular project by id; on success initViewByBean does all the view work.
     */
    public void getProductDetailById(String id) {
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("id", id);
        addSubscribe(FanHttpApi.Api().getHomeProjectById(FanUrlUtils.encrypt(hashMap))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<MarkInfo>handleFlowableResult())
                .subscribeWith(new CommonSubscriber<MarkInfo>() {
                    @Override
                    public void onNext(MarkInfo markInfo) {
                        initViewByBean(markInfo);
                    }
                }));
    }

    /**
     * Copies the response into the fields that onClick and initButtomView use and fills every row.
     * It ends with initButtomView so the button reflects the new mState.
     */
    private void initViewByBean(MarkInfo bean) {
        mContent = bean.content;
        mState = bean.state;
        mProjectId = bean.id;
        mIsNovice = bean.isNovice;
        mTvIsNew.setVisibility(mIsNovice == 1 ? View.VISIBLE : View.GONE);
        //项目名字
        mTvProjectName.setText(bean.name);
        //倒计时
        long countdown = bean.countdown;
        // A countdown of -1 means no timer; otherwise it is in seconds, so 90 becomes a 90000 ms
        // timer ticking every 1000 ms. Any running timer is cancelled first so a refresh does not
        // leave two timers writing the same row.
        if (countdown != -1) {
            LogUtil.e("counta", "countdown:" + countdown);
            if (mMyTimer != null) {
                mMyTimer.cancel();
            }
            mMyTimer = new MyTimer(countdown * 1000, 1000);
            mMyTimer.start();
        }
        //年化利率
        mYearRate = bean.yearRate;
        mTvYearRate.setText(String.valueOf(mYearRate));
        //进度
        int scales = (int) bean.scales;
        // The fractional part is dropped: a scales value of 45.7 becomes 45 on the bar and 45% in
        // the label.
        mSeekBar.setProgress(scales);
        mTvProgress.setText( scales +"%");
        //加息
        mAddRate = bean.addRate;
        // A zero or negative add rate hides the label; a value of 1.5 shows +1.5.
        if (mAddRate > 0) {
            mTvAddRate.setText("+" + mAddRate);
            mTvAddRate.setVisibility(View.VISIBLE);
        } else {
            mTvAddRate.setVisibility(View.GONE);
        }
        int cycle = bean.cycle;
        int cycleType = bean.cycleType;
        mTvDate.setText("" + cycle);
        // cycleType picks the unit label shown after the cycle number.
        mTvDateType.setText(UiUtils.getLimitDateRange4Detail(cycleType));
        //起购金额
        mMinInvest = bean.minInvest;
        mTvMinInvest.setText("" + mMinInvest);
        //剩余可投
        mRemain = bean.remain;
        mTvAvailable.setText("" + mRemain);
        //起息日
        int tType = bean.tType;

        // tType values other than 0 and 1 keep whatever text the view already had.
        if (tType == 0) {
            mTvTtype.setText("申购日起息");
        } else if (tType == 1) {
            mTvTtype.setText("申购日隔日起息");
        }
        //预计回款日期
        String repayTime = bean.repayTime;
        // An empty repayTime keeps the previous date text.
        if (!TextUtils.isEmpty(repayTime)) {
            mTvRepaydate.setText(repayTime);
        }
        //还款方式
        String repayType = bean.repayType;
        // Codes "1" to "4" map to the four repayment labels; any other code leaves the view's text
        // unchanged.
        switch (repayType) {
            case "1":
                mTvRepaytype.setText("等额本息");
                break;
            case "2":
                mTvRepaytype.setText("等额本金");
                break;
            case "3":
                mTvRepaytype.setText("先息后本");
                break;
            case "4":
                mTvRepaytype.setText("到期结清");
                break;
            default:
                break;
        }
        //最大投资金额
        mMaxInvest = bean.maxInvest;
        // Only a positive maximum shows the row; 0 hides it. For example, 50000.0 is shown as
        // 50000.0元.
        if (mMaxInvest > 0) {
            mRlMaxInvest.setVisibility(View.VISIBLE);
            mTvMaxInvest.setText(String.valueOf(mMaxInvest) + "元");
        } else {
            mRlMaxInvest.setVisibility(View.GONE);
        }

        mTvKonwAbout.setText("总金额" + bean.account);


        initButtomView();
    }

    /****
     * 登录返回处理
     *****/
    @Subscribe
    public void onLoginEventMainThread(LoginEvent event) {
        // With no thread mode on @Subscribe, EventBus calls this on the posting thread. It redraws
        // the button at once from the stored flags, then reloads, which redraws it again when the
        // response arrives.
        initButtomView();
        initData();
    }
//体验金购买成功回跳
    @Subscribe
    public void onSuccessBuy(BuySucessEvent event) {
        // Reloads the experience detail for the current id so the new isTake value is applied,
        // then posts FinishEventy for other subscribers.
        getExDetailById(mProjectId);
        EventBus.getDefault().post(new FinishEventy());
    }

    /**
     * Gray, unclickable repaying state, shared by the experience path and state 20.
     */
    public void repaying() {
        mTvFinancialTitleMidle.setText("还款中");
        mTvFinancialTitleMidle.setBackgroundColor(UiUtils.getColorGray());
        mTvFinancialTitleMidle.setClickable(false);
    }

    /**
     * Works in two passes. The first picks the label from the login flag alone. Only when the user
     * is logged in does the second override it by mState and then by the novice check, which wins
     * last. Clickability changes only in the second pass, so a button disabled earlier stays
     * disabled unless state 10 re-enables it.
     */
    private void initButtomView() {
        boolean isLoad = SharedPreferenceUtils.getBoolean(this, "isload", false);

        if (isLoad) {
            mTvFinancialTitleMidle.setText("立即申购");
            mTvFinancialTitleMidle.setBackgroundColor(UiUtils.getColorRed());
        } else {
            mTvFinancialTitleMidle.setText("立即登录");
            mTvFinancialTitleMidle.setBackgroundColor(UiUtils.getColorRed());
        }

        if (SharedPreferenceUtils.getBoolean(this, "isload", false)) {

            // States other than 4, 10, 20 and 22 keep the logged-in label from the first pass.
            switch (mState) {
                case 4:
                    //敬请期待（倒计时）--不能点击
                    mTvFinancialTitleMidle.setText("敬请期待");
                    mTvFinancialTitleMidle.setBackgroundColor(UiUtils.getColorGray());
                    mTvFinancialTitleMidle.setClickable(false);
                    break;
                case 10://可以购买
                    mTvFinancialTitleMidle.setText("立即申购");
                    mTvFinancialTitleMidle.setBackgroundColor(UiUtils.getColorRed());
                    mTvFinancialTitleMidle.setClickable(true);
                    break;
                case 20://还款中--不能点击
                    repaying();
                    break;
                case 22://还款完成
                    mTvFinancialTitleMidle.setText("还款完成");
                    mTvFinancialTitleMidle.setBackgroundColor(UiUtils.getColorGray());
                    mTvFinancialTitleMidle.setClickable(false);
                    break;
            }
            String isNew = SharedPreferenceUtils.getString(this, "userinfo_isnew", "1");
            // Uses the same test as the notice row in onClick: a novice project combined with
            // userinfo_isnew "1" (also the default) blocks the purchase.
            if (mIsNovice == 1 && TextUtils.equals(isNew, "1")) {
                //如果是新手专享,本身就是新手

                mTvFinancialTitleMidle.setText("新手专享");
                mTvFinancialTitleMidle.setBackgroundColor(UiUtils.getColorGray());
                mTvFinancialTitleMidle.setClickable(false);
            }
        }

    }

    /**
     * True only when the stored flag is exactly "1"; a missing value defaults to "0".
     */
    public boolean isRealName() {
        String isRealNameState = SharedPreferenceUtils.getString(this, "userinfo_isrealnamestate", "0");
        return TextUtils.equals("1", isRealNameState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes pending refresh messages and cancels the countdown so neither one runs after the
        // activity is gone.
        if (mHandler != null) {
            mHandler.removeCallbacksAndMessages(null);
        }
        if (mMyTimer != null) {
            mMyTimer.cancel();
        }
    }
}
