/*
 * Runs the first step of changing the account's bound phone number: it shows the stored current
 * number, checks an image captcha, then requests and verifies an SMS code for that number.
 * initEventAndData reads the stored username, creates the countdown for the get-code button and
 * loads a captcha. getVerifyCode keeps the returned token, which getModifyMobileVCode later sends
 * with the typed image code. A successful code check in checkMobile opens the second step and
 * closes this screen. mUserName, mToken and mTimerCount are the state these calls share.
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
import com.cn.jalnevan.util.SharedPreferenceUtils;
import com.cn.jalnevan.util.TimerCount;
import com.cn.jalnevan.util.ToastUtils;
import com.cn.jalnevan.util.UiHelper;
import com.cn.jalnevan.util.fan_utils.FanUrlUtils;
import com.cn.jalnevan.util.fan_utils.ImageLoaderUtils;
import com.cn.jalnevan.util.fan_utils.RxUtil;

import java.util.HashMap;

public class ChanegBindPoneNumberActivity extends FBaseActivity {
    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitle;
    @Bind(R.id.tv_ac_modify1_moblie_currentmobile)
    TextView mTvCurrentmobile;
    @Bind(R.id.edt_ac_modify1_mobile_imagecode)
    EditText mEdtImagecode;
    @Bind(R.id.iv_ac_modify1_mobile_imagecode)
    ImageView mIvImagecode;
    @Bind(R.id.edt_ac_modify1_mobile_phonecode)
    EditText mEdtPhonecode;
    @Bind(R.id.btn_ac_modify1_mobile_getphonecode)
    Button mBtnGetphonecode;
    @Bind(R.id.btn_ac_modify1_mobile_ok)
    Button mBtnOk;
    /*倒计时*/
    private TimerCount mTimerCount;


    @Override
    protected int getLayout() {
        return R.layout.activity_modify_mobile_step1;
    }

    @Override
    protected void initEventAndData() {
        mTvTitle.setText("更改绑定手机");
        // The username stored under userinfo_username serves as the current phone number. With
        // nothing stored it is an empty string, which is then shown and sent in every request.
        mUserName = SharedPreferenceUtils.getString(this, "userinfo_username", "");
        mTvCurrentmobile.setText(mUserName);
        /*倒计时*/
        mTimerCount = new TimerCount(mBtnGetphonecode);
        /*获取图形验证码*/
        getVerifyCode();
    }

    /**
     * This is the shared click handler for the four ids wired by the ViewBinder. The switch picks
     * the action by view id, and empty input returns early with a toast.
     */
    @OnClick({R.id.ib_title_left, R.id.iv_ac_modify1_mobile_imagecode, R.id.btn_ac_modify1_mobile_getphonecode, R.id.btn_ac_modify1_mobile_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_ac_modify1_mobile_imagecode:
                getVerifyCode();
                break;
            case R.id.btn_ac_modify1_mobile_getphonecode:
                String imagecode = mEdtImagecode.getText().toString().trim();
                // trim runs before the emptiness check, so input of only spaces counts as empty: "
                // " becomes "" and the toast is shown.
                if (TextUtils.isEmpty(imagecode)) {
                    ToastUtils.showTextToast("请输入图形验证码!");
                    return;
                }
                /*获取旧手机验证码，开始计时*/
                getModifyMobileVCode(imagecode);
                break;
            case R.id.btn_ac_modify1_mobile_ok:

                String phonecode = mEdtPhonecode.getText().toString().trim();
                if (TextUtils.isEmpty(phonecode)) {
                    ToastUtils.showTextToast("请输入手机验证码!");
                    return;
                }
                /*录入新手机号码*/
                checkMobile(phonecode);
                break;

            case R.id.ib_title_left:
                finish();
                break;
        }
    }

    private void checkMobile(String phonecode) {

        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("mobile", mUserName);
        hashMap.put("mobileVCode", phonecode);

        // Unlike getVerifyCode, this chain has no handleFlowableResult step, so onNext receives
        // the raw BaseResponseEntity and checks its code field itself.
        addSubscribe(FanHttpApi.Api()
                .forgePsw(FanUrlUtils.encrypt(hashMap))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseResponseEntity>() {


                    @Override
                    public void onNext(BaseResponseEntity baseResponseEntity) {
                        // TextUtils.equals is null-safe, so a null code is treated like any code
                        // other than "0": the server's errmsg is shown and nothing else happens.
                        if (!TextUtils.equals(baseResponseEntity.code, "0")) {
                            ToastUtils.showTextToast(baseResponseEntity.errmsg);
                            return;
                        }
                            // Only code "0" reaches here. finish removes this step from the back
                            // stack, so Back from step two does not return to it.
                            UiHelper.showModifyMobileStep2Activity(ChanegBindPoneNumberActivity.this);
                            finish();
                    }


                }));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // mTimerCount is created in initEventAndData, so this call relies on that method having
        // run.
        mTimerCount.cancel();
    }

    /*定义token*/
    private String mToken;
    /*当前绑定的手机号*/
    private String mUserName;
    /*获取后台图形验证码*/
    private String mVcodeUrl;

    //获取图形验证码
    private void getVerifyCode() {
        addSubscribe(FanHttpApi.Api()
                .getVerify()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleFlowableResult())
                .subscribeWith(new CommonSubscriber<VerifyCodeBean>() {
                    @Override
                    public void onNext(VerifyCodeBean result) {
                        // Each captcha refresh replaces mToken, so the next getModifyMobileVCode
                        // call sends the token of the image currently displayed.
                        mToken = result.token;
                        mVcodeUrl = result.vcode;
                        //加载图形验证码图片
                        String url = UrlManager.BASE_URL + "authImage?OS=Android&version=1.0.0&apiUid=0&pageSize=0&accessToken=0" + "&token=" + mToken + "&str=" + mUserName;
                        // The image is requested by token and current number. For example, token
                        // t1 with an empty stored username ends the URL in "&token=t1&str=".
                        ImageLoaderUtils.display(getBaseContext(), mIvImagecode, url);
                    }
                }));
    }


    //获取旧手机验证码
    private void getModifyMobileVCode(String imagecode) {


        // The request pairs the stored number with the captcha token and the typed image code.
        // mToken is still null if no captcha response has arrived yet.
        HashMap<String, String> hashMap = new HashMap<>();
        hashMap.put("userName", mUserName);
        hashMap.put("token", mToken);
        hashMap.put("vCode", imagecode);

        addSubscribe(FanHttpApi.Api()
                .sendModifyVcode(FanUrlUtils.encrypt(hashMap))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseResponseEntity>() {
                    @Override
                    public void onNext(BaseResponseEntity baseResponseEntity) {
                        if (!TextUtils.equals(baseResponseEntity.code, "0")) {
                            ToastUtils.showTextToast(baseResponseEntity.errmsg);
                            return;
                        }
                        ToastUtils.showTextToast("验证码已发送");
                        // The countdown starts only after the server answers with code "0". A
                        // rejected request returns above without touching the button.
                        mTimerCount.start();
                    }
                }));
    }

}
