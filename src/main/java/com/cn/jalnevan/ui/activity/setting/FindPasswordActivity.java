/*
 * Resets a forgotten password by phone: the user enters a number and an image captcha to get an
 * SMS code, then submits that code with a new password. initEventAndData creates the countdown for
 * the get-code button and loads a captcha. getVerifyCode stores the token that sendMobileVCode
 * later sends with the typed image code. onClick validates input and copies it into the mUsername,
 * mImagecode, mPhonecode and mPassword fields, which sendMobileVCode and forgetPsw then read. On
 * success forgetPsw opens the login screen and closes this one.
 */
package com.cn.jalnevan.ui.activity.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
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
import com.cn.jalnevan.util.TimerCount;
import com.cn.jalnevan.util.ToastUtils;
import com.cn.jalnevan.util.UiHelper;
import com.cn.jalnevan.util.fan_utils.FanUrlUtils;
import com.cn.jalnevan.util.fan_utils.ImageLoaderUtils;
import com.cn.jalnevan.util.fan_utils.RxUtil;
import com.cn.jalnevan.utilsfromlrtz.RegexUtil;

import java.util.HashMap;

/**
 * function: 找回密码
 */
public class FindPasswordActivity extends FBaseActivity {


    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @Bind(R.id.edt_ac_findpassword_username)
    EditText mEdtUsername;
    @Bind(R.id.edt_ac_findpassword_imagecode)
    EditText mEdtImagecode;
    @Bind(R.id.iv_ac_findpassword_imagecode)
    ImageView mIvImagecode;
    @Bind(R.id.edt_ac_findpassword_phonecode)
    EditText mEdtPhonecode;
    @Bind(R.id.btn_ac_findpassword_getphonecode)
    Button mBtnGetphonecode;
    @Bind(R.id.edt_ac_findpassword_password)
    EditText mEdtPassword;
    @Bind(R.id.btn_ac_findpassword_ok)
    Button mBtnOk;
    /**
     * These hold input values copied from the EditTexts on each button press; the request methods
     * read these fields rather than the views.
     */
    private String mUsername;
    private String mImagecode;
    private String mPhonecode;
    private String mPassword;

    @Override
    protected int getLayout() {
        return R.layout.activity_findpassword;
    }


    @Override
    protected void initEventAndData() {
        mTvTitleMiddle.setText("找回密码");
        /*倒计时*/
        mTimerCount = new TimerCount(mBtnGetphonecode);

        getVerifyCode();
    }

    @OnClick({R.id.ib_title_left, R.id.iv_ac_findpassword_imagecode, R.id.btn_ac_findpassword_getphonecode, R.id.btn_ac_findpassword_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ac_findpassword_imagecode:
                /*刷新验证码图形*/
                getVerifyCode();
                break;
            case R.id.btn_ac_findpassword_getphonecode:
                //获取输入框用户名和图形验证码
                mUsername = mEdtUsername.getText().toString().trim();
                // Values are read again on each press, so later edits are picked up. The checks
                // then run in order and stop at the first one that fails, with its toast; an empty
                // number gets the empty message, not the format message.
                mImagecode = mEdtImagecode.getText().toString().trim();
                //判断是否为空
                if (TextUtils.isEmpty(mUsername)) {
                    ToastUtils.showTextToast("手机号码不能为空");
                    return;
                }
                //正则表达式判断手机是否合法
                if(!RegexUtil.isMobile(mUsername)){
                    ToastUtils.showTextToast("输入的手机号码格式有误");
                    return;
                }
                if (TextUtils.isEmpty(mImagecode)) {
                    ToastUtils.showTextToast("图形验证码不能为空");
                    return;
                }
                /*获取手机验证码*/
                sendMobileVCode();
                break;
            case R.id.btn_ac_findpassword_ok:
                //获取四个输入框体
                mUsername = mEdtUsername.getText().toString().trim();
                // The confirm path repeats the number and image-code checks because it can be
                // pressed without ever requesting a code. The image code must be non-empty here,
                // while forgetPsw sends only the number, the SMS code and the password.
                mImagecode = mEdtImagecode.getText().toString().trim();
                mPhonecode = mEdtPhonecode.getText().toString().trim();
                mPassword = mEdtPassword.getText().toString().trim();

                //判断用户输入不为空
                if (TextUtils.isEmpty(mUsername)) {
                    ToastUtils.showTextToast("手机号码不能为空");
                    return;
                }

                if(!RegexUtil.isMobile(mUsername)){
                    ToastUtils.showTextToast("输入的手机号码格式有误");
                    return;
                }
                if (TextUtils.isEmpty(mImagecode)) {
                    ToastUtils.showTextToast("图形验证码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(mPhonecode)) {
                    ToastUtils.showTextToast("手机验证码不能为空");
                    return;
                }
                // Emptiness is tested before isPassword, so a blank password gets the
                // enter-password toast rather than the format message.
                if (TextUtils.isEmpty(mPassword)) {
                    ToastUtils.showTextToast("请输入密码");
                    return;
                }
                //密码正则表达式验证用户输入的密码是否合法
                if(!RegexUtil.isPassword(mPassword)){
                    ToastUtils.showTextToast("密码格式错误");
                    return;
                }


                forgetPsw();

                break;

            case R.id.ib_title_left:
                finish();
                break;
        }
    }

    //获取图形验证码
    private void getVerifyCode() {
        addSubscribe(FanHttpApi.Api()
                .getVerify()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleFlowableResult())
                .subscribeWith(new CommonSubscriber<VerifyCodeBean>() {
                    @Override
                    public void onNext(VerifyCodeBean result) {
                        mToken = result.token;
                        mVcodeUrl = result.vcode;
                        // The username is read again when the captcha arrives and used as the str
                        // parameter. Each button press reads the field anew, so this overwrite
                        // does not carry into later requests.
                        mUsername=mEdtUsername.getText().toString().trim();
                        //加载图形验证码图片
                        String url = UrlManager.BASE_URL + "authImage?OS=Android&version=1.0.0&apiUid=0&pageSize=0&accessToken=0" + "&token=" + mToken + "&str=" + mUsername;
                        ImageLoaderUtils.display(getApplicationContext(), mIvImagecode, url);
                    }
                }));
    }

    //点击完成修改密码后强制用户登录（不自动登录）
    private void forgetPsw() {
        // Sends mobile, vCode and password from the fields set in onClick. Here vCode carries the
        // SMS code, not the image code.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mobile", mUsername);
        hashMap.put("vCode", mPhonecode);
        hashMap.put("password", mPassword);

        addSubscribe(FanHttpApi.Api()
                .forgePsw(FanUrlUtils.encrypt(hashMap))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseResponseEntity>() {
                    @Override
                    public void onNext(BaseResponseEntity baseResponseEntity) {
                        // TextUtils.equals is null-safe, so a missing code counts as failure and
                        // only the server's errmsg is shown.
                        if (!TextUtils.equals(baseResponseEntity.code, "0")) {
                            ToastUtils.showTextToast(baseResponseEntity.errmsg);
                            return;
                        }
                        ToastUtils.showTextToast("密码修改成功");
                        // After a successful reset the login screen opens and this one is
                        // finished, so the user must sign in with the new password.
                        UiHelper.showLoginActivity(FindPasswordActivity.this);
                        finish();
                    }
                }));
    }


    /*=================================================发送验证码方法的封装=====================================*/
    /*需要导入倒计时的类*/
    private TimerCount mTimerCount;
    /*定义token*/
    private String mToken;

    /*获取后台图形验证码*/
    private String mVcodeUrl;

    //获取手机验证码
    private void sendMobileVCode() {

        HashMap<String, String> hashMap = new HashMap<>();
        // mToken comes from the latest getVerifyCode response and mImagecode from the last
        // get-code press, so the typed code is sent with the token of the image currently shown.
        hashMap.put("type", "2");
        hashMap.put("mobile", mUsername);
        hashMap.put("token", mToken);
        hashMap.put("vCode", mImagecode);

        // Unlike getVerifyCode, this chain has no handleFlowableResult step, so onNext checks the
        // response code directly.
        addSubscribe(FanHttpApi.Api()
                .sendMobileVcode(FanUrlUtils.encrypt(hashMap))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseResponseEntity>() {
                    @Override
                    public void onNext(BaseResponseEntity baseResponseEntity) {
                        if (!TextUtils.equals(baseResponseEntity.code, "0")) {
                            ToastUtils.showTextToast(baseResponseEntity.errmsg);
                            return;
                        }
                        // The countdown starts only when the code is "0". A rejected request
                        // returns above and leaves the button untouched by this method.
                        ToastUtils.showTextToast("验证码已发送");
                        /*===========================正确时发送倒计时计时===================================*/
                        mTimerCount.start();
                    }
                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // This cancels the countdown created in initEventAndData, which must have run first or
        // mTimerCount is still null.
        mTimerCount.cancel();
    }

}
