/*
 * Runs the login screen in two modes, account plus password and phone plus SMS code, where the SMS
 * code needs an image captcha. Every button tap arrives in onClick, which accepts at most one
 * click per second and then dispatches. Both login paths post to the server and pass the reply to
 * parseResponse. It wipes stored gesture and user preferences, saves the new user's fields and
 * token, broadcasts LOAD_ACTION, and then calls getAccountInfo. That call caches balances, posts a
 * LoginEvent and asks the user to set a gesture password. getVerifyCode must succeed before
 * doGetMessageCode, because the SMS request sends the captcha token it stores.
 */
package com.cn.jalnevan.ui.activity.setting;

import android.content.Intent;
import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.bus.GestureEvent;
import com.cn.jalnevan.bus.LoginEvent;
import com.cn.jalnevan.bus.LoginWebEvent;
import com.cn.jalnevan.common.App;
import com.cn.jalnevan.common.Constant;
import com.cn.jalnevan.module.base.BaseActivity;
import com.cn.jalnevan.module.entity.AccountBean;
import com.cn.jalnevan.module.entity.UserInfo;
import com.cn.jalnevan.module.entity.VerifyCode;
import com.cn.jalnevan.net.okhttp.OkAPI;
import com.cn.jalnevan.net.okhttp.StrCall;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.ui.activity.home.MainActivityCopy;
import com.cn.jalnevan.util.JsonUtils;
import com.cn.jalnevan.util.StatusBarUtil;
import com.cn.jalnevan.util.TextViewTimerCount;
import com.cn.jalnevan.util.ToastUtils;
import com.cn.jalnevan.util.UiHelper;
import com.cn.jalnevan.util.UiUtils;
import com.cn.jalnevan.util.VersionUtil;
import com.cn.jalnevan.util.fan_utils.FanJumpUtls;
import com.cn.jalnevan.util.fan_utils.ImageLoaderUtils;
import com.cn.jalnevan.utilsfromlrtz.RegexUtil;
import com.cn.jalnevan.widget.DialogBundle;

import java.util.HashMap;

import okhttp3.Call;

import org.greenrobot.eventbus.EventBus;

public class LoginActivity extends BaseActivity {

    /**
     * Action string of the broadcast sent once login data has been saved, so listeners can refresh
     * their logged-in state.
     */
    public static final String LOAD_ACTION = "isloading";
    @Bind(R.id.et_ac_login_username)
    EditText mEtUsername;
    @Bind(R.id.et_ac_login_password)
    EditText mEtPassword;
    @Bind(R.id.tv_ac_login_findpassword)
    TextView mTvFindpassword;
    @Bind(R.id.btn_ac_login_login)
    Button mBtnLogin;
    /**
     * Time in milliseconds of the last click onClick accepted, starting at zero, so the very first
     * click always passes.
     */
    private long mLastClickTime;
    @Bind(R.id.tv_ac_login_register)
    TextView mTvnRegister;
    @Bind(R.id.tv_ac_login_onetime)
    TextView tvAcLoginOnetime;
    @Bind(R.id.tv_ac_login_account)
    TextView tvAcLoginAccount;
    @Bind(R.id.ll_ac_login_account)
    LinearLayout llAcLoginAccount;
    @Bind(R.id.et_ac_login_phoneNum)
    EditText etAcLoginPhoneNum;
    @Bind(R.id.edt_ac_login_imagecode)
    EditText edtAcLoginImagecode;
    @Bind(R.id.iv_ac_login_imagecode)
    ImageView ivAcLoginImagecode;
    @Bind(R.id.et_ac_login_onetime_password)
    EditText etAcLoginOnetimePassword;
    @Bind(R.id.bt_login_get_messagecode)
    TextView btLoginGetMessagecode;
    @Bind(R.id.btn_ac_login_onetime)
    Button btnAcLoginOnetime;
    @Bind(R.id.ll_ac_login_onetime)
    LinearLayout llAcLoginOnetime;
    @Bind(R.id.v_ac_login_onetime_underline)
    View vAcLoginOnetimeUnderline;
    @Bind(R.id.v_ac_login_account_underline)
    View vAcLoginAccountUnderline;
    /**
     * 是否从主页跳转到登陆页面
     */
    private boolean mIsLoginFromMain;
    private DialogBundle.AlertDialog mSetDialog;
    /**
     * Captcha token from the last getVerifyCode reply. It is used in the captcha image URL and
     * sent with the image code when requesting an SMS code. It stays null until a captcha reply
     * arrives.
     */
    private String mToken;
    private String mVcodeUrl;
    private String mUsername;
    @Bind(R.id.tv_ac_login_register_xmb)
    TextView tvAcLoginRegisterXmb;
    /**
     * Phone number read by the most recent doGetMessageCode call.
     */
    private String mobile;
    private String mImagecode;
    /**
     * Countdown shown on the get-code view. It is created in initData, started only after an SMS
     * send succeeds, and cancelled in onDestroy.
     */
    private TextViewTimerCount mTimerCount;
    /**
     * From the "jumpTag" extra. Constant.FORGET makes the dialog's cancel button open the main
     * screen first, and "ten" makes onDestroy post a LoginWebEvent.
     */
    private String jumTag;
    /**
     * UMENG_CHANNEL metadata value, sent as the channel parameter with password login.
     */
    private String mChannelName;

    @Override
    protected void initData() {
        Intent intent = getIntent();
        mIsLoginFromMain = intent.getBooleanExtra("intent_login_from_main", false);
        mChannelName = VersionUtil.getAppMetaData(App.getInstance(), "UMENG_CHANNEL");
        jumTag = intent.getStringExtra("jumpTag");
        // The current time is stored in mBackgroundTime and also in App.map under
        // "backgroundtime".
        mBackgroundTime = System.currentTimeMillis();
        App.map.put("backgroundtime", mBackgroundTime);
        UiUtils.setButtonEnable(mBtnLogin, false);
        // Built here because btLoginGetMessagecode has already been bound when initData runs.
        mTimerCount = new TextViewTimerCount(btLoginGetMessagecode);

        //密码框有内容时启用登录按钮
        mEtPassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Any edit that leaves the trimmed password non-empty enables login, and an edit
                // that leaves it empty shows a toast on each change. Neither callback disables the
                // button; only initView(true) does.
                if(s.toString().trim().length() >0 && s != null){
                    UiUtils.setButtonEnable(mBtnLogin, true);
                }else{
                    ToastUtils.showTextToast("密码不能为空");
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s.toString().trim().length() >0 && s != null){
                    UiUtils.setButtonEnable(mBtnLogin, true);
                }

            }
        });
        //短信验证码输入满4位时启用登录按钮
        etAcLoginOnetimePassword.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                    // The button is enabled only when the trimmed code is exactly four characters:
                    // "1234" enables it, while "123" or "12345" disables it. Both callbacks apply
                    // the same rule, so the state follows every edit.
                    if(s == null || s.toString().trim().length() != 4)
                    {
                        UiUtils.setButtonEnable(btnAcLoginOnetime, false);
                    }else{
                        UiUtils.setButtonEnable(btnAcLoginOnetime, true);
                    }
            }

            @Override
            public void afterTextChanged(Editable s) {
                if(s == null || s.toString().trim().length() != 4)
                {
                    UiUtils.setButtonEnable(btnAcLoginOnetime, false);
                }else{
                    UiUtils.setButtonEnable(btnAcLoginOnetime, true);
                }
            }
        });
    }

    @Override
    protected int getViewLayout() {
        // Layout resource inflated by the base activity for this screen.
        return R.layout.activity_login1;
    }

    @Override
    protected void initWidget() {
        // Html.fromHtml colours the lead-in text grey and the register link red. Both register
        // views, one per login mode, get the same text.
        tvAcLoginRegisterXmb.setText(Html.fromHtml("<font color=#AAAAAA>还没有账号?现在去</font><font color=#E4393C>免费注册</font>"));
        mTvnRegister.setText(Html.fromHtml("<font color=#AAAAAA>还没有账号?现在去</font><font color=#E4393C>免费注册</font>"));
    }

    @OnClick({R.id.tv_ac_login_findpassword, R.id.btn_ac_login_login, R.id.tv_ac_login_register,
            R.id.tv_ac_login_onetime, R.id.tv_ac_login_account, R.id.iv_ac_login_imagecode, R.id.bt_login_get_messagecode,
            R.id.btn_ac_login_onetime, R.id.ll_ac_login_onetime, R.id.tv_ac_login_register_xmb})
    public void onClick(View view) {
        // Clicks within 1000 ms of the last accepted one are dropped. For example, after a click
        // accepted at t=5000, a click at 5800 is ignored and one at 6000 is accepted. The
        // timestamp updates before dispatch, so even an id with no case starts a new window.
        long nowTime = System.currentTimeMillis();
        if (nowTime - mLastClickTime >= 1000) {
            mLastClickTime = nowTime;
            switch (view.getId()) {
                case R.id.tv_ac_login_onetime:
                    // false shows the SMS mode and loads a captcha; true shows the account mode.
                    initView(false);
                    break;
                case R.id.tv_ac_login_account:
                    initView(true);
                    break;
                case R.id.iv_ac_login_imagecode:
                    getVerifyCode();
                    break;
                case R.id.bt_login_get_messagecode:
                    //获取短信验证码
                    doGetMessageCode();
                    break;
                case R.id.btn_ac_login_onetime:
                    //短信验证码登录
                    doLoginByMessage();
                    break;
                case R.id.tv_ac_login_register_xmb:
                // Both register links, one per mode, open the same registration screen.
                case R.id.tv_ac_login_register:
                    UiHelper.showRegisterActivity(this);
                    break;
                case R.id.btn_ac_login_login:
                    dologin();
                    break;
                case R.id.tv_ac_login_findpassword:
                    UiHelper.showFindPswActivity(this);
                    break;
            }
        }
    }

    /**
     * 短信验证码登录
     */
    private void doLoginByMessage() {
        // Checks the phone for emptiness, then for format. The SMS code is not checked again here,
        // because its button is enabled only while the code has four characters.
        String phoneNum = etAcLoginPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(phoneNum)) {
            ToastUtils.showTextToast("手机号码不能为空");
        } else if (!RegexUtil.isMobile(phoneNum)){
            ToastUtils.showTextToast("输入的手机号码格式有误");
        }else {
            String vCode = etAcLoginOnetimePassword.getText().toString().trim();
            // The wait dialog is hidden in onAfter below.
            showWaitDialog("正在登录...");
            String url = UrlManager.loginBySmsCode;
            HashMap<String, String> stringHashMap = new HashMap<>();
            stringHashMap.put("vCode", vCode);
            stringHashMap.put("mobile", phoneNum);
            OkAPI.post(url, stringHashMap, TAG, new StrCall() {

                @Override
                public void onSuccess(String response, int id) {
                    // Shares reply handling with password login, so both modes store the user the
                    // same way.
                    parseResponse(response);
                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    hideWaitDialog();
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    // Makes the SMS login button clickable again after a request error.
                    btnAcLoginOnetime.setClickable(true);
                }
            });
        }
    }

    /**
     * 发送短信验证码
     */
    private void doGetMessageCode() {
        // Stored in a field rather than a local; the image code below is stored the same way.
        mobile = etAcLoginPhoneNum.getText().toString().trim();
        if (TextUtils.isEmpty(mobile)) {
            ToastUtils.showTextToast("手机号码不能为空");
        } else if (!RegexUtil.isMobile(mobile)){
            ToastUtils.showTextToast("输入的手机号码格式有误");
        }else {
            // The image code must trim to exactly four characters: "ab3d" is sent, while "ab3"
            // shows the format toast.
            mImagecode = edtAcLoginImagecode.getText().toString().trim();
            if (TextUtils.isEmpty(mImagecode)) {
                ToastUtils.showTextToast("图形验证码不能为空");

            } else if (mImagecode.length()!=4){
                ToastUtils.showTextToast("图形验证码格式有误");

            } else {
                String url = UrlManager.BASE_URL + "sendLoginVcode";
                HashMap<String, String> map = new HashMap<>();
                map.put("mobile",mobile);
                // Sends whatever token the last captcha reply gave; if no captcha has loaded yet,
                // this value is null.
                map.put("token",mToken);
                map.put("vCode",mImagecode);
                OkAPI.post(url,map,TAG,new StrCall(){
                    @Override
                    public void onSuccess(String response, int id) {
                        ToastUtils.showTextToast("验证码已发送");
                        // The countdown starts only on a successful reply, so a failed send leaves
                        // the button free to retry.
                        mTimerCount.start();
                    }
                });
            }
        }

    }

    /**
     * 获取图形验证码
     */
    private void getVerifyCode() {
        // Fetches a fresh token and builds the image URL from that token and the phone text read
        // at reply time. Tapping the image or switching to SMS mode calls this again and replaces
        // both the token and the image.
        String url = UrlManager.getVerifyCode;
        OkAPI.get(url, null, TAG, new StrCall() {
            @Override
            public void onSuccess(String response, int id) {
                VerifyCode verifyCode = JsonUtils.json2Object(response, VerifyCode.class);
                if (verifyCode != null) {
                    VerifyCode.ResultBean result = verifyCode.result;
                    if (result != null) {
                        mToken = result.token;
                        mVcodeUrl = result.vcode;
                        // Read when the reply arrives, so str is empty if no phone number has been
                        // typed yet.
                        mUsername = etAcLoginPhoneNum.getText().toString().trim();
                        String url = UrlManager.BASE_URL + "authImage?OS=Android&version=1.0.0&apiUid=0&pageSize=0&accessToken=0" +
                                "&token=" + mToken + "&str=" + mUsername;
                        ImageLoaderUtils.display(getBaseContext(), ivAcLoginImagecode, url);
                    }
                }
            }
        });
    }

    /**
     * 根据点击选择显示哪一个布局
     *
     * @param showAccountLogin true 显示账号密码登录，false 显示短信验证码登录
     */
    private void initView(boolean showAccountLogin) {
        // Swaps the tab colours, container visibility and underline drawables between the two
        // modes. Entering SMS mode disables its login button and loads a new captcha; entering
        // account mode disables the password login button.
        if (!showAccountLogin) {
            tvAcLoginOnetime.setTextColor(Color.BLACK);
            tvAcLoginAccount.setTextColor(Color.GRAY);
            llAcLoginOnetime.setVisibility(View.VISIBLE);
            llAcLoginAccount.setVisibility(View.GONE);
            vAcLoginOnetimeUnderline.setBackgroundResource(R.drawable.textview_line);
            vAcLoginAccountUnderline.setBackgroundResource(R.drawable.edittext_line);
            UiUtils.setButtonEnable(btnAcLoginOnetime, false);
            getVerifyCode();
        } else {
            tvAcLoginOnetime.setTextColor(Color.GRAY);
            tvAcLoginAccount.setTextColor(Color.BLACK);
            llAcLoginOnetime.setVisibility(View.GONE);
            llAcLoginAccount.setVisibility(View.VISIBLE);
            vAcLoginOnetimeUnderline.setBackgroundResource(R.drawable.edittext_line);
            vAcLoginAccountUnderline.setBackgroundResource(R.drawable.textview_line);
            UiUtils.setButtonEnable(mBtnLogin, false);
        }
    }

    @Override
    protected void setStatusBar() {
        //使标题栏沉浸式到状态栏下面
        StatusBarUtil.setTranslucentForImageView(this, 22,null);
    }

    /**
     * 登录
     */
    public void dologin() {
        // Only emptiness is checked here. The username is sent under the "mobile" key, the same
        // key the SMS login uses.
        String userName = mEtUsername.getText().toString().trim();
        String passWord = mEtPassword.getText().toString().trim();
        if (TextUtils.isEmpty(userName)) {
            ToastUtils.showTextToast("账号不能为空!");
        } else if (TextUtils.isEmpty(passWord)) {
            ToastUtils.showTextToast("密码不能为空!");
        } else {
            showWaitDialog("正在登录...");
            HashMap<String, String> stringHashMap = new HashMap<>();
            stringHashMap.put("mobile", userName);
            stringHashMap.put("password", passWord);
            stringHashMap.put("channel", mChannelName);
            String url = UrlManager.loginByPassword;
            OkAPI.post(url, stringHashMap, TAG, new StrCall() {

                @Override
                public void onSuccess(String response, int id) {
                    parseResponse(response);
                }

                @Override
                public void onAfter(int id) {
                    super.onAfter(id);
                    hideWaitDialog();
                }

                @Override
                public void onError(Call call, Exception e, int id) {
                    super.onError(call, e, id);
                    // Makes the password login button clickable again after a request error.
                    mBtnLogin.setClickable(true);
                }
            });
        }
    }

    private void parseResponse(String response) {

        // If the JSON does not parse, or it has no result, nothing is stored and the flow stops.
        // The caller's onAfter still hides the wait dialog.
        UserInfo userInfo = JsonUtils.json2Object(response, UserInfo.class
        );
        if (userInfo != null) {
            UserInfo.User result = userInfo.result;
            if (result != null) {
                //登录时清除手势密码
                App.getInstance().getSharedPreferences("gesture", MODE_PRIVATE).edit().clear().apply();
                EventBus.getDefault().post(new GestureEvent());
                App.getPreferences().edit()
                        .clear()
                        .putString("userinfo_accesstoken", result.accessToken)
                        .putString("userinfo_avatar", result.avatar)
                        .putString("userinfo_email", result.email)
                        .putString("userinfo_expirestime", result.expiresTime)
                        .putString("userinfo_isemailstate", result.isEmailState)
                        .putString("userinfo_isnew", result.isNew)
                        .putString("userinfo_bbsUid", result.bbsUid)
                        .putString("userinfo_invitationCode", result.invitationCode)
                        .putString("userinfo_isphonestate", result.isPhoneState)
                        .putString("userinfo_quickInverst", result.quickInverst)
                        .putString("userinfo_isrealnamestate", result.isRealNameState)
                        .putString("userinfo_mobile", result.mobile)
                        .putString("userinfo_realname", result.realName)
                        .putString("userinfo_refreshtoken", result.refreshToken)
                        .putString("userinfo_sex", result.sex)
                        .putString("userinfo_state", result.state)
                        .putString("userinfo_uid", result.uid)
                        .putString("userinfo_username", result.userName)
                        .putString("userinfo_usertype", result.userType).apply();
                //保存登录状态并发送登录广播
                App.save("isload",true);
                // The access token is saved both here and under userinfo_accesstoken. The
                // LOAD_ACTION broadcast goes out before account info is fetched.
                App.save("accessToken", result.accessToken);
                Intent intent = new Intent(LOAD_ACTION);
                sendBroadcast(intent);

                // The account request starts only after the user fields and token are stored.
                getAccountInfo();
            }

        }
    }

    private void getAccountInfo() {
        String url = UrlManager.getAccountInfo;
        // Each nested null check ends the flow without caching data, posting an event or showing
        // the dialog. onAfter still hides the wait dialog and makes the login button clickable
        // again.
        OkAPI.get(url, null, TAG, new StrCall() {
            @Override
            public void onSuccess(String response, int id) {
                AccountBean accountBean = JsonUtils.json2Object(response, AccountBean.class);
                if (accountBean != null) {
                    AccountBean.ResultBean result = accountBean.result;
                    if (result != null) {
                        AccountBean.ResultBean.AccountObjBean accountObj = result.accountObj;
                        if (accountObj != null) {
                            //缓存账户数据
                            App.getPreferences().edit()
                                    .putString("accountobj_collect", accountObj.collect)
                                    .putString("accountobj_dueincapital", accountObj.dueinCapital)
                                    .putString("accountobj_dueininterest", accountObj.dueinInterest)
                                    .putString("accountobj_frozen", accountObj.frozen)
                                    .putString("accountobj_repay", accountObj.repay)
                                    .putString("accountobj_total", accountObj.total)
                                    .putString("accountobj_usable", accountObj.usable)
                                    .putString("accountobj_umpusable", accountObj.umpUsable)
                                    .putString("accountbobj_xmbusable", accountObj.xmbUsable)
                                    .apply();

                            //发送登录完成事件
                            LoginEvent loginEvent = new LoginEvent();
                            // Carries the intent_login_from_main extra, which defaults to false,
                            // so subscribers know where the login started.
                            loginEvent.isLoginFromMain = mIsLoginFromMain;
                            EventBus.getDefault().post(loginEvent);
                            //提示用户去设置手势密码
                            mSetDialog =new DialogBundle.AlertDialog.Builder(LoginActivity.this)
                                    .setTitle("立刻前去设置手势密码")
                                    .setCancelable(false)
                                    .setNegativeButton("去设置",new DialogBundle.AlertDialog.Listener(){
                                        @Override
                                        public void click() {
                                            UiHelper.showGestureEditActivity(LoginActivity.this);
                                            finish();
                                        }
                                    })
                                    .setPositiveButton("取消",new DialogBundle.AlertDialog.Listener() {
                                        @Override
                                        public void click() {
                                            // Only for the Constant.FORGET tag, the main screen is
                                            // started before this activity finishes.
                                            if (jumTag != null && jumTag.equals(Constant.FORGET)) {
                                                FanJumpUtls.startNomerlActivity(LoginActivity.this, MainActivityCopy.class);
                                                finish();
                                            }
                                            finish();
                                        }
                                    }) .build();
                            mSetDialog.show();
                        }
                    }
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                hideWaitDialog();
                // Makes the password button clickable again at the end of the whole chain,
                // including when no account data arrives.
                mBtnLogin.setClickable(true);
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Posts LoginWebEvent for the "ten" tag whether or not login succeeded. The timer is
        // cancelled so it stops updating a view that belongs to a destroyed activity.
        super.onDestroy();
        if(jumTag !=null && jumTag.equals("ten")){
            EventBus.getDefault().post(new LoginWebEvent());
        }
        if(mTimerCount!=null){
            mTimerCount.cancel();
        }
    }
}
