/*
 * Drives a phone-number registration screen. On start it fetches a token from the server and shows
 * an image code loaded from a URL built from that token and the typed phone number, and tapping
 * the image repeats the fetch. Sending an SMS code checks the phone number and image code, posts
 * them with the stored token, and starts a countdown on the send text once the server accepts.
 * Register checks every input in a fixed order, posts the phone number, SMS code, password and
 * invitation code, and closes the screen when the response code is "0".
 */
package com.cn.jalnevan.ui.activity.setting;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.CommonSubscriber;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.module.entity.fan_bean.BaseResponseEntity;
import com.cn.jalnevan.module.entity.fan_bean.VerifyCodeBean;
import com.cn.jalnevan.net.FanHttp.FanHttpApi;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.util.TextViewTimerCount;
import com.cn.jalnevan.util.ToastUtils;
import com.cn.jalnevan.util.UiHelper;
import com.cn.jalnevan.util.fan_utils.FanJumpUtls;
import com.cn.jalnevan.util.fan_utils.FanUrlUtils;
import com.cn.jalnevan.util.fan_utils.ImageLoaderUtils;
import com.cn.jalnevan.util.fan_utils.RxUtil;
import com.cn.jalnevan.utilsfromlrtz.RegexUtil;

import java.util.HashMap;

/**
 * 注册页
 */
public class RegisterActivity extends FBaseActivity {
    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @Bind(R.id.edt_ac_register_username)
    EditText mEdtUsername;
    @Bind(R.id.edt_ac_register_imagecode)
    EditText mEdtImagecode;
    @Bind(R.id.iv_ac_register_imagecode)
    ImageView mIvImagecode;
    @Bind(R.id.edt_ac_register_phonecode)
    EditText mEdtPhonecode;
    @Bind(R.id.tv_ac_register_sendphonecode)
    TextView mTvSendPhoneCode;
    @Bind(R.id.edt_ac_register_password)
    EditText mEdtPassword1;
    @Bind(R.id.edt_ac_register_password2)
    EditText mEdtPassword2;
    @Bind(R.id.edt_ac_register_invitationcode)
    EditText mEdtInvitationCode;
    @Bind(R.id.checkbox_ac_register)
    CheckBox mCheckBox;
    @Bind(R.id.tv_ac_register_haveconfirm)
    TextView mTvHaveConfirm;
    @Bind(R.id.btn_ac_register_register)
    Button mBtnrRegister;
    /**
     * Assigned only in getVerifyCode's success callback. doGetMessageCode sends it as the
     * image-code token, so each image refresh replaces the token that the next send uses.
     */
    private String mToken;
    private String mVcodeUrl;
    /**
     * mUsername through mInvitationcode are refilled from the edit texts in onClick just before
     * the request methods read them. They hold the trimmed text from that moment, not live values.
     */
    private String mUsername;
    private String mImagecode;
    private String mPhonecode;
    private String mPassword;
    private String mInvitationcode;
    /**
     * Created in initEventAndData and started only after a successful SMS code request.
     */
    private TextViewTimerCount mTimerCount;

    /**
     * Stops the countdown so that it does not keep updating the send-code text after the screen is
     * gone.
     */
    @Override
    protected void onDestroy() {
        super.onDestroy();
        //切断timer
        mTimerCount.cancel();
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_register;
    }

    @Override
    protected void initEventAndData() {
        // The timer is built before the first fetch, so it already exists by the time any send can
        // start it.
        mTvTitleMiddle.setText("注册");
        mTvHaveConfirm.setText(Html.fromHtml("我已阅读并同意" + "<font color=#E4393C>" + "《新用户注册协议》" + "</font>"));
        mTimerCount = new TextViewTimerCount(mTvSendPhoneCode);
        getVerifyCode();

    }

    /**
     * 获取验证机制token
     */
    private void getVerifyCode() {
        // The subscription is registered through addSubscribe. Only a successful emission reaches
        // onNext, and that is the only place that sets the token and the image.
        addSubscribe(FanHttpApi.Api().getVerify()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleFlowableResult())
                .subscribeWith(new CommonSubscriber<VerifyCodeBean>() {
                    @Override
                    public void onNext(VerifyCodeBean verifyCodeBean) {
                        mToken = verifyCodeBean.token;
                        mVcodeUrl = verifyCodeBean.vcode;
                        // The phone number is read at fetch time and appended as str. If the field
                        // is still empty on first load, the URL ends with "&str=".
                        mUsername = mEdtUsername.getText().toString().trim();
                        String url = UrlManager.BASE_URL + "authImage?OS=Android&version=1.0.0&apiUid=0&pageSize=0&accessToken=0&token="+mToken+"&str="+mUsername;
                        ImageLoaderUtils.display(getBaseContext(), mIvImagecode, url);
                    }
                }));
    }


    @OnClick({R.id.ib_title_left, R.id.iv_ac_register_imagecode, R.id.tv_ac_register_sendphonecode, R.id.tv_ac_register_haveconfirm, R.id.btn_ac_register_register})
    public void onClick(View view) {
        // Each case matches one of the five ids bound to this handler. A view with any other id
        // does nothing.
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.iv_ac_register_imagecode:
                getVerifyCode();
                break;
            case R.id.tv_ac_register_sendphonecode:
                // Sending a code needs only the phone number and the image code. The checks run in
                // order and show the first failing message, and the request is sent only when all
                // of them pass.
                mUsername = mEdtUsername.getText().toString().trim();
                mImagecode = mEdtImagecode.getText().toString().trim();
                if (TextUtils.isEmpty(mUsername)) {
                    ToastUtils.showTextToast("手机号码不能为空");
                } else if (!RegexUtil.isMobile(mUsername)) {
                    ToastUtils.showTextToast("请输入正确的手机号码");
                } else if (TextUtils.isEmpty(mImagecode)) {
                    ToastUtils.showTextToast("图形验证码不能为空");
                } else {
                    //发送验证码
                    doGetMessageCode();
                }
                break;
            case R.id.tv_ac_register_haveconfirm:
                UiHelper.showRegisterAgreementActivity(RegisterActivity.this);
                break;
            case R.id.btn_ac_register_register:
                mUsername = mEdtUsername.getText().toString().trim();
                mImagecode = mEdtImagecode.getText().toString().trim();
                mPhonecode = mEdtPhonecode.getText().toString().trim();
                mPassword = mEdtPassword1.getText().toString().trim();
                String password2 = mEdtPassword2.getText().toString().trim();
                mInvitationcode = mEdtInvitationCode.getText().toString().trim();
                // The first failing check wins. For example, a filled password with an empty
                // confirmation shows the "confirm again" message, not the mismatch message. The
                // invitation code is never checked, so an empty string is sent.
                if (TextUtils.isEmpty(mUsername)) {
                    ToastUtils.showTextToast("手机号码不能为空");
                } else if (!RegexUtil.isMobile(mUsername)) {
                    ToastUtils.showTextToast("输入的手机号码格式有误");
                } else if (TextUtils.isEmpty(mImagecode)) {
                    ToastUtils.showTextToast("图形验证码不能为空");
                } else if (TextUtils.isEmpty(mPhonecode)) {
                    ToastUtils.showTextToast("手机验证码不能为空");
                } else if (TextUtils.isEmpty(mPassword)) {
                    ToastUtils.showTextToast("密码不能为空");
                } else if (TextUtils.isEmpty(password2)) {
                    ToastUtils.showTextToast("请再次确认登陆密码");
                } else if (!TextUtils.equals(mPassword, password2)) {
                    ToastUtils.showTextToast("两次密码输入不一致");
                } else if (!mCheckBox.isChecked()) {
                    ToastUtils.showTextToast("请确认勾选新用户注册协议");
                } else {
                    postRegister();                    //请求注册账号
                }

                break;
        }
    }


    /**
     * 获取手机验证码
     */
    private void doGetMessageCode() {
        // The phone number, the stored token and the typed image code go through
        // FanUrlUtils.encrypt before being passed to registerCode.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mUsername);//注册手机号
        params.put("token", mToken);//图形验证码token
        params.put("vCode", mImagecode);//图形验证码
        addSubscribe(FanHttpApi.Api().registerCode(FanUrlUtils.encrypt(params))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseResponseEntity>() {
                    @Override
                    public void onNext(BaseResponseEntity responseResult) {
                        // TextUtils.equals also returns false for a null code, so any code other
                        // than "0", including a missing one, shows the server's errmsg and stops
                        // there.
                        if (!TextUtils.equals(responseResult.code, "0")) {
                            ToastUtils.showTextToast(responseResult.errmsg);
                            return;
                        }
                        ToastUtils.showTextToast("验证码已发送");
                        // The countdown starts only on a "0" response. A rejected image code
                        // leaves the send text as it was.
                        mTimerCount.start();
                    }
                }));
    }

    /**
     * 注册账号
     */
    private void postRegister() {
        // The image code and token are not sent here; registration carries only the phone number,
        // SMS code, password and invitation code.
        HashMap<String, String> params = new HashMap<>();
        params.put("mobile", mUsername);//注册手机号
        params.put("vCode", mPhonecode);//手机验证码
        params.put("password", mPassword);//密码
        params.put("invitationCode", mInvitationcode);//邀请码
        addSubscribe(FanHttpApi.Api().register(FanUrlUtils.encrypt(params))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseResponseEntity>() {
                    @Override
                    public void onNext(BaseResponseEntity result) {
                        // This uses the same success rule as the SMS request: only code "0"
                        // counts, and anything else shows errmsg and keeps the screen open.
                        if (!TextUtils.equals(result.code, "0")) {
                            ToastUtils.showTextToast(result.errmsg);
                            return;
                        }
                        ToastUtils.showTextToast("注册成功");
                        // Closes this screen, back to the login that opened it.
                        finish();
                    }
                }));
    }


}
