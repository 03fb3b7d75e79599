/*
 * Lets the signed-in user set a new six-character password for the no-password investing agreement
 * by proving control of the saved phone number. On start the screen shows the saved username and
 * requests a picture code. The token from that reply is used both in the picture URL and later in
 * the SMS request. Sending the SMS needs the typed picture code, and a successful send starts the
 * countdown on the send button. Confirming checks the fields locally and then posts the new
 * password with the SMS code; a server code of "0" closes the screen, and anything else shows the
 * server's errmsg.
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
import com.cn.jalnevan.util.fan_utils.FanUrlUtils;
import com.cn.jalnevan.util.fan_utils.ImageLoaderUtils;
import com.cn.jalnevan.util.fan_utils.RxUtil;

import java.util.HashMap;

public class QuickInverstPsdResetActivity extends FBaseActivity {

    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitle;
    @Bind(R.id.tv_ac_quick_inverst_psd_reset_username)
    TextView mTvUsername;
    @Bind(R.id.edt_ac_quick_inverst_psd_reset_imagecode)
    EditText mEdtImagecode;
    @Bind(R.id.iv_ac_quick_inverst_psd_reset_imagecode)
    ImageView mIvImagecode;
    @Bind(R.id.edt_quick_inverst_psd_reset_phonecode)
    EditText mEdtPhonecode;
    @Bind(R.id.btn_quick_inverst_psd_reset_getphonecode)
    Button mBtnGetphonecode;
    @Bind(R.id.edt_quick_inverst_psd_reset_password)
    EditText mEdtPassword;
    @Bind(R.id.edt_quick_inverst_psd_reset_password_again)
    EditText mEdtPasswordAgain;
    @Bind(R.id.btn_quick_inverst_psd_reset_ok)
    Button mBtnOk;

    /**
     * Countdown tied to the send-code button. It is created in initEventAndData, started after a
     * successful send and cancelled in onDestroy.
     */
    private TimerCount mTimerCount;
    /**
     * The saved username, sent as the mobile number for the SMS and as the str value of the
     * picture URL. It is empty when nothing was saved.
     */
    private String mUserName;
    /**
     * Token from the latest picture-code reply. It stays null until the first reply arrives and is
     * replaced on every reload of the picture.
     */
    private String mToken;
    private String mVcodeUrl;
    /**
     * Picture code captured when the send button was tapped. doGetMessageCode sends this copy
     * rather than reading the field again.
     */
    private String mImagecode;
    private String mPhonecode;

    @Override
    protected int getLayout() {
        return R.layout.activity_quick_inverst_psd_reset;
    }

    @Override
    protected void initEventAndData() {
        mTvTitle.setText("找回免密投资协议密码");
        mUserName = SharedPreferenceUtils.getString(this, "userinfo_username", "");
        mTvUsername.setText(mUserName);
        mTimerCount = new TimerCount(mBtnGetphonecode);
        // Requests the first picture and token immediately, because doGetMessageCode reads mToken
        // from that reply.
        doGetVerifyCode();
    }

    @OnClick({R.id.ib_title_left, R.id.iv_ac_quick_inverst_psd_reset_imagecode, R.id.btn_quick_inverst_psd_reset_getphonecode, R.id.btn_quick_inverst_psd_reset_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.iv_ac_quick_inverst_psd_reset_imagecode:
                // Fetches a new picture and replaces mToken, so the next SMS request pairs the
                // typed code with the new token.
                doGetVerifyCode();

                break;
            case R.id.btn_quick_inverst_psd_reset_getphonecode:

                // Stored in a field because doGetMessageCode takes no arguments and reads
                // mImagecode itself.
                mImagecode = mEdtImagecode.getText().toString().trim();
                if (TextUtils.isEmpty(mImagecode)) {
                    ToastUtils.showTextToast("图形验证码不能为空");
                    return;
                }
                doGetMessageCode();
                break;
            case R.id.btn_quick_inverst_psd_reset_ok:
                String password = mEdtPassword.getText().toString().trim();
                String password_again = mEdtPasswordAgain.getText().toString().trim();

                String imgCode = mEdtImagecode.getText().toString().trim();
                String phoneCode = mEdtPhonecode.getText().toString().trim();


                // The checks run in order, and the first failure shows its toast and returns. The
                // picture code is required here even though the reset request sends only the
                // password and the SMS code.
                if (TextUtils.isEmpty(imgCode)) {
                    ToastUtils.showTextToast("图形验证码不能为空");
                    return;
                }
                if (TextUtils.isEmpty(phoneCode)) {
                    ToastUtils.showTextToast("手机验证码不能为空");
                    return;
                }

                // This only stops when both fields are empty. If just one is empty, the case falls
                // through to the checks below.
                if (TextUtils.isEmpty(password) && TextUtils.isEmpty(password_again)) {
                    ToastUtils.showTextToast("密码不能为空");
                    return;
                }
                // Passes when either field has exactly six characters; together with the equality
                // check after it, only two identical six-character entries reach the request. For
                // example, "123456" and "12345" pass here but fail the equality check, and so do
                // "" and "123456".
                if (!(TextUtils.getTrimmedLength(password) == 6 || TextUtils.getTrimmedLength(password_again) == 6)) {
                    ToastUtils.showTextToast("新密码格式有误(6位数字)!");
                    return;
                }

                if (!TextUtils.equals(password, password_again)) {
                    ToastUtils.showTextToast("新密码不一致");
                    return;
                }
                doResetQuickInverstAgreement(password, phoneCode);


                break;
        }
    }

    /**
     * 短信发送
     */
    private void doGetMessageCode() {
        // mobile is the saved username. token and vCode must come from the same picture-code reply
        // for the pair to match. The whole map goes through FanUrlUtils.encrypt before it is sent.
        HashMap<String, String> params = new HashMap<>();
        params.put("type", "3");
        params.put("mobile", mUserName);
        params.put("token", mToken);
        params.put("vCode", mImagecode);

        addSubscribe(FanHttpApi.Api().sendMobileVcode(FanUrlUtils.encrypt(params))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseResponseEntity>() {
                    @Override
                    public void onNext(BaseResponseEntity baseResponseEntity) {
                        // Any code other than "0" shows the server's errmsg and leaves the
                        // countdown idle, so the button can be tapped again.
                        if (!TextUtils.equals(baseResponseEntity.code, "0")) {
                            ToastUtils.showTextToast(baseResponseEntity.errmsg);
                            return;
                        }
                        ToastUtils.showTextToast("验证码已发送");
                        // The countdown starts only after the server accepts the send.
                        mTimerCount.start();
                    }
                }));
    }

    /**
     * 重置免密投资协议密码
     */
    private void doResetQuickInverstAgreement(String newPayPassword, String mobileVCode) {
        // Only the new password and the SMS code are sent. The same "payPassword" key carries the
        // old password in the update screen.
        HashMap<String, String> params = new HashMap<>();
        params.put("payPassword", newPayPassword);
        params.put("mobileVCode", mobileVCode);

        addSubscribe(FanHttpApi.Api().resetQuickInverst(FanUrlUtils.encrypt(params))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseResponseEntity>() {

                    @Override
                    public void onNext(BaseResponseEntity baseResponseEntity) {
                        // A refusal shows the server's errmsg, not the success text.
                        if (!TextUtils.equals(baseResponseEntity.code, "0")) {
                            ToastUtils.showTextToast(baseResponseEntity.errmsg);
                            return;
                        }
                        ToastUtils.showTextToast("密码修改成功");
                        finish();

                    }
                }));
    }

    /**
     * 获取验证码
     */
    private void doGetVerifyCode() {
        // Unlike the other two requests, this one also composes handleFlowableResult. Its
        // subscriber takes a VerifyCodeBean rather than a BaseResponseEntity with code and errmsg.
        addSubscribe(FanHttpApi.Api().getVerify()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleFlowableResult())
                .subscribeWith(new CommonSubscriber<VerifyCodeBean>() {
                    @Override
                    public void onNext(VerifyCodeBean result) {
                        mToken = result.token;
                        mVcodeUrl = result.vcode;

                        // The URL is built from BASE_URL, fixed query values, the new token and
                        // the username, so each reload shows the picture that belongs to the
                        // current token.
                        String url = UrlManager.BASE_URL + "authImage?OS=Android&version=1.0.0&apiUid=0&pageSize=0" +
                                "&accessToken=0&token=" + mToken + "&str=" + mUserName + "";
                        ImageLoaderUtils.display(getBaseContext(), mIvImagecode, url);
                    }

                }));
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the countdown whether or not a send ever started it. This relies on
        // initEventAndData having created mTimerCount.
        mTimerCount.cancel();
    }
}
