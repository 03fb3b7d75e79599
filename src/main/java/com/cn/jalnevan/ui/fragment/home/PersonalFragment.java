/*
 * Runs an account screen. initWidget finds the views, makes this fragment their click listener and
 * builds three reusable alert dialogs, and when the stored isload flag is true it also requests
 * account data and the new-message count. The OkAPI callbacks write account and bank fields into
 * App's SharedPreferences and fill the balance texts. onClick reads those preferences back to
 * choose between opening a screen and showing a dialog. EventBus subscribers rerun the same
 * requests after login, recharge, cash, card, identity, success, message and account-update
 * events, so the stored bank state and the shown balances follow the latest server response.
 */
package com.cn.jalnevan.ui.fragment.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.cn.jalnevan.R;
import com.cn.jalnevan.bus.CardEvent;
import com.cn.jalnevan.bus.LoginEvent;
import com.cn.jalnevan.bus.MessageEvent;
import com.cn.jalnevan.bus.NameIdentifyEvent;
import com.cn.jalnevan.bus.PersonalEvent;
import com.cn.jalnevan.bus.RechargeAndCashEvent;
import com.cn.jalnevan.bus.SuccseeEvent;
import com.cn.jalnevan.common.App;
import com.cn.jalnevan.module.base.BaseFragment;
import com.cn.jalnevan.module.entity.AccountBean;
import com.cn.jalnevan.module.entity.AgreenmentState;
import com.cn.jalnevan.module.entity.b.UpdataAccountEvent;
import com.cn.jalnevan.net.okhttp.OkAPI;
import com.cn.jalnevan.net.okhttp.StrCall;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.ui.activity.WelfareBenefitActivity;
import com.cn.jalnevan.util.JsonUtils;
import com.cn.jalnevan.util.UiHelper;
import com.cn.jalnevan.widget.DialogBundle;

import de.hdodenhof.circleimageview.CircleImageView;

import java.util.HashMap;

import org.greenrobot.eventbus.Subscribe;

public class PersonalFragment extends BaseFragment implements View.OnClickListener {

    private CircleImageView mIvIcon;
    private TextView mTvUsername;
    private TextView mTvUsable;
    private TextView mTvCollect;
    private RelativeLayout mRlCash;
    private RelativeLayout mRlRecharge;
    private RelativeLayout mRlMywelfare;
    private RelativeLayout mRlBankcard;
    private RelativeLayout mRlCapitallog;
    private RelativeLayout mRlFinanciallog;
    private RelativeLayout mRlCalendar;
    private RelativeLayout mRlMessage;
    private ImageView mIvSetting;
    private ImageView mIvMessage;
    private boolean eyeopen = false;
    /**
     * Usable balance string from the latest account response. It is null until a response with an
     * accountObj arrives, and it is passed unchanged to the cash screen.
     */
    private String mAccountUsable;
    private DialogBundle.AlertDialog mRealNameDialog;
    /**
     * Bank card state, read from the accountbank_state preference on each cash or recharge click
     * and only used inside onClick.
     */
    private String mState;
    private DialogBundle.AlertDialog mBindCardDialog;
    private DialogBundle.AlertDialog mBindCardApplyDialog;
    private LinearLayout mLlAccount;
    /**
     * Filled by the generated ButterKnife binder instead of findViewById, which is why the field
     * is not private.
     */
    @Bind(R.id.rl_fm_personal_welfare)
    RelativeLayout rl_fm_personal_welfare;
    private String mAccountTotal;

    @Override
    protected void initWidget(View rootView) {
        super.initWidget(rootView);
        mTvUsername = (TextView) rootView.findViewById(R.id.tv_fm_personal_username);
        mTvUsable = (TextView) rootView.findViewById(R.id.tv_fm_personal_usable);
        mTvCollect = (TextView) rootView.findViewById(R.id.tv_fm_personal_dsje);
        mRlCash = (RelativeLayout) rootView.findViewById(R.id.rl_fm_personal_cash);
        mRlRecharge = (RelativeLayout) rootView.findViewById(R.id.rl_fm_personal_recharge);
        mRlMywelfare = (RelativeLayout) rootView.findViewById(R.id.rl_fm_personal_mywelfare);
        mRlBankcard = (RelativeLayout) rootView.findViewById(R.id.rl_fm_personal_bankcard);
        mRlCapitallog = (RelativeLayout) rootView.findViewById(R.id.rl_fm_personal_capitallog);
        mRlFinanciallog = (RelativeLayout) rootView.findViewById(R.id.rl_fm_personal_financiallog);
        mRlCalendar = (RelativeLayout) rootView.findViewById(R.id.rl_fm_personal_calendar);
        mRlMessage = (RelativeLayout) rootView.findViewById(R.id.rl_fm_personal_message);
        mLlAccount = (LinearLayout) rootView.findViewById(R.id.ll_fm_personal_account);
        mIvSetting = (ImageView) rootView.findViewById(R.id.iv_fm_personal_setting);
        mIvMessage = (ImageView) rootView.findViewById(R.id.iv_fm_personal_message);
        mIvIcon = (CircleImageView) rootView.findViewById(R.id.iv_fm_personal_icon);

        mRlCash.setOnClickListener(this);
        mLlAccount.setOnClickListener(this);
        mRlRecharge.setOnClickListener(this);
        mRlMywelfare.setOnClickListener(this);
        mRlBankcard.setOnClickListener(this);
        mRlCapitallog.setOnClickListener(this);
        mRlFinanciallog.setOnClickListener(this);
        mRlCalendar.setOnClickListener(this);
        mRlMessage.setOnClickListener(this);
        mIvSetting.setOnClickListener(this);
        // This field is set by the ViewBinder's bind, not in this method, so binding must happen
        // before initWidget reaches this line or the call throws NullPointerException.
        rl_fm_personal_welfare.setOnClickListener(this);

        // Each dialog is built once here and shown again on every gated click. In the real-name
        // dialog, the negative button opens the identity screen and the positive button's listener
        // does nothing.
        mRealNameDialog = new DialogBundle.AlertDialog.Builder(mContext)
                .setTitle("您还未通过实名认证~")
                .setNegativeButton("去认证", new DialogBundle.AlertDialog.Listener() {
                    @Override
                    public void click() {
                        UiHelper.showNameIdentifyActivity(mContext);
                    }
                }).setPositiveButton("取消", new DialogBundle.AlertDialog.Listener() {
                    @Override
                    public void click() {
                    }
                }).build();
        // Shown when no card is bound; its button opens the bind-card screen with -1 as the second
        // argument.
        mBindCardDialog = new DialogBundle.AlertDialog.Builder(mContext)
                .setTitle("请先绑定银行卡")
                .setNegativeButton("确定", new DialogBundle.AlertDialog.Listener() {
                    @Override
                    public void click() {
                        UiHelper.showBindCardActivity(mContext, -1);
                    }
                })
                .build();
        // Shown while a card binding is still pending; its button's listener does nothing.
        mBindCardApplyDialog = new DialogBundle.AlertDialog.Builder(mContext)
                .setTitle("银行卡绑定处理中,请稍后操作!")
                .setNegativeButton("确定", new DialogBundle.AlertDialog.Listener() {
                    @Override
                    public void click() {
                    }
                })
                .build();
        // Data is fetched now only when the stored isload flag is true. Otherwise the texts keep
        // their layout defaults until a subscribed event calls initOther or messageNumberAjax.
        boolean isload = App.get("isload", false);
        if (isload) {
            initOther();
            messageNumberAjax();
        }
    }

    /**
     * Starts the asynchronous account request, then shows the stored username without waiting for
     * the request; an empty or missing username leaves the current text unchanged.
     */
    private void initOther() {
        getAccountInfo();
        SharedPreferences config = App.getPreferences();
        String userName = config.getString("userinfo_username", "");
        if (!TextUtils.isEmpty(userName)) mTvUsername.setText(userName);

        config.getString("userinfo_avatar", "");
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_personal1;
    }

    @Override
    public void onClick(View v) {
        // Routes each click by view id. Cash, recharge and bank card are gated by isRealName, and
        // the other ids open their screen directly.
        switch (v.getId()) {
            case R.id.iv_fm_personal_setting://设置
                UiHelper.showAccountSettingActivity(mContext);
                break;
            case R.id.ll_fm_personal_account://资金账户
                UiHelper.showSumAssestActivity(mContext);
                break;
            case R.id.rl_fm_personal_cash://提现
                if (isRealName()){
                    // The state comes from preferences written by getAccountInfo, and defaults to
                    // "-1" when nothing is stored. For example, "0" shows the pending dialog and
                    // "-1" shows the bind-card dialog. Any other value, such as "1", opens the
                    // cash screen with mAccountUsable, which is still null if no account response
                    // has arrived.
                    mState = App.get("accountbank_state", "-1");
                    if (TextUtils.equals(mState, "0")) {
                        mBindCardApplyDialog.show();
                    } else if (TextUtils.equals(mState, "-1")) {
                        mBindCardDialog.show();
                    } else {
                        UiHelper.showCashActivity(mContext,mAccountUsable);
                    }
                }else {
                    mRealNameDialog.show();
                }
                break;
            case R.id.rl_fm_personal_recharge://充值
                if (isRealName()){
                    // Same gate as cash, but once past it the recharge screen is chosen by the
                    // agreement-state request instead of opening directly.
                    mState = App.get("accountbank_state", "-1");
                    if (TextUtils.equals(mState, "0")) {
                        mBindCardApplyDialog.show();
                    } else if (TextUtils.equals(mState, "-1")) {
                        mBindCardDialog.show();
                    } else {
                        getUmpAgreementState();
                    }
                }else {
                    mRealNameDialog.show();
                }
                break;
            case R.id.rl_fm_personal_mywelfare://我的福利
                UiHelper.showMyWelfareActivity(mContext);
                break;
            case R.id.rl_fm_personal_bankcard://银行卡
                if (isRealName()){
                    UiHelper.showNewMyCardActivity(mContext);
                }else {
                    mRealNameDialog.show();
                }
                break;
            case R.id.rl_fm_personal_capitallog://资金日志
                UiHelper.showAccountLogsListActivity(mContext);
                break;
            case R.id.rl_fm_personal_financiallog://财务日志(收益记录)
                UiHelper.showIncomeInfoActivity(mContext);
                break;
            case R.id.rl_fm_personal_calendar://日历
                UiHelper.showCalendarActivity(mContext);
                break;
            case R.id.rl_fm_personal_message://消息
                UiHelper.showMessageListActivity(mContext);
                break;
            case R.id.rl_fm_personal_welfare://领取福利
                // Unlike the other entries, this starts WelfareBenefitActivity with an explicit
                // Intent rather than through UiHelper.
                startActivity(new Intent(getContext(), WelfareBenefitActivity.class));
                break;
            default:
                break;
        }
    }

    /**
     * Only onSuccess is overridden. On success it persists the account and bank fields, then
     * updates the collect and usable texts and the cached totals.
     */
    public void getAccountInfo() {
        String url = UrlManager.getAccountInfo;
        OkAPI.get(url, null, TAG, new StrCall() {
            @Override
            public void onSuccess(String response, int id) {
                AccountBean accountBean = JsonUtils.json2Object(response, AccountBean.class);
                // A body that does not parse, or has no result, is ignored, leaving the stored
                // values and views as they were.
                if (accountBean == null || accountBean.result == null) return;
                AccountBean.ResultBean.AccountObjBean accountObjBean = accountBean.result.accountObj;
                AccountBean.ResultBean.AccountBankBean accountBank = accountBean.result.accountBank;
                //保存资金账户信息
                if (accountObjBean != null) {
                    // apply updates the in-memory preferences at once and writes to disk in the
                    // background. The accountbank_state value stored below is what the cash and
                    // recharge clicks read.
                    App.getPreferences().edit()
                            .putString("accountobj_collect", accountObjBean.collect)
                            .putString("accountobj_dueincapital", accountObjBean.dueinCapital)
                            .putString("accountobj_dueininterest", accountObjBean.dueinInterest)
                            .putString("accountobj_frozen", accountObjBean.frozen)
                            .putString("accountobj_repay", accountObjBean.repay)
                            .putString("accountobj_total", accountObjBean.total)
                            .putString("accountobj_usable", accountObjBean.usable)
                            .apply();
                }
                //保存银行账户信息
                if (accountBank!=null) {
                    App.getPreferences().edit()
                            .putString("accountbank_bankcode", accountBank.bankCode)
                            .putString("accountbank_bankname", accountBank.bankName)
                            .putString("accountbank_cardno", accountBank.cardNo)
                            .putString("accountbank_id", accountBank.id)
                            .putString("accountbank_state", accountBank.state)
                            .apply();
                } else {
                    // With no bank object only is_bindcard is reset. Any accountbank_* keys
                    // written by an earlier response stay in place, so onClick keeps using the
                    // earlier state.
                    App.save("is_bindcard", false);
                }
                // Reads accountObj again to update the screen. total is kept in mAccountTotal,
                // while usable is also what the cash screen receives.
                AccountBean.ResultBean.AccountObjBean accountObj = accountBean.result.accountObj;
                if (accountObj != null) {
                    mAccountTotal = accountObj.total;
                    mAccountUsable = accountObj.usable;
                    mTvCollect.setText(accountObj.collect);
                    mTvUsable.setText(mAccountUsable);
                }
            }
        });
    }

    //登录事件
    @Subscribe
    public void loginEvent(LoginEvent loginEvent) {
        // After login the full account load and username refresh run, but the message indicator is
        // not requested again.
        initOther();
    }

    //充值成功和提现成功
    @Subscribe
    public void rechargeAndCashEvent(RechargeAndCashEvent rechargeAndCashEvent) {
        // Recharge and cash completion reload the stored account data so the balances and bank
        // state match the server.
        initOther();
    }

    //银行卡事件
    @Subscribe
    public void cardEventEvent(CardEvent cardEvent) {
        initOther();
    }

    //刷新资金账户
    @Subscribe
    public void personalEvent(PersonalEvent personalEvent) {
        // Refreshes only the on-screen balances. Unlike the other handlers, it stores nothing in
        // preferences and does not reread the username.
        getAccountInfoF5();
    }
    //实名认证成功
    @Subscribe
    public void nameIdentifyEvent(NameIdentifyEvent nameIdentifyEvent) {
        initOther();
    }

    @Subscribe
    public void onSuccessEventMainThread(SuccseeEvent successEvent) {
        initOther();
    }

    //收到消息
    @Subscribe
    public void onMessageMainThread(MessageEvent messageEvent) {
        // A message event refreshes only the new-message indicator.
        messageNumberAjax();
    }

    @Subscribe
    public void onUpdataAccount(UpdataAccountEvent event){
        // Reloads and persists account data without rereading the username.
        getAccountInfo();
    }

    /**
     * 调用消息是否有新消息的接口
     */
    private void messageNumberAjax() {
        String url = UrlManager.BASE_URL + "messageNumberAjax";
        OkAPI.get(url, null, TAG, new StrCall() {
            @Override
            public void onSuccess(String response, int id) {
                String result = JsonUtils.getJSONObjectKeyVal(response, "result");
                // A result equal to "0" clears the icon background by passing resource 0; any
                // other value shows the new-tips drawable.
                mIvMessage.setBackgroundResource(TextUtils.equals("0", result) ? 0 : R.mipmap.proflie_ic_newtips);
            }
        });
    }

    /**
     * 获取充值页面,充值协议是否签署状态
     */
    private void getUmpAgreementState() {
        // Posts flag "0" to umpAgreement. State 0 opens the pre-recharge screen, state 1 opens the
        // recharge screen directly, and any other state or an unparsable body opens nothing.
        String url = UrlManager.BASE_URL + "umpAgreement";
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("flag", "0");
        OkAPI.post(url, hashMap, TAG, new StrCall() {
            @Override
            public void onSuccess(String response, int id) {
                AgreenmentState agreenmentState = JsonUtils.json2Object(response, AgreenmentState.class);
                if (agreenmentState == null || agreenmentState.result == null)
                    return;
                AgreenmentState.ResultBean bean = agreenmentState.result;
                if (bean.state == 0) {
                    UiHelper.showBeforeRechargeActivity(mContext);
                } else if (bean.state == 1) {
                    UiHelper.showRechargeActivity(mContext);
                }
            }
        });
    }
    /**
     * 是否实名认证
     */
    public boolean isRealName() {
        // Only the exact string "1" counts as verified. A missing key defaults to "0", and every
        // other value returns false.
        String isRealNameState = App.get("userinfo_isrealnamestate", "0");
        return TextUtils.equals("1", isRealNameState);

    }
    //个人中心 资金账户刷新
    public void getAccountInfoF5() {
        // Same request as getAccountInfo, but only the cached fields and the two balance texts are
        // updated, and the bank state in preferences is left alone.
        String url = UrlManager.getAccountInfo;
        OkAPI.get(url, null, TAG, new StrCall() {
            @Override
            public void onSuccess(String response, int id) {
                AccountBean accountBean = JsonUtils.json2Object(response, AccountBean.class);
                if (accountBean == null || accountBean.result == null)
                    return;
                AccountBean.ResultBean result = accountBean.result;
                AccountBean.ResultBean.AccountObjBean accountObj = result.accountObj;
                if (accountObj != null) {
                    mAccountTotal = accountObj.total;
                    mAccountUsable = accountObj.usable;
                    mTvCollect.setText(accountObj.collect);
                    mTvUsable.setText(mAccountUsable);
                }
            }
        });
    }
}
