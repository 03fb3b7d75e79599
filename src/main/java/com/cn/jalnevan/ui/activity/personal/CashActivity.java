/*
 * Cash-out screen. It shows the saved bank card, the available balance passed in the intent, and
 * the month's free withdrawal count fetched from the server. The activity watches its own amount
 * field: each edit compares the amount with the balance and enables the confirm button only for a
 * value above zero and not above the balance. Confirming posts the amount to umpCash and, on a
 * non-empty result, passes that result to UiHelper.gotoUmpActivity and closes this screen. The
 * request callbacks disable the button while the call runs and enable it again when it ends.
 */
package com.cn.jalnevan.ui.activity.personal;

import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.common.App;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.net.okhttp.OkAPI;
import com.cn.jalnevan.net.okhttp.StrCall;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.util.JsonUtils;
import com.cn.jalnevan.util.UiHelper;
import com.cn.jalnevan.util.UiUtils;

import java.util.HashMap;

import okhttp3.Request;

public class CashActivity extends FBaseActivity implements TextWatcher {

    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitle;
    @Bind(R.id.tv_title_right)
    TextView mTvTitleRight;
    @Bind(R.id.iv_ac_cash_bank_icon)
    ImageView mIvBankIcon;
    @Bind(R.id.tv_ac_cash_bank_name)
    TextView mTvBankName;
    @Bind(R.id.tv_ac_cash_bank_num)
    TextView mTvBankNum;
    @Bind(R.id.et_ac_cash_cash)
    EditText mEtCash;
    @Bind(R.id.tv_ac_cash_freecashcount)
    TextView mTvFreecashcount;
    @Bind(R.id.tv_ac_cash_usable)
    TextView mTvUsable;
    @Bind(R.id.btn_ac_cash_ok)
    Button mBtnOk;
    @Bind(R.id.tv_ac_cash_explain)
    TextView mTvExplain;
    /**
     * Balance text from the intent. onTextChanged parses it with Double.parseDouble as the upper
     * limit for the entered amount.
     */
    private String mUsable;
    private String mCardNo;
    private String mBankName;
    private String mBankCode;

    @Override
    protected int getLayout() {
        return R.layout.activity_cash;
    }

    @Override
    protected void initEventAndData() {
        mTvTitle.setText("提现");
        mTvTitleRight.setText("提现记录");
        mTvTitleRight.setVisibility(View.VISIBLE);

        // The explanation is built as HTML so the two headings render in grey. The br tags supply
        // the line breaks, because fromHtml collapses plain whitespace.
        mTvExplain.setText(Html.fromHtml("<font color=#666666>手续费</font>    <br>" +
                "手续费单笔2元(不限额);    <br>" +
                "每月前5笔提现平台垫付，超出5笔手续费由用户自行支付;    <br>" +
                "用户每操作一次将使用一次免费提现，如操作后取消或提现失败，1小时后免费提现次数将返还;    <br>" +
                "手续费完全由联动优势收取，平台不收取任何提现费用;    <br>    <br>    <font color=#666666>到账时间</font>   <br>" +
                "17:30之前发起的提现，当天到账;   <br>" +
                "17:30之后发起的提现，第二天到账;   <br>" +
                "周末及节假日的提现均在节假日后第一个工作日到账"));

        initData();
    }

    /**
     * The label is updated only when the response's result field is non-empty; otherwise it keeps
     * its layout text.
     */
    private void getFreeCashCount() {
        String url = "getFreeCashCount";
        OkAPI.get(url, null, TAG, new StrCall() {
            @Override
            public void onSuccess(String response, int id) {
                String result = JsonUtils.getJSONObjectKeyVal(response, "result");
                if (!TextUtils.isEmpty(result)) {
                    mTvFreecashcount.setText("本月免费取现次数:" + result);
                }
            }
        });
    }

    /**
     * The button is disabled before the watcher is attached, so it stays off until the user types
     * an amount the watcher accepts.
     */
    void initData() {
        mUsable = getIntent().getStringExtra("accountobj_usable");
        if (!TextUtils.isEmpty(mUsable)) {
            mTvUsable.setText("可提余额 " + mUsable + "元");
        }
        UiUtils.setButtonEnable(mBtnOk, false);

        mEtCash.addTextChangedListener(this);

        // The saved bank fields default to an empty string. mCardNo is therefore never null for
        // the substring below, and the bank name shows blank when nothing is saved.
        mBankCode = App.get("accountbank_bankcode", "");
        mBankName = App.get("accountbank_bankname", "");
        mCardNo = App.get("accountbank_cardno", "");

        UiUtils.setBankIcon(mBankCode, mIvBankIcon);
        mTvBankName.setText(mBankName);
        // Shows the last four characters, e.g. "6222001234567890" gives "尾号7890"; with no saved
        // card only "尾号" shows.
        mTvBankNum.setText("尾号" + mCardNo.substring(Math.max(0, mCardNo.length() - 4)));

        getFreeCashCount();
    }

    @OnClick({R.id.ib_title_left, R.id.tv_title_right, R.id.btn_ac_cash_ok, R.id.tv_ac_cash_explain})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.tv_title_right:// 提现记录
                // Opens the record list, passing 1 to UiHelper, and closes this screen, so going
                // back from the list skips the cash-out page.
                UiHelper.showRechargeCashActivity(CashActivity.this, 1);
                finish();
                break;
            case R.id.tv_ac_cash_explain:// 提现说明

                break;
            case R.id.btn_ac_cash_ok:
                // The trimmed text is sent unchanged; the watcher has already checked it as a
                // positive amount within the balance before enabling the button.
                String amount = mEtCash.getText().toString().trim();
                doUmpCash(amount);
                break;
        }
    }

    /**
     * Posts the amount as cashAmount. A non-empty result moves on to UiHelper.gotoUmpActivity and
     * finishes this screen; an empty one leaves the screen as it is.
     */
    private void doUmpCash(String amount) {
        HashMap<String, String> hashmap = new HashMap<>();
        hashmap.put("cashAmount", amount);

        String url = UrlManager.BASE_URL + "umpCash";

        OkAPI.post(url, hashmap, TAG, new StrCall() {
            @Override
            public void onSuccess(String response, int id) {
                String result = JsonUtils.getJSONObjectKeyVal(response, "result");
                if (!TextUtils.isEmpty(result)) {
                    UiHelper.gotoUmpActivity(CashActivity.this, result);
                    finish();
                }
            }

            // Keeping the button disabled for the life of the request blocks a second submission;
            // onAfter turns it back on when the request ends.
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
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

    /**
     * Recomputes the button state on every edit. With a balance of 100.00, "50" enables the
     * button, while "150", "0" or an empty field disables it.
     */
    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // A leading dot is wiped. setText re-enters this method with empty text, and the outer
        // call then also sees an empty string and disables the button.
        if (s.toString().startsWith(".")) {
            s = "";
            mEtCash.setText(s);
        }
        if (s.length() > 0 && Double.parseDouble(s.toString()) > 0) {
            if (Double.parseDouble(s.toString()) <= Double.parseDouble(mUsable)) {
                UiUtils.setButtonEnable(mBtnOk, true);
            } else {
                UiUtils.setButtonEnable(mBtnOk, false);
            }
        } else {
            UiUtils.setButtonEnable(mBtnOk, false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {

    }
}
