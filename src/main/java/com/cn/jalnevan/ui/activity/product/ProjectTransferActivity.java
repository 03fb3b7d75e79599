/*
 * Lets a user subscribe to a project in one of two modes, chosen in initData. Experience mode
 * applies when the intent carries a serialized ExperienceProjectBean; normal mode applies
 * otherwise. In normal mode the screen loads account, project and limit data from "invest". Each
 * edit of the amount then runs onTextChanged, which asks "calculate" for the expected return and
 * enables or greys the submit button against the red-envelope minimum, coupon ceiling, balance,
 * remaining quota and per-order limits. Envelope and coupon choices arrive as events that update
 * shared fields and rerun those checks. initEventAndData wires listeners and dialogs before
 * initData, which may then replace the submit listener.
 */
package com.cn.jalnevan.ui.activity.product;

import android.content.Intent;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;

import com.cn.jalnevan.R;
import com.cn.jalnevan.bus.BuySucessEvent;
import com.cn.jalnevan.bus.InterestEvent;
import com.cn.jalnevan.bus.RechargeAndCashEvent;
import com.cn.jalnevan.bus.RedEvent;
import com.cn.jalnevan.bus.SuccseeEvent;
import com.cn.jalnevan.common.Constant;
import com.cn.jalnevan.module.base.CommonSubscriber;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.module.entity.AccountBean;
import com.cn.jalnevan.module.entity.AgreenmentState;
import com.cn.jalnevan.module.entity.NewInvest;
import com.cn.jalnevan.module.entity.fan_bean.BaseResponseEntity;
import com.cn.jalnevan.module.entity.fan_bean.ExperienceProjectBean;
import com.cn.jalnevan.module.entity.fan_bean.UsableExBean;
import com.cn.jalnevan.net.FanHttp.FanHttpApi;
import com.cn.jalnevan.net.okhttp.OkAPI;
import com.cn.jalnevan.net.okhttp.StrCall;
import com.cn.jalnevan.ui.activity.MyExRedRollActivity;
import com.cn.jalnevan.util.JsonUtils;
import com.cn.jalnevan.util.SharedPreferenceUtils;
import com.cn.jalnevan.util.ToastUtils;
import com.cn.jalnevan.util.UiHelper;
import com.cn.jalnevan.util.UiUtils;
import com.cn.jalnevan.util.fan_utils.FanUrlUtils;
import com.cn.jalnevan.util.fan_utils.FanViewUtils;
import com.cn.jalnevan.util.fan_utils.RxUtil;
import com.cn.jalnevan.widget.DialogBundle;
import com.cn.jalnevan.widget.PayPopupWindow;

import java.util.HashMap;

import okhttp3.Request;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 项目申购页面
 */

public class ProjectTransferActivity extends FBaseActivity implements TextWatcher, View.OnClickListener {
    /**
     * Clicking it fills the amount field with the largest whole amount the limits allow; the value
     * is computed in onClick.
     */
    @Bind(R.id.tv_ac_transfer_new_all)
    TextView mTvAll;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitle;
    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @Bind(R.id.tv_ac_transfer_new_name)
    TextView mTvName;
    @Bind(R.id.tv_ac_transfer_new_yearrate)
    TextView mTvYearRate;
    @Bind(R.id.tv_ac_transfer_new_addrate)
    TextView mTvAddRate;
    @Bind(R.id.tv_ac_transfer_new_date)
    TextView mTvDate;
    @Bind(R.id.tv_ac_transfer_new_usable_value)
    TextView mTvUsable;
    @Bind(R.id.tv_ac_transfer_new_recharge)
    TextView mTvRecharge;  //前往充值
    @Bind(R.id.tv_ac_transfer_new_date_type)
    TextView mTvDateType;
    @Bind(R.id.tv_ac_transfer_new_availabel)
    TextView mTvAvailabel;
    @Bind(R.id.tv_ac_transfer_new_remaindays_value)
    TextView mTvRemainDays;
    @Bind(R.id.tv_ac_transfer_new_yjsy_value)
    TextView mTvYjsy;
    @Bind(R.id.tv_ac_transfer_new_red_rule)
    TextView mTvRedRule;
    @Bind(R.id.tv_ac_transfer_new_red)
    TextView mTvRed;
    @Bind(R.id.tv_ac_transfer_new_interest_rule)
    TextView mTvInterestRule;
    @Bind(R.id.tv_ac_transfer_new_interest)
    TextView mTvInterest;
    @Bind(R.id.checkbox_ac_transfer_new_haveconfirm)
    CheckBox mCheckbox;
    @Bind(R.id.tv_ac_transfer_new_haveconfirm)
    TextView mTvConfirm;  // 我同意协议
    @Bind(R.id.edt_ac_transfer_new_amount)
    EditText mEdtAmount;
    @Bind(R.id.tv_ac_transfer_new_transfer)
    TextView mTvTransfer;
    @Bind(R.id.tv_transfer_change)
    TextView tv_transfer_change;
    @Bind(R.id.rl_ac_transfer_new_interest)
    RelativeLayout mRlInterest; //加息券
    @Bind(R.id.rl_ac_transfer_new_red)
    RelativeLayout mRlRed;  //红包
    @Bind(R.id.im_ac_transfer_new_interest)
    ImageView mImInterest;  //加息券后面的箭头
    @Bind(R.id.im_ac_transfer_new_red)
    ImageView mImRed; //红包后面的箭头
    @Bind(R.id.ll_ac_transfer_new)
    LinearLayout mLlAcTransfer;   // payPopuWindow挂载的布局
    @Bind(R.id.rl_buy_monkey)
    RelativeLayout rl_buy_monkey;   //余额 可用值 有红包加息券
    @Bind(R.id.rl_usalbe_account)
    RelativeLayout rl_usalbe_account; //充值布局  没有红包加息券
    @Bind(R.id.rl_ex_transfer)
    RelativeLayout rl_ex_transfer; //体验项目 选择体验金布局
    @Bind(R.id.tv_transfer_monkey)
    TextView tv_transfer_monkey; //体验项目 选择体验金金额显示
    @Bind(R.id.tv_ac_transfer_new_yjsy_)
    TextView tv_ac_transfer_new_yjsy_; //体验项目 本金显示
    @Bind(R.id.rl_havecon)
    RelativeLayout rl_havecon; //体验项目 同意协议布局


    /**
     * Sent as "pid" with calculate, invest and purchase requests. It comes from project.id in
     * experience mode and from the intent extra otherwise.
     */
    private String mPid;
    /**
     * Taken from the invest response with thousands separators removed, and refreshed by
     * getAccountInfo after a recharge event.
     */
    private double mUsable; //当前账户可用余额
    /**
     * Set only from the invest response, so it stays 0 in experience mode.
     */
    private double mSurplus; //当前剩余
    /**
     * Both rates come from intent extras and default to 0. The add rate is summed with any coupon
     * rate before it is sent to calculate.
     */
    private double mYearRate; //当前收益率
    private double mAddRate; //当前加息收益率
    /**
     * Written by onTextChanged, the event handlers and the envelope and coupon clicks. The
     * purchase request sends whichever value was written last.
     */
    private double mAmount; //用户输入金额
    /**
     * Amount minus the chosen envelope. This is the figure getRealPay puts on the button.
     */
    private double mRealInvest; //实际投入 即 投入金额 - 选择的红包金额
    /**
     * Defaults to 0 when the extra is missing, and is never set in experience mode, so that hint
     * reads "0.0元起购".
     */
    private double mMinInvest; //当前最小单位申购金额
    /**
     * In the fill-all handler, 0 means no per-order cap.
     */
    private double mMaxInvest; //当前最大单位申购金额
    /**
     * 0 means no ceiling. onTextChanged checks the ceiling only when it is above 0, and the rule
     * text then shows 不限.
     */
    private double mMaxInterestInvestAmount; //加息券最大使用限额
    /**
     * Stays 0 until an envelope event arrives, so the minimum check passes any positive amount
     * until then.
     */
    private double mRedMinInvest; //红包最小使用金额

    /**
     * Copied from the invest response. Any value other than 1 makes the coupon row unclickable.
     */
    private int mCanIncreaseInterest; // 1 表示可以使用加息券

    /**
     * Envelope amount subtracted from the entered amount. A value of 0 means none is chosen.
     */
    private double mRed;//红包
    private double mRealPay;//实付
    private String mAmountString;//金额
    /**
     * One map is reused for every calculate request. pid is put once in initData, and amount and
     * increaseInterest are overwritten on each call.
     */
    HashMap<String, String> mCalculateParms = new HashMap<>();
    /**
     * Both ids start as empty strings and go into the purchase request unchanged if no coupon or
     * envelope was picked.
     */
    private String mInterestId = "";//加息券id
    private String mRedId = ""; //红包id
    /**
     * Coupon percentage from the coupon event. It is added to mAddRate before each calculate
     * request.
     */
    private double increaseInterest;//加息收益率

    /**
     * Both dialogs are built in initEventAndData, so the recharge click can only work after that
     * has run.
     */
    private DialogBundle.AlertDialog mBindCardDialog; // 绑定银行弹窗

    private DialogBundle.AlertDialog mBindCardApplyDialog; // 申请绑定银行弹窗
    /**
     * A non-null value selects experience mode. SubscribeAddRedRolEven and the transfer listener
     * read its id.
     */
    private ExperienceProjectBean project;//体验项目选择体验金

    /**
     * Chooses the mode from the intent and sets up views accordingly. It runs last in
     * initEventAndData so that its listener overrides take effect.
     */
    protected void initData() {

        // The two spans colour the prefix grey and the agreement title red.
        mTvConfirm.setText(Html.fromHtml("<font color=#AAAAAA>我同意</font><font color=red>《相关服务协议》</font>"));
        Intent intent = getIntent();
        // Presence of this extra alone decides the mode; the product extras are read only when it
        // is absent.
        project = (ExperienceProjectBean) intent.getSerializableExtra(Constant.JUMP_MODULE);
        if (project != null) {
            mPid = project.id;
            mCalculateParms.put("pid", project.id);//添加传参默认值
            mTvTransfer.setText("确认申购");//设置点击购买按钮默认值
            // mMinInvest has not been set in this mode, so the hint shows the default of 0.
            mEdtAmount.setHint(mMinInvest + "元起购");// 设置默认提示
            mEdtAmount.addTextChangedListener(this);
            // Hides the balance, recharge, coupon and envelope rows, and shows the ticket chooser
            // instead.
            rl_buy_monkey.setVisibility(View.GONE);// 可用 input 红包计算
            rl_usalbe_account.setVisibility(View.GONE);// 充值布局
            mRlInterest.setVisibility(View.GONE);// 使用加息券布局
            mRlRed.setVisibility(View.GONE);//使用红包布局
            mTvAddRate.setVisibility(View.VISIBLE);//增加收益
            rl_ex_transfer.setVisibility(View.VISIBLE);
            rl_havecon.setVisibility(View.GONE);
            mCheckbox.setChecked(true);// the agreement row is hidden in this mode, so it counts as agreed
            mTvRemainDays.setText(project.day + "天");
            mTvAddRate.setText("%");
            tv_transfer_change.setText("参与人数(人)");
            mTvName.setText(project.name + "");
            mTvYearRate.setText(project.yearRate + "");
            mTvDate.setText(project.day + "");
            // The participant count fills the slot used for remaining quota in normal mode, under
            // the label set above.
            mTvAvailabel.setText(project.takeNum + "");
            // This replaces the shared onClick(View) listener set in initEventAndData. In this
            // mode the button submits through investWithTicket, and the transfer case of onClick
            // never runs.
            mTvTransfer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    investWithTicket(project.id);
                }
            });
            // Opens the experience-ticket list as a separate screen; this screen then waits for
            // the ticket event.
            rl_ex_transfer.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    Intent intent = new Intent(getBaseContext(), MyExRedRollActivity.class);
                    intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);

                }
            });

        } else {
            // Every numeric extra defaults to 0 when absent.
            mPid = intent.getStringExtra(Constant.PRODUCT_ID);
            mMinInvest = intent.getDoubleExtra(Constant.PRODUCT_MININVEST, 0); //最小单位申购金额
            mMaxInvest = intent.getDoubleExtra(Constant.PRODUCT_MAXINVEST, 0); // 最大单位申购金额
            mYearRate = intent.getDoubleExtra(Constant.PRODUCT_YEARRATE, 0);
            mAddRate = intent.getDoubleExtra(Constant.PRODUCT_ADDRATE, 0);
            mCalculateParms.put("pid", mPid);//添加传参默认值
            // The button starts grey and disabled with the minimum in its text. Only getRealPay
            // enables it again, after a valid amount.
            mTvTransfer.setText(mMinInvest + "元起购");//设置点击购买按钮默认值
            mTvTransfer.setBackgroundColor(UiUtils.getColorGray());
            mTvTransfer.setEnabled(false);

            mEdtAmount.setHint(mMinInvest + "元起购");// 设置默认提示
            // Asynchronous: until the response arrives, mUsable and mSurplus are 0, so any
            // positive amount hits the balance check.
            getDataByPidAndAmount(mPid); //请求项目信息
            mEdtAmount.addTextChangedListener(this);
        }
    }

    /**
     * 项目详情 + 个人账户+项目剩余 +项目限制
     */
    private void getDataByPidAndAmount(String pid) {
        String url;
        HashMap<String, String> params;
        // A null pid sends no request and the screen keeps its defaults.
        if (pid != null) {
            url = "invest";
            params = new HashMap<>();
            params.put("pid", pid);
            OkAPI.post(url, params, TAG, new StrCall() {
                @Override
                public void onSuccess(String response, int id) {
                    // If parsing fails or result is missing, nothing is filled in.
                    NewInvest newInvest = JsonUtils.json2Object(response, NewInvest.class);
                    if (newInvest != null && newInvest.result != null) {
                        initByInvest(newInvest.result);
                    }
                }
            });
        }
    }

    /**
     * 数据的填充项
     */
    private void initByInvest(NewInvest.ResultBean result) {
        // Must be assigned before initRLInterest, which reads it.
        mCanIncreaseInterest = result.canIncreaseInterest;
        initRLInterest();//初始化加息券

        double redEnvelopeRate = result.redEnvelopeRate;
        // Any positive rate makes the envelope row clickable. Otherwise the row is disabled and
        // its arrow is hidden.
        if (redEnvelopeRate > 0) {
            mRlRed.setClickable(true);
        } else {
            mRlRed.setClickable(false);
            mTvRed.setText("不支持红包");
            mImRed.setVisibility(View.INVISIBLE);
        }

        NewInvest.ResultBean.AccountBean account = result.account;
        // The balance arrives as a formatted string; for example "1,234.50" becomes 1234.5 once
        // the commas are removed.
        mUsable = Double.parseDouble(account.usable.replaceAll(",", ""));
        mTvUsable.setText(mUsable + "元");

        NewInvest.ResultBean.ProjectBean project = result.project;
        mTvName.setText(project.name);//产品名字行
        // The rate shown comes from the intent extra, not from the response.
        mTvYearRate.setText(String.valueOf(mYearRate));//产品收益率
        // Shown only when nonzero; for example, an add rate of 0.5 displays "+0.5".
        if (mAddRate != 0.0) {
            mTvAddRate.setVisibility(View.VISIBLE);
            mTvAddRate.setText("+" + mAddRate);
        }
        mTvDate.setText(project.cycle + "");//产品投资期限
        mTvDateType.setText(UiUtils.getLimitDateRange4Detail(project.cycleType));//产品投资期限类型
        // The remaining quota that onTextChanged compares amounts against.
        mSurplus = project.surplus; //产品剩余额度
        mTvAvailabel.setText(mSurplus + "");
        mTvRemainDays.setText(project.remainDays + "天");
    }

    /**
     * 根据是否支持加息券设置加息券布局
     */
    private void initRLInterest() {
        // Also called after each valid amount in onTextChanged, to restore the clickability that
        // the error branches switch off.
        if (mCanIncreaseInterest == 1) {
            mRlInterest.setClickable(true);
        } else {
            mRlInterest.setClickable(false);
            mTvInterest.setText("不支持加息券");
            mImInterest.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 输入合法值之后进行计算
     *
     * @param amount : 购买金额
     * @param interestRate :加息收益率
     */
    private void doCalculate(String amount, String interestRate) {
        // The amount and combined rate overwrite the previous call's entries in the shared map.
        String url = "calculate";
        mCalculateParms.put("amount", amount);
        mCalculateParms.put("increaseInterest", interestRate);
        // Each keystroke can start a request. Responses set the text as they arrive, so whichever
        // arrives last stays on screen.
        OkAPI.post(url, mCalculateParms, TAG, new StrCall() {
            @Override
            public void onSuccess(String response, int id) {
                String result = JsonUtils.getJSONObjectKeyVal(response, "result");
                // An empty result leaves the previous estimate in place.
                if (!TextUtils.isEmpty(result)) {
                    mTvYjsy.setText(result + "元");
                }
            }
        });
    }

    /**
     * 支付成功
     */
    @Subscribe
    public void onSuccessEventMainThread(SuccseeEvent bean) {
        // Closes the screen when a payment-success event is received.
        finish();
    }

    /**
     * 红包事件, 设置红包和最低显示
     */
    @Subscribe
    public void onRedEvent(RedEvent redEvent) {
        // Stores the chosen envelope, refreshes its row and rule text, and then reruns the amount
        // checks.
        mRedId = redEvent.id;
        mRed = redEvent.amount;
        mRedMinInvest = redEvent.minInvest;
        String amountText = mEdtAmount.getText().toString().trim();
        // Reads the current amount text so the envelope can be checked against it.
        mAmount = Double.parseDouble(amountText);
        mRealPay = mAmount - mRed;
        // A zero amount means the envelope was deselected, so the row goes back to grey "未选择" and
        // the rule is hidden.
        if (mRed > 0) {
            mTvRed.setText(mRed + "元红包");
            mTvRed.setTextColor(UiUtils.getColorRed());
            mTvRedRule.setVisibility(View.VISIBLE);
        } else {
            mTvRed.setText("未选择");
            mTvRedRule.setVisibility(View.GONE);
            mTvRed.setTextColor(UiUtils.getColorGray());
        }
        mRealPay = mAmount - mRed;
        // The rule text is set even when the rule view is hidden, so it is ready when an envelope
        // is chosen.
        mTvRedRule.setText("满" + mRedMinInvest + "可以使用");
        judgeRed();
    }

    /**
     * 判断红包输入的金额是否大于红包最小使用金额
     */
    private void judgeRed() {
        // With no envelope chosen, mRedMinInvest is 0, so this branch rejects nothing. An amount
        // at or above the envelope's minimum goes through the other amount checks.
        if (mAmount < mRedMinInvest) {
            // For example, an amount of 50 with an envelope minimum of 100 lands here. When
            // onTextChanged calls this method, the amount is already below the minimum, so only
            // this branch runs and it never calls back into onTextChanged.
            mTvTransfer.setText("请重新选择红包或输入申购金额");
            mTvTransfer.setBackgroundColor(UiUtils.getColorGray());
            mTvTransfer.setEnabled(false);
        } else {
            judgeInterest();
        }
    }

    /**
     * 加息券选择
     */
    @Subscribe
    public void onInterestEvent(InterestEvent event) {
        // Stores the chosen coupon, refreshes its row, then recalculates and reruns the checks.
        mInterestId = event.id;
        increaseInterest = event.amount;
        mMaxInterestInvestAmount = event.maxInvest;
        // A ceiling of 10000.0 gives "最高申购金额: 10000.0元", and a ceiling of 0 gives "最高申购金额: 不限".
        String ruleDes = String.format("最高申购金额: %s", mMaxInterestInvestAmount > 0 ? mMaxInterestInvestAmount + "元" : "不限");
        mTvInterestRule.setText(ruleDes);
        if (increaseInterest > 0) {
            mTvInterest.setText(increaseInterest + "% 加息券");
            mTvInterest.setTextColor(UiUtils.getColorRed());
            mTvInterestRule.setVisibility(View.VISIBLE);
        } else {
            mTvInterestRule.setVisibility(View.GONE);
            mTvInterest.setText("未选择");
            mTvInterest.setTextColor(UiUtils.getColorGray());
        }
        String amount = mEdtAmount.getText().toString().trim();
        // For example, a 1.0 coupon plus a 0.5 add rate sends "1.5".
        double interestRate = increaseInterest + mAddRate;
        if (amount.length() > 0) {
            // Calculates only for amounts strictly above the minimum.
            if (Double.parseDouble(amount) > mMinInvest) {
                doCalculate(amount, String.valueOf(interestRate));
            }
        }
        // judgeInterest reruns onTextChanged, which also sends a calculate request for any
        // positive amount, so two requests can go out here.
        judgeInterest();
    }

    /**
     * 判断加息券输入的金额是否大于加息券最大可使用金额
     */
    private void judgeInterest() {
        // onTextChanged ignores its arguments and reads the amount field itself, so the null text
        // is never used.
        onTextChanged(null, 0, 0, 0);
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    /**
     * 输入金额变化时校验金额并更新申购按钮
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // 监听到EditText的变动之后,计算相应的收益.当余额不足时,按钮文字置灰
        String amountText = mEdtAmount.getText().toString().trim();
        // Empty text changes nothing, so the button keeps its last state.
        if (amountText.length() > 0) {
            // A zero amount is skipped, so no request is sent and the button is not updated.
            if (Double.parseDouble(amountText) > 0) {
                double interestRate = increaseInterest + mAddRate;
                doCalculate(amountText, String.valueOf(interestRate));
                mAmount = Double.parseDouble(amountText);
                // Checks run in this order: envelope minimum, coupon ceiling, balance, remaining
                // quota, then per-order minimum and maximum. Only the first match applies. For
                // example, with balance 5000, quota 20000, minimum 100, maximum 10000 and nothing
                // chosen, 3000 reaches the final else and shows "实付3000.0元", while 6000 stops at
                // the balance check.
                if (mAmount < mRedMinInvest) {
                    judgeRed();
                } else if (mAmount > mMaxInterestInvestAmount && mMaxInterestInvestAmount > 0) {
                    mTvTransfer.setText("请重新选择加息券或输入申购金额");
                    mTvTransfer.setBackgroundColor(UiUtils.getColorGray());
                    mTvTransfer.setEnabled(false);

                } else if (mAmount > mUsable) {
                    mTvTransfer.setText("可用余额不足");
                    mTvTransfer.setBackgroundColor(UiUtils.getColorGray());
                    mTvTransfer.setEnabled(false);
                    // Each error branch also locks the coupon row until a valid amount calls
                    // initRLInterest.
                    mRlInterest.setClickable(false);
                } else if (mAmount > mSurplus) {
                    // Above the quota but not above the minimum, the amount is clamped to the
                    // quota. For example, with quota 80 and minimum 100, 90 becomes "80". That
                    // setText fires this method again, and the new value then reaches the
                    // equal-to-quota branch.
                    if (mAmount > mMinInvest) {
                        mTvTransfer.setText("申购金额超出剩余可够金额");
                        mTvTransfer.setBackgroundColor(UiUtils.getColorGray());
                        mTvTransfer.setEnabled(false);
                        mRlInterest.setClickable(false);
                    } else {
                        mEdtAmount.setText(String.valueOf((int) mSurplus));
                        mAmount = mSurplus;
                        mRealInvest = mAmount - mRed;
                        getRealPay(mRealInvest);
                        initRLInterest();
                    }
                } else if (mAmount == mSurplus) {
                    mRealInvest = mAmount - mRed;
                    getRealPay(mRealInvest);
                    initRLInterest();
                } else if (mAmount < mSurplus) {
                    if (mAmount < mMinInvest) {
                        mTvTransfer.setText("起购金额" + mMinInvest + "元");
                        mTvTransfer.setBackgroundColor(UiUtils.getColorGray());
                        mTvTransfer.setEnabled(false);
                        mRlInterest.setClickable(false);
                    } else if (mAmount > mMaxInvest) {
                        mTvTransfer.setText("申购金额超出单笔最大可购金额" + mMaxInvest + "元");
                        mTvTransfer.setBackgroundColor(UiUtils.getColorGray());
                        mTvTransfer.setEnabled(false);
                        mRlInterest.setClickable(false);
                    } else {
                        mRealInvest = mAmount - mRed;
                        getRealPay(mRealInvest);
                        initRLInterest();
                    }
                }
            }
        }
    }

    /**
     * 设置支付金额区域
     */
    private void getRealPay(double realPay) {
        // For example, an amount of 3000 with a 50 envelope shows "实付2950.0元".
        mTvTransfer.setText(String.format("实付%s元", realPay + ""));
        mTvTransfer.setBackgroundColor(UiUtils.getColorPrimary());
        mTvTransfer.setEnabled(true);
        // Also makes the envelope row clickable again.
        mRlRed.setClickable(true);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }


    /**
     * 调用支付
     *
     * @param params 支付参数
     */
    private void doPay(HashMap<String, String> params) {
        // The popup receives the params as onClick built them and is anchored to the bottom of the
        // main layout.
        PayPopupWindow popupWindow = new PayPopupWindow(this, params);
        popupWindow.showAtLocation(mLlAcTransfer, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    /**
     * 确认申购
     */
    private void doInvestNow(HashMap<String, String> params) {
        String url = "umpProjectTransfer";
        OkAPI.post(url, params, TAG, new StrCall() {
            @Override
            public void onBefore(Request request, int id) {
                // Disables the button while the request is in flight, so it cannot be submitted
                // twice.
                super.onBefore(request, id);
                mTvTransfer.setEnabled(false);
                mTvTransfer.setBackgroundColor(UiUtils.getColorGray());
            }

            @Override
            public void onAfter(int id) {
                // Re-enables the button in red after the request ends, whatever the outcome.
                super.onAfter(id);
                mTvTransfer.setEnabled(true);
                mTvTransfer.setBackgroundColor(UiUtils.getColorRed());
            }

            @Override
            public void onSuccess(String response, int id) {
                // A non-empty result is handed to the next screen. This screen closes on any
                // success response, even when result is empty.
                String result = JsonUtils.getJSONObjectKeyVal(response, "result");
                if (!TextUtils.isEmpty(result)) {
                    UiHelper.gotoUmpActivity(ProjectTransferActivity.this, result);
                }
                finish(); //进入新的页面关闭当前页面
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // If the balance is below the minimum, the quota is filled in only when the quota is
            // no larger than the balance; otherwise a toast is shown. If the balance is at least
            // the minimum, the smallest of balance, quota and cap is used, floored to an int. For
            // example, balance 5000.8, quota 20000 and cap 10000 give 5000.
            case R.id.tv_ac_transfer_new_all:
                if (mUsable < mMinInvest) {
                    if (mUsable < mSurplus) {
                        ToastUtils.showTextToast("可用余额不足" + mMinInvest);
                    } else {
                        String surplusText = String.valueOf((int) mSurplus);
                        mEdtAmount.setText(surplusText);
                        mEdtAmount.setSelection(surplusText.length());
                    }
                } else {
                    int lastAvail = 0;
                    if (mMaxInvest > 0) { //如果有上限则最高也不能超过上限
                        lastAvail = (int) Math.floor((Math.min(mMaxInvest, Math.min(mUsable, mSurplus))));
                    } else {
                        lastAvail = (int) Math.floor((Math.min(mUsable, mSurplus)));
                    }
                    mEdtAmount.setText(String.valueOf(lastAvail));
                }
                break;
            case R.id.tv_ac_transfer_new_recharge:
                // A missing stored state defaults to "-1", so it is handled like an unbound card.
                String status = SharedPreferenceUtils.getString(this, "accountbank_state", "-1");
                if (TextUtils.equals(status, "0")) { //审核中
                    mBindCardApplyDialog.show();
                } else if (TextUtils.equals(status, "-1")) { //未绑定
                    mBindCardDialog.show();
                } else {
                    // Any other state, such as a bound card, goes on to check the agreement state
                    // before recharging.
                    getUmpAgreementState();
                }
                break;
            case R.id.rl_ac_transfer_new_red:

                // Needs an amount first, because the envelope list is opened with that amount.
                mAmountString = mEdtAmount.getText().toString().trim();
                if (TextUtils.isEmpty(mAmountString)) {
                    ToastUtils.showTextToast("请先输入申购金额");
                    return;
                }
                mAmount = Double.parseDouble(mAmountString);
                UiHelper.showProductRedActivity(this, mPid, mAmount);
                break;
            case R.id.rl_ac_transfer_new_interest:
                mAmountString = mEdtAmount.getText().toString().trim();
                if (TextUtils.isEmpty(mAmountString)) {
                    ToastUtils.showTextToast("请先输入申购金额");
                    return;
                }
                mAmount = Double.parseDouble(mAmountString);
                // The coupon list opens only for amounts at or above the minimum.
                if (mAmount < mMinInvest) {
                    ToastUtils.showTextToast("起购金额为" + mMinInvest + "元");
                } else {
                    UiHelper.showProductInterestActivity(this, mPid, mAmount);
                }
                break;
            case R.id.tv_ac_transfer_new_haveconfirm: //查看协议
                mAmountString = mEdtAmount.getText().toString().trim();
                // Acts only in normal mode; in experience mode the agreement row is hidden and
                // this case does nothing.
                if (project == null) {
                    if (TextUtils.isEmpty(mAmountString)) {
                        ToastUtils.showTextToast(project != null ? "请选择体验金券" : "请输入申购金额");
                        return;
                    }
                    mAmount = Double.parseDouble(mAmountString);
                    if (project == null) {
                        UiHelper.showProtocolActivity(this, mPid, mAmount);
                    }
                }
                break;
            case R.id.tv_ac_transfer_new_transfer://确认申购

                // Submits mAmount as last stored by onTextChanged or a handler; the field text is
                // not read again here.
                if (!mCheckbox.isChecked()) {
                    ToastUtils.showTextToast("请先确认相关服务协议!");
                    return;
                }
                HashMap<String, String> params = new HashMap<>();
                // Doubles are sent in Java's default form; for example, 3000 is sent as "3000.0".
                params.put("amount", mAmount + "");
                params.put("pid", mPid);
                params.put("redId", mRedId);
                params.put("interestId", mInterestId);
                String quickInverst = SharedPreferenceUtils.getString(this, "userinfo_quickInverst", "0");
                // The stored flag defaults to "0", which sends the order directly. Any other value
                // goes through the payment popup.
                if (TextUtils.equals(quickInverst, "0")) { //是否开启免密购买服务
                    doInvestNow(params);
                } else {
                    doPay(params);
                }
                break;
            case R.id.ib_title_left:
                finish();
                break;
        }
    }

    @Subscribe
    public void RechargeAndCashEvent(RechargeAndCashEvent bean) {
        getAccountInfo();
    }


    @Subscribe
    public void SubscribeAddRedRolEven(UsableExBean bean) {
        // This dereferences project below, so it applies to experience mode. Storing the ticket id
        // here is what allows investWithTicket to submit.
        tv_transfer_monkey.setText("体验项目本金为" + bean.amount + "元");
        mTicketId = bean.id;
        mTvTransfer.setEnabled(true);
        FanViewUtils.setBackgroundColor(mTvTransfer, R.color.main_red);
        HashMap<String, String> params = new HashMap<>();
        params.put("projectId", project.id);
        params.put("ticketId", bean.id);
        // The request is encrypted and asks for the expected interest for this ticket.
        // handleFlowableResult unwraps the response before onNext receives it.
        addSubscribe(FanHttpApi.Api().getTicketCalculate(FanUrlUtils.encrypt(params))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleFlowableResult())
                .subscribeWith(new CommonSubscriber<ExperienceProjectBean>() {
                    @Override
                    public void onNext(ExperienceProjectBean data) {
                        mTvYjsy.setText(data.interest + "元");
                        // Shows the ticket amount as the principal next to the expected interest.
                        tv_ac_transfer_new_yjsy_.setText(bean.amount + "");


                    }
                }));
    }

    /**
     * Null until a ticket event arrives, and investWithTicket refuses to submit while it is null.
     */
    private String mTicketId = null;

    /**
     * 查询个人账户信息,主要是余额显示更新
     */
    public void getAccountInfo() {
        String url = "getAccountInfo";
        OkAPI.get(url, null, TAG, new StrCall() {
            @Override
            public void onSuccess(String response, int id) {
                AccountBean accountBean = JsonUtils.json2Object(response, AccountBean.class);
                if (accountBean != null && accountBean.result != null) {
                    //账户基本信息
                    AccountBean.ResultBean.AccountObjBean accountObjBean = accountBean.result.accountObj;
                    // mTvUsable becomes null after the binder's unbind, so a response that arrives
                    // after that is dropped.
                    if (accountObjBean != null && mTvUsable != null) {
                        mUsable = Double.parseDouble(accountObjBean.usable);
                        mTvUsable.setText(mUsable + "元");
                    }
                }
            }
        });
    }

    /**
     * 查询当前充值状态, 如果已经开通改变状态直接跳转到充值页面
     */
    private void getUmpAgreementState() {
        String url = "umpAgreement";
        HashMap<String, String> params = new HashMap<>();
        // State 0 opens the pre-recharge screen and state 1 opens recharge; any other state does
        // nothing.
        params.put("flag", "0");
        OkAPI.post(url, params, TAG, new StrCall() {
            @Override
            public void onSuccess(String response, int id) {
                AgreenmentState agreenmentState = JsonUtils.json2Object(response, AgreenmentState.class);
                if (agreenmentState != null && agreenmentState.result != null) {
                    AgreenmentState.ResultBean result = agreenmentState.result;
                    if (result.state == 0) {
                        UiHelper.showBeforeRechargeActivity(ProjectTransferActivity.this);
                    } else if (result.state == 1) {
                        UiHelper.showRechargeActivity(ProjectTransferActivity.this);
                    }
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        // Its layout must contain every id that the view binder looks up, or binding fails.
        return R.layout.activity_project_transfer_new;
    }

    @Override
    protected void initEventAndData() {
        mTvTitle.setText("项目申购");
        // Places the cursor at the start of the empty amount field.
        mEdtAmount.setSelection(0);
        mIbTitleLeft.setOnClickListener(this);
        mTvAll.setOnClickListener(this);
        mTvConfirm.setOnClickListener(this);
        // This shared listener is replaced in experience mode by initData, which runs below.
        mTvTransfer.setOnClickListener(this);
        mRlInterest.setOnClickListener(this);
        mRlRed.setOnClickListener(this);
        mTvRecharge.setOnClickListener(this);

        //银行卡绑定弹窗
        mBindCardDialog = new DialogBundle.AlertDialog.Builder(this)
                .setTitle("请先绑定银行卡")
                .setNegativeButton("确定", new DialogBundle.AlertDialog.Listener() {
                    @Override
                    public void click() {
                        UiHelper.showBindCardActivity(ProjectTransferActivity.this, -1);
                    }
                })
                .build();
        //银行卡申请绑定弹窗, 单纯提示,无操作
        mBindCardApplyDialog = new DialogBundle.AlertDialog.Builder(this)
                .setTitle("银行卡绑定中,请稍后操作!")
                .setNegativeButton("确定", new DialogBundle.AlertDialog.Listener() {
                    @Override
                    public void click() {

                    }
                })
                .build();


        // Runs last, so its listener replacement and visibility changes override the wiring above.
        initData();
    }

    public void investWithTicket(String projectId) {
        // In experience mode the checkbox is checked in initData, so this check passes unless the
        // checkbox is cleared.
        if (!mCheckbox.isChecked()) {
            ToastUtils.showTextToast("请先确认相关服务协议!");
            return;
        }
        if (mTicketId == null) {
            Toast.makeText(this, "请选择体验券", Toast.LENGTH_SHORT).show();
            return;

        }
        HashMap<String, String> params = new HashMap<>();
        params.put("projectId", projectId);
        params.put("ticketId", mTicketId);
        // No result-unwrapping step is applied here, so onNext receives the raw envelope and
        // checks code itself.
        addSubscribe(FanHttpApi.Api().postExInvest(FanUrlUtils.encrypt(params))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseResponseEntity>() {
                    @Override
                    public void onNext(BaseResponseEntity data) {
                        // Code "0" means success: a purchase-success event is posted and the
                        // screen closes. Otherwise the server message is shown.
                        if (data.code.equals("0")) {
                            Toast.makeText(ProjectTransferActivity.this, "申购成功", Toast.LENGTH_SHORT).show();
                            EventBus.getDefault().post(new BuySucessEvent());
                            finish();
                        } else {
                            Toast.makeText(ProjectTransferActivity.this, data.errmsg, Toast.LENGTH_SHORT).show();
                        }


                    }
                }));


    }


}
