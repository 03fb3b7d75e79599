/*
 * Gates the recharge flow behind agreement consent. Pressing next with the checkbox unticked only
 * shows a toast. Once it is ticked, doNext requests the agreement with flag "1". If a URL comes
 * back, it opens that URL through UiHelper.gotoUmpActivity and closes this screen. Tapping the
 * agreement text opens a separate screen through UiHelper.showAboutAgreementActivity.
 */
package com.cn.jalnevan.ui.activity.personal;

import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.CommonSubscriber;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.module.entity._AgreenmentState;
import com.cn.jalnevan.net.FanHttp.FanHttpApi;
import com.cn.jalnevan.util.ToastUtils;
import com.cn.jalnevan.util.UiHelper;
import com.cn.jalnevan.util.fan_utils.FanUrlUtils;
import com.cn.jalnevan.util.fan_utils.RxUtil;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;

/**
 * <p>
 * 充值前 界面
 */
public class BeforeRechargeActivity extends FBaseActivity {

    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @Bind(R.id.tv_ac_before_what)
    TextView mTvWhat;
    @Bind(R.id.checkbox_ac_before)
    CheckBox mCheckbox;

    @Bind(R.id.btn_ac_beforerecharge_next)
    Button mBtnNext;

    @Override
    protected int getLayout() {
        return R.layout.activity_before_recharge;
    }

    @Override
    protected void initEventAndData() {
        mTvTitleMiddle.setText("充值");
    }

    @OnClick({R.id.ib_title_left, R.id.tv_ac_before_what, R.id.btn_ac_beforerecharge_next})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.tv_ac_before_what:
                UiHelper.showAboutAgreementActivity(BeforeRechargeActivity.this);
                break;
            case R.id.btn_ac_beforerecharge_next:
                // The checkbox is read at click time, so unticking it again before pressing next
                // blocks the request.
                if (!mCheckbox.isChecked()) {
                    ToastUtils.showTextToast("您需要先同意协议才能继续!");
                    return;
                }
                doNext();
                break;
        }
    }

    /**
     * 获取第三方协议
     */
    private void doNext() {
        HashMap<String, String> map = new HashMap<>();
        map.put("flag", "1");
        Disposable disposable = FanHttpApi.Api()
                .umpAgreement(FanUrlUtils.encrypt(map))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleFlowableResult())
                .subscribeWith(new CommonSubscriber<_AgreenmentState>() {
                    @Override
                    public void onNext(_AgreenmentState bean) {
                        // A null bean or an empty URL ends the flow with no toast, and the screen
                        // stays open so next can be pressed again.
                        if (bean != null && !TextUtils.isEmpty(bean.url)) {
                            UiHelper.gotoUmpActivity(BeforeRechargeActivity.this, bean.url);
                            // This screen finishes only after the next one has been started, so
                            // pressing back there does not return here.
                            finish();
                        }
                    }
                });
        addSubscribe(disposable);
    }
}
