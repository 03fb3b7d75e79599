/*
 * Runs the second step of changing the bound mobile number. On start it sets the title, ties a
 * TimerCount to the get-code button, reads the saved user name and fetches an image captcha,
 * keeping its token. The get-code button checks the image code and new number, then requests an
 * SMS code with that token and starts the countdown on success. The OK button sends the new number
 * and SMS code; on success the user is sent to login and this screen closes. Tapping the captcha
 * image loads a new one.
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
import com.cn.jalnevan.utilsfromlrtz.RegexUtil;

import java.util.HashMap;

public class ModifyMobileStep2Activity extends FBaseActivity {

    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitle;
    @Bind(R.id.edt_ac_modify2_mobile_newmobile)
    EditText mEdtNewmobile;
    @Bind(R.id.edt_ac_modify2_mobile_imagecode)
    EditText mEdtImagecode;
    @Bind(R.id.iv_ac_modify2_mobile_imagecode)
    ImageView mIvImagecode;
    @Bind(R.id.edt_ac_modify2_mobile_phonecode)
    EditText mEdtPhonecode;
    @Bind(R.id.btn_ac_modify2_mobile_getphonecode)
    Button mBtnGetphonecode;
    @Bind(R.id.btn_ac_modify2_mobile_ok)
    Button mBtnOk;

    /**
     * Created in initEventAndData on mBtnGetphonecode, started after an SMS code is sent, and
     * cancelled in onDestroy.
     */
    private TimerCount mTimerCount;//验证码计数
    /**
     * Set from each captcha response; it goes both into the captcha image URL and into the SMS
     * request, so the image and the request share one token.
     */
    private String mToken;//从后台获取到图形验证码的token
    private String mVcodeUrl;   //图形验证码的地址
    private String mUserName;   //用户的用户名

    @OnClick({R.id.iv_ac_modify2_mobile_imagecode, R.id.ib_title_left, R.id.btn_ac_modify2_mobile_getphonecode, R.id.btn_ac_modify2_mobile_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.iv_ac_modify2_mobile_imagecode:
                getVerifyCode();
                break;
            case R.id.btn_ac_modify2_mobile_getphonecode:
                // The checks run in order: image code, empty number, then number format. The first
                // failure toasts and returns, so with both fields blank only the image-code
                // message shows.
                String imageCode = mEdtImagecode.getText().toString().trim();
                String mobile = mEdtNewmobile.getText().toString().trim();
                if (TextUtils.isEmpty(imageCode)) {
                    ToastUtils.showTextToast("请输入图形验证码!");
                    return;
                }
                if (TextUtils.isEmpty(mobile)) {
                    ToastUtils.showTextToast("手机号码不能为空");
                    return;
                } else {
                    if (!RegexUtil.isMobile(mobile)) {
                        ToastUtils.showTextToast("输入的手机号码格式有误");
                        return;
                    }
                }
                sendMobileVCode(mobile, imageCode);
                break;
            case R.id.btn_ac_modify2_mobile_ok:
                String newMobile = mEdtNewmobile.getText().toString().trim();
                String phonecode = mEdtPhonecode.getText().toString().trim();
                if (TextUtils.isEmpty(newMobile)) {
                    ToastUtils.showTextToast("手机号码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(phonecode)) {
                    ToastUtils.showTextToast("手机验证码不能为空");
                    return;
                }
                handModifyMobile(newMobile, phonecode);
                break;
        }
    }

    private void getVerifyCode() {
        addSubscribe(FanHttpApi
                .Api()
                .getVerify()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.<VerifyCodeBean>handleFlowableResult())
                .subscribeWith(new CommonSubscriber<VerifyCodeBean>() {

                    @Override
                    public void onNext(VerifyCodeBean result) {
                        // handleFlowableResult has already unwrapped the response to a
                        // VerifyCodeBean, so no code check is done here.
                        mToken = result.token;
                        mVcodeUrl = result.vcode;
                        //拼接url，生成验证码
                        String url = UrlManager.BASE_URL + "authImage?OS=Android&version=1.0.0&apiUid=0&pageSize=0&accessToken=0&token=" + mToken + "&str=" + mUserName;
                        // The URL carries the new token and the user name as query values; each
                        // tap on the image repeats the request and replaces the token.
                        ImageLoaderUtils.display(getBaseContext(), mIvImagecode, url);
                    }
                }));
    }

    private void sendMobileVCode(String mobile, String imagecode) {
        HashMap<String, String> paramsMap = new HashMap<>();
          /*type为1*/
        paramsMap.put("type", "1");
        // mToken is null until the first captcha response arrives; the map is encrypted by
        // FanUrlUtils before it is sent.
        paramsMap.put("token", mToken);
        paramsMap.put("mobile", mobile);
        paramsMap.put("vCode", imagecode);

        addSubscribe(FanHttpApi
                .Api()
                .sendMobileVcode(FanUrlUtils.encrypt(paramsMap))
                .compose(RxUtil.<BaseResponseEntity>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseResponseEntity>() {
                    @Override
                    public void onNext(BaseResponseEntity baseResponseEntity) {
                        // The raw BaseResponseEntity arrives here, so success is tested by hand:
                        // any code other than "0" shows errmsg, and the countdown is not started.
                        if (!TextUtils.equals(baseResponseEntity.code, "0")) {
                            ToastUtils.showTextToast(baseResponseEntity.errmsg);
                            return;
                        }
                        ToastUtils.showTextToast("验证码已发送");
                        mTimerCount.start();
                    }


                }));

    }

    private void handModifyMobile(String mobile, String phonecode) {
        HashMap<String, String> paramsMap = new HashMap<>();
        paramsMap.put("mobile", mobile);
        paramsMap.put("vCode", phonecode);

        addSubscribe(FanHttpApi
                .Api()
                .sendModifyVcode(FanUrlUtils.encrypt(paramsMap))
                .compose(RxUtil.<BaseResponseEntity>rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseResponseEntity>() {
                    @Override
                    public void onNext(BaseResponseEntity baseResponseEntity) {
                        // This is the same "0" test as the SMS request; a failure leaves the
                        // screen open for another try.
                        if (!TextUtils.equals(baseResponseEntity.code, "0")) {
                            ToastUtils.showTextToast(baseResponseEntity.errmsg);
                            return;
                        }
                        ToastUtils.showTextToast("绑定手机修改成功");

                        // After the number changes, the login screen is opened and this one is
                        // finished, so the user logs in again.
                        UiHelper.showLoginActivity(ModifyMobileStep2Activity.this);
                        ModifyMobileStep2Activity.this.finish();
                    }


                }));

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // super.onDestroy runs first; the countdown is then cancelled, so it no longer updates the
        // button after the screen is gone.
        mTimerCount.cancel();
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_modify_mobile_step2;
    }

    @Override
    protected void initEventAndData() {
        mTvTitle.setText("更改绑定手机");

        // The timer must exist before any SMS request succeeds, and mUserName must be read before
        // getVerifyCode builds the captcha URL with it.
        mTimerCount = new TimerCount(mBtnGetphonecode);
        mUserName=SharedPreferenceUtils.getString(this,"userinfo_username","");
        getVerifyCode();
    }

}
