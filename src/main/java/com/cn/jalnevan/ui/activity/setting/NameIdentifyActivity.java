/*
 * Collects a real name and an ID number, checks them locally and submits them for real-name
 * verification. onClick validates in a fixed order (name present, ID present, ID length 15 or 18)
 * and calls identify only when all checks pass. identify sends the encrypted pair. On a response
 * code of "0" it stores the verified state and a hidden form of the name through App.save, posts a
 * NameIdentifyEvent carrying that hidden name, and closes the screen.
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
import com.cn.jalnevan.bus.NameIdentifyEvent;
import com.cn.jalnevan.common.App;
import com.cn.jalnevan.module.base.CommonSubscriber;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.module.entity.fan_bean.BaseResponseEntity;
import com.cn.jalnevan.net.FanHttp.FanHttpApi;
import com.cn.jalnevan.util.ToastUtils;
import com.cn.jalnevan.util.fan_utils.FanUrlUtils;
import com.cn.jalnevan.util.fan_utils.RxUtil;
import com.cn.jalnevan.utilsfromlrtz.StringUtils;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;

public class NameIdentifyActivity extends FBaseActivity {

    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitle;
    @Bind(R.id.edt_ac_nameidentify_name)
    EditText mEdtName;
    @Bind(R.id.edt_ac_nameidentify_id)
    EditText mEdtId;
    @Bind(R.id.btn_ac_nameidentify_ok)
    Button mBtnOk;

    @OnClick({R.id.ib_title_left, R.id.btn_ac_nameidentify_ok})
    public void onClick(View view) {

        switch (view.getId()) {
            case R.id.ib_title_left:

                finish();
                break;

            case R.id.btn_ac_nameidentify_ok:
                //提交实名认证信息
                String realName = mEdtName.getText().toString().trim();
                String identifyCard = mEdtId.getText().toString().trim();
                // Each failed check shows its own toast and breaks out of the switch, so identify
                // is reached only after all three pass. Input is trimmed first, so text made only
                // of whitespace counts as empty.
                if (TextUtils.isEmpty(realName)) {
                    ToastUtils.showTextToast("请输入您的真实姓名!");
                    break;
                } else if (TextUtils.isEmpty(identifyCard)) {
                    ToastUtils.showTextToast("请输入身份证号!");
                    break;
                } else if (identifyCard.length() != 15 && identifyCard.length() != 18) {
                    ToastUtils.showTextToast("请输入正确的身份证号!");
                    break;
                }

                identify(realName, identifyCard);
                break;
        }
    }

    private void identify(final String realName, final String identifyCard) {

        HashMap<String, String> map = new HashMap<>();
        map.put("realName", realName);
        map.put("identifyCard", identifyCard);

        // The parameter map goes through FanUrlUtils.encrypt before the request, and the
        // subscription is registered with addSubscribe.
        addSubscribe(FanHttpApi.Api().bindIdentify(FanUrlUtils.encrypt(map)).compose(RxUtil.rxSchedulerHelper())
                .subscribeWith(new CommonSubscriber<BaseResponseEntity>() {
                    @Override
                    public void onNext(BaseResponseEntity baseResponseEntity) {
                        // Any code other than the string "0" shows the server's errmsg and
                        // returns, leaving the screen open and nothing saved.
                        if (!TextUtils.equals(baseResponseEntity.code, "0")) {
                            ToastUtils.showTextToast(baseResponseEntity.errmsg);
                            return;
                        }
                        ToastUtils.showTextToast("认证成功");
                        //更新本地值
                        App.save("userinfo_isrealnamestate", "1");
                        // The same hidden name is both saved and posted, so listeners of
                        // NameIdentifyEvent receive exactly what is stored locally.
                        String hiddenName = StringUtils.getHideRealName(realName);
                        App.save("userinfo_realname", hiddenName);
                        EventBus.getDefault().post(new NameIdentifyEvent(hiddenName));
                        NameIdentifyActivity.this.finish();
                    }
                }));
    }

    @Override
    protected int getLayout() {

        return R.layout.activity_name_identify;
    }

    @Override
    protected void initEventAndData() {

        mTvTitle.setText("实名认证");
    }
}
