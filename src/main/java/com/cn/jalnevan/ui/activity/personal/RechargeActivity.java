/*
 * Runs the recharge form. On start it disables the confirm button, watches the amount field and
 * fetches the user's bank card. The card response fills the bank row and triggers a second request
 * for that bank's quota, whose single-transaction limit then gates the amount check in
 * onTextChanged. Confirming posts the amount and bank code to the umpRecharge endpoint and opens
 * the returned page. mBankCode and mSingle are shared between these asynchronous callbacks and the
 * UI handlers, so their values depend on which responses have already arrived.
 */
package com.cn.jalnevan.ui.activity.personal;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.CommonSubscriber;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.module.entity.Bank_quota;
import com.cn.jalnevan.module.entity.My_bank;
import com.cn.jalnevan.net.FanHttp.FanHttpApi;
import com.cn.jalnevan.net.okhttp.OkAPI;
import com.cn.jalnevan.net.okhttp.StrCall;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.util.JsonUtils;
import com.cn.jalnevan.util.UiHelper;
import com.cn.jalnevan.util.UiUtils;
import com.cn.jalnevan.util.fan_utils.FanUrlUtils;
import com.cn.jalnevan.util.fan_utils.RxUtil;

import java.util.HashMap;

import okhttp3.Request;

public class RechargeActivity extends FBaseActivity implements TextWatcher{
    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @Bind(R.id.tv_title_right)
    TextView mTvTitleRight;
    @Bind(R.id.iv_ac_recharge_bank_icon)
    ImageView mIvBankIcon;
    @Bind(R.id.tv_ac_recharge_bank_name)
    TextView mTvBankName;
    @Bind(R.id.tv_ac_recharge_bank_num)
    TextView mTvBankNum;
    @Bind(R.id.tv_ac_recharge_warming)
    TextView mTvWarm;
    @Bind(R.id.et_ac_recharge_cash)
    EditText mEtCash;
    @Bind(R.id.btn_ac_recharge_ok)
    Button mBtnOk;
    @Bind(R.id.tv_ac_recharge_single)
    TextView mTvSingle;
    @Bind(R.id.rl_ac_recharge_single)
    RelativeLayout mRlSingle;
    @Bind(R.id.tv_ac_recharge_day)
    TextView mTvDay;
    @Bind(R.id.rl_ac_recharge_day)
    RelativeLayout mRlDay;
    @Bind(R.id.tv_ac_recharge_demand)
    TextView mTvDemand;
    @Bind(R.id.rl_ac_recharge_demand)
    RelativeLayout mRlDemand;

    /**
     * The card fields stay null until getMyBankCard's response arrives; doUmpRecharge sends
     * mBankCode as it stands.
     */
    private String mBankCode;
    private String mBankName;
    private String mCardNo;
    /**
     * Limits from the quota response, shown with the 元 suffix; both are 0.0 until that response
     * arrives.
     */
    private double mSingle;
    private double mDay;

    @Override
    protected int getLayout() {
        return R.layout.activity_recharge;
    }

    @Override
    protected void initEventAndData() {
        mTvTitleMiddle.setText("充值");
        mTvTitleRight.setText("充值记录");
        mTvTitleRight.setVisibility(View.VISIBLE);
        // The button starts disabled, so nothing can be submitted before onTextChanged accepts an
        // amount.
        UiUtils.setButtonEnable(mBtnOk, false);
        mEtCash.addTextChangedListener(this);
        // Starts the card-then-quota chain that the limit check depends on.
        getMyBankCard();
    }

    private void getMyBankCard() {
        // The request is handed to addSubscribe from FBaseActivity, and the two RxUtil
        // transformers are applied before subscribing, so onNext receives a My_bank object.
        addSubscribe(FanHttpApi.Api().myBankCard()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleFlowableResult())
                .subscribeWith(new CommonSubscriber<My_bank>() {
                    @Override
                    public void onNext(My_bank result) {
                        mBankCode = result.bankCode;
                        mBankName = result.bankName;
                        mCardNo = result.cardNo;

                        // The quota request goes out before the views are filled and uses the code
                        // stored just above.
                        getBankQuota(mBankCode);

                        UiUtils.setBankIcon(mBankCode, mIvBankIcon);
                        mTvBankName.setText(mBankName);
                        // Only the last four characters are shown; for example, cardNo
                        // "6222020200001234" becomes "尾号1234".
                        mTvBankNum.setText("尾号"+mCardNo.substring(mCardNo.length() - 4));

                    }
                }));
    }

    @OnClick({R.id.ib_title_left, R.id.btn_ac_recharge_ok, R.id.tv_title_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.btn_ac_recharge_ok:
                //去委托扣款充值页面
                String amount = mEtCash.getText().toString().trim();
                doUmpRecharge(amount);

                break;
            case R.id.tv_title_right:
                // Opens the record screen with 0 and closes this form, so pressing back there does
                // not return here.
                UiHelper.showRechargeCashActivity(RechargeActivity.this,0);
                finish();
                break;
        }
    }

    private void doUmpRecharge(String amount) {
        // Posts through OkAPI under TAG; amount is the trimmed string exactly as typed.
        String url = UrlManager.BASE_URL+"umpRecharge";
        HashMap<String, String> hashmap = new HashMap<>();
        hashmap.put("amount",amount);
        hashmap.put("bankCode",mBankCode);
        OkAPI.post(url, hashmap,TAG, new StrCall() {
            @Override
            public void onSuccess(String response, int id) {
                // Only a non-empty "result" value opens the payment screen, but the activity
                // finishes in either case.
                String result = JsonUtils.getJSONObjectKeyVal(response, "result");
                if (!TextUtils.isEmpty(result)) {
                    UiHelper.gotoUmpActivity(RechargeActivity.this,result);
                }
                finish();
            }

            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                // The button stays disabled while the request is in flight and onAfter re-enables
                // it, so a second submission cannot start in between.
                UiUtils.setButtonEnable(mBtnOk, false);
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                UiUtils.setButtonEnable(mBtnOk, true);
            }
        });
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Three outcomes. Empty or non-positive input disables the button and hides the warning. A
        // positive amount up to mSingle enables it. A larger amount disables it and shows the
        // limit warning. With mSingle 5000.0, "3000" enables, "6000" warns, and "." parses to 0
        // and is treated like empty input. Until the quota arrives mSingle is 0, so every positive
        // amount takes the warning branch.
        if (s.length() > 0 && parseCash(s) > 0) {//输入>0
            if(parseCash(s) <= mSingle){
                UiUtils.setButtonEnable(mBtnOk, true);
                mTvWarm.setVisibility(View.GONE);
            }else{
                UiUtils.setButtonEnable(mBtnOk, false);
                mTvWarm.setVisibility(View.VISIBLE);
            }
        } else {
            UiUtils.setButtonEnable(mBtnOk, false);
            mTvWarm.setVisibility(View.GONE);
        }
    }

    // Input that is not a number (e.g. a lone ".") counts as 0
    private double parseCash(CharSequence s) {
        try {
            // Double.parseDouble trims surrounding whitespace and also accepts forms such as "12."
            // or "1e3".
            return Double.parseDouble(s.toString());
        } catch (NumberFormatException e) {
            return 0;
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    private void getBankQuota(String bankCode){
        HashMap<String,String> hashMap = new HashMap<>();
        hashMap.put("bankCode",bankCode);
        // The bank code is passed through FanUrlUtils.encrypt before the call.
        addSubscribe(FanHttpApi.Api().getBankQuota(FanUrlUtils.encrypt(hashMap))
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleFlowableResult())
                .subscribeWith(new CommonSubscriber<Bank_quota>() {
                    @Override
                    public void onNext(Bank_quota bean) {
                        mDay = bean.day;
                        mSingle = bean.single;
                        String demand = bean.demand;

                        // The doubles are concatenated directly, so a limit of 5000 displays as
                        // "5000.0元".
                        mTvDay.setText(mDay+"元");
                        mTvSingle.setText(mSingle+"元");
                        // The warning text is set here but stays hidden until onTextChanged finds
                        // an amount above mSingle.
                        mTvWarm.setText("单笔充值限额"+mSingle+"元");

                        if(!TextUtils.isEmpty(demand)){
                            mRlDemand.setVisibility(View.VISIBLE);
                            mTvDemand.setText(demand);
                        }else{
                            // INVISIBLE, unlike GONE, keeps the demand row's space in the layout.
                            mRlDemand.setVisibility(View.INVISIBLE);
                        }
                    }
                }));
    }


}
