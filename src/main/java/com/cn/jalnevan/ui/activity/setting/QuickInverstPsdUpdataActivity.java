/*
 * Changes the no-password investing agreement password when the user knows the current one. A
 * confirm tap reads the old, new and repeated new passwords and checks them locally in order,
 * stopping with a toast at the first failure. If every check passes, it posts the old and new
 * passwords together. A server code of "0" shows success and closes the screen; any other code
 * shows the server's errmsg and keeps the screen open.
 */
package com.cn.jalnevan.ui.activity.setting;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.CommonSubscriber;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.module.entity.fan_bean.BaseResponseEntity;
import com.cn.jalnevan.net.FanHttp.FanHttpApi;
import com.cn.jalnevan.util.ToastUtils;
import com.cn.jalnevan.util.fan_utils.FanUrlUtils;
import com.cn.jalnevan.util.fan_utils.RxUtil;

import java.util.HashMap;

public class QuickInverstPsdUpdataActivity extends FBaseActivity {

    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitle;
    @Bind(R.id.edt_ac_quick_inverst_psd_old)
    EditText mEdtPsdOld;
    @Bind(R.id.edt_ac_quick_inverst_psd_new)
    EditText mEdtPsdNew;
    @Bind(R.id.edt_ac_quick_inverst_psd_new_again)
    EditText mEdtPsdNewAgain;
    @Bind(R.id.btn_ac_quick_inverst_psd_ok)
    Button mBtn;

    @Override
    protected int getLayout() {
        return R.layout.activity_quick_inverst_psd_updata;
    }

    @Override
    protected void initEventAndData() {
        mTvTitle.setText("修改免密投资协议密码");
    }

    @OnClick({R.id.ib_title_left, R.id.btn_ac_quick_inverst_psd_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.btn_ac_quick_inverst_psd_ok:
                // The values are trimmed before checking, so surrounding spaces neither count
                // toward the six-character length nor reach the server.
                String oldPassword = mEdtPsdOld.getText().toString().trim();
                String password = mEdtPsdNew.getText().toString().trim();
                String password_again = mEdtPsdNewAgain.getText().toString().trim();

                // This stops only when all three fields are empty. Partly filled forms are left to
                // the length and equality checks below.
                if (TextUtils.isEmpty(oldPassword) && TextUtils.isEmpty(password) && TextUtils.isEmpty(password_again)) {
                    ToastUtils.showTextToast("密码不能为空");
                    return;
                }
                // The old password must be exactly six characters, so an empty old field with
                // filled new fields stops here.
                if (TextUtils.getTrimmedLength(oldPassword) != 6) {
                    ToastUtils.showTextToast("旧密码格式有误(6位数字)!");
                    return;
                }
                // Either new field having six characters is enough here, and the equality check
                // that follows then forces both to match. For example, "654321" and "65432" pass
                // this check but are rejected as different.
                if (!(TextUtils.getTrimmedLength(password) == 6 || TextUtils.getTrimmedLength(password_again) == 6)) {
                    ToastUtils.showTextToast("新密码格式有误(6位数字)!");
                    return;
                }

                if (!TextUtils.equals(password, password_again)) {
                    ToastUtils.showTextToast("新密码不一致");
                    return;
                }
                doUpdateQuickInverstAgreement(oldPassword, password);
                break;
        }
    }

    /**
     * 修改免密投资协议密码
     */
    private void doUpdateQuickInverstAgreement(String payPassword, String newPayPassword) {
        // The old password goes under "payPassword" and the new one under "newPayPassword". The
        // map is encrypted by FanUrlUtils before sending.
        HashMap<String, String> params = new HashMap<>();
        params.put("payPassword", payPassword);
        params.put("newPayPassword", newPayPassword);

        addSubscribe(FanHttpApi.Api().updataQuickAgreement(FanUrlUtils.encrypt(params))
                .compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseResponseEntity>() {

                    @Override
                    public void onNext(BaseResponseEntity baseResponseEntity) {
                        // A refusal shows the server's errmsg, not the success text.
                        if (!TextUtils.equals(baseResponseEntity.code, "0")) {
                            ToastUtils.showTextToast(baseResponseEntity.errmsg);
                            return;
                        }
                        ToastUtils.showTextToast("免密投资协议密码修改成功");
                        finish();

                    }
                }));
    }
}
