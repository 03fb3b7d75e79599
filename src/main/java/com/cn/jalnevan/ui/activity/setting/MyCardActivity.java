/*
 * Shows the user's bank card and lets them open the card-binding screen, in one of three layouts
 * chosen by the card state the server returns. initEventAndData first builds the replace-card
 * notice dialog, then initmyBankCard requests the card. Its callback fills in the bank name,
 * masked number and background, and stores the state, replace flag and bank code in fields. For a
 * bound card it chains getBankQuota to show the single and daily limits. onClick later reads
 * mState and mIsCanReplaceBind to choose between opening the binding screen and showing the
 * dialog, so what a click does depends on the request having returned.
 */
package com.cn.jalnevan.ui.activity.setting;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.module.entity.BankQuota;
import com.cn.jalnevan.module.entity.MyBank;
import com.cn.jalnevan.net.okhttp.OkAPI;
import com.cn.jalnevan.net.okhttp.StrCall;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.util.JsonUtils;
import com.cn.jalnevan.util.UiHelper;
import com.cn.jalnevan.util.UiUtils;
import com.cn.jalnevan.widget.Dialog4MyCard;
import com.zhy.android.percent.support.PercentRelativeLayout;

import java.util.HashMap;

public class MyCardActivity extends FBaseActivity {
    @Bind(R.id.ib_title_left2)
    ImageButton mIbTitleLeft;
    @Bind(R.id.rl_ac_mycard_nocard)
    RelativeLayout mRlNocard;
    @Bind(R.id.tv_ac_mycard_bankname)
    TextView mTvBankname;
    @Bind(R.id.tv_ac_mycard_cardNum)
    TextView mTvCardNum;
    @Bind(R.id.rl_ac_mycard_havecard)
    PercentRelativeLayout mRlHavecard;
    @Bind(R.id.rl_ac_mycard_addcard)
    PercentRelativeLayout mRlAddcard;
    @Bind(R.id.tv_ac_mycard_attention)
    TextView mTvAttention;
    @Bind(R.id.view_ac_mycard_state0)
    View mViewState0;
    @Bind(R.id.tv_ac_mycard_single)
    TextView mTvSingle;
    @Bind(R.id.rl_ac_mycard_single)
    RelativeLayout mRlSingle;
    @Bind(R.id.tv_ac_mycard_day)
    TextView mTvDay;
    @Bind(R.id.rl_ac_mycard_day)
    RelativeLayout mRlDay;
    /**
     * Card state from the server: -1 means no card, and is also set when result is an empty array;
     * 1 means a bound card; 0 hides both card panels and shows mViewState0. The field is 0 until
     * the first response arrives.
     */
    private int mState;
    /**
     * Read only when mState is 1; the value 1 makes the add-card row show mAlertDialog instead of
     * opening the binding screen.
     */
    private int mIsCanReplaceBind;
    private Dialog4MyCard.AlertDialog mAlertDialog;
    /**
     * Set from the card response and sent as bankCode by getBankQuota, which skips its request
     * while this is null or empty.
     */
    private String mBankCode;

    @OnClick({R.id.ib_title_left2, R.id.rl_ac_mycard_addcard})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_title_left2:
                finish();
                break;
            case R.id.rl_ac_mycard_addcard:
                // With no card, the binding screen opens and this screen stays on the back stack.
                // With a bound card whose mIsCanReplaceBind is not 1, this screen finishes after
                // starting the binding screen. Any other state, including 0 before the card
                // request returns, does nothing.
                if (mState == -1) {
                    UiHelper.showBindCardActivity(this, mState);
                } else if (mState == 1) {
                    if (mIsCanReplaceBind == 1) {
                        // mAlertDialog is built in initEventAndData before the request that can
                        // set this flag, so it is non-null here.
                        mAlertDialog.show();
                    } else {
                        UiHelper.showBindCardActivity(this, mState);
                        finish();
                    }
                }
                break;
        }
    }

    private void initmyBankCard() {
        String url = UrlManager.BASE_URL + "myBankCard";
        OkAPI.get(url, null, TAG, new StrCall() {
            @Override
            public void onSuccess(String response, int id) {
                // The result value is compared as raw text: only the exact string [] counts as no
                // card, and anything else is parsed as a MyBank object.
                String result = JsonUtils.getJSONObjectKeyVal(response, "result");
                if (TextUtils.equals("[]", result)) {
                    MyCardActivity.this.mState = -1;
                    mRlNocard.setVisibility(View.VISIBLE);
                    mRlHavecard.setVisibility(View.GONE);
                    mTvAttention.setText(R.string.mycard_describe_nocard);
                } else {
                    MyBank myBank = JsonUtils.json2Object(response, MyBank.class);
                    if (myBank != null) {
                        if (myBank.result != null) {
                            MyBank.ResultBean bean = myBank.result;
                            mBankCode = bean.bankCode;
                            // The background is applied before the state check, so it is set even
                            // for states that then hide mRlHavecard.
                            UiUtils.setBankBackground(bean.bankCode, mRlHavecard);
                            String bankName = bean.bankName;
                            // The name and number are replaced only when non-empty, so an empty
                            // value leaves the layout's existing text in place.
                            if (!TextUtils.isEmpty(bankName)) {
                                mTvBankname.setText(bankName);
                            }
                            String cardno = bean.cardNo;
                            if (!TextUtils.isEmpty(cardno)) {
                                mTvCardNum.setText(maskCardNo(cardno));
                            }
                            MyCardActivity.this.mState = bean.state;
                            if (mState == -1) {
                                mRlNocard.setVisibility(View.VISIBLE);
                                mRlHavecard.setVisibility(View.GONE);
                                mTvAttention.setText(R.string.mycard_describe_nocard);
                            } else if (mState == 1) {
                                mRlNocard.setVisibility(View.GONE);
                                mRlHavecard.setVisibility(View.VISIBLE);
                                mTvAttention.setText(R.string.mycard_describe_havecard);
                                mIsCanReplaceBind = bean.isCanReplaceBind;
                                if (mIsCanReplaceBind == 1) {
                                    // This fixed text overwrites the description set just above
                                    // whenever replacement is flagged, matching the case where
                                    // onClick shows the dialog.
                                    mTvAttention.setText("\u6b64\u5361\u6682\u4e0d\u53ef\u6362\u7ed1");
                                }
                                // Only a bound card triggers the quota request, and it runs after
                                // mBankCode has been set from this same response.
                                getBankQuota();
                            } else if (mState == 0) {
                                mRlNocard.setVisibility(View.GONE);
                                mRlHavecard.setVisibility(View.GONE);
                                mRlHavecard.setClickable(false);
                                mTvAttention.setText(R.string.mycard_state_0);
                                mViewState0.setVisibility(View.VISIBLE);
                            }
                        }
                    }
                }
            }
        });
    }

    private void getBankQuota() {
        if (!TextUtils.isEmpty(mBankCode)) {
            String url = UrlManager.BASE_URL + "getBankQuota";
            HashMap<String, String> hashMap = new HashMap<>();
            hashMap.put("bankCode", mBankCode);
            OkAPI.get(url, hashMap, TAG, new StrCall() {
                @Override
                public void onSuccess(String response, int id) {
                    // Both limits are shown as the raw response values followed by a fixed unit
                    // suffix. Their rows become visible only when the result parses; otherwise
                    // they keep the visibility set in the layout.
                    BankQuota bankQuota = JsonUtils.json2Object(response, BankQuota.class);
                    if (bankQuota != null && bankQuota.result != null) {
                        BankQuota.ResultBean bean = bankQuota.result;
                        mTvDay.setText(bean.day + "\u5143");
                        mRlDay.setVisibility(View.VISIBLE);
                        mTvSingle.setText(bean.single + "\u5143");
                        mRlSingle.setVisibility(View.VISIBLE);
                    }
                }
            });
        }
    }

    /**
     * Masks a card number, keeping only its first and last four digits.
     */
    public String maskCardNo(String cardno) {
        int visibleDigits = 4;
        // Input shorter than four characters comes back unchanged. Longer input keeps its first
        // and last four characters joined around a fixed mask, so 1234567890123456 gives 1234
        // ****  ****  3456. Between four and seven characters the two ends overlap, so 12345 gives
        // 1234  ****  ****  2345. A null argument throws here; the caller checks isEmpty first.
        if (visibleDigits <= cardno.length()) {
            return cardno.substring(0, visibleDigits)
                    + "  ****  ****  " + cardno.substring(cardno.length() - visibleDigits, cardno.length());
        }
        return cardno;
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_my_card2;
    }

    @Override
    protected void initEventAndData() {
        // The dialog is built before initmyBankCard starts the request, so it already exists by
        // the time onClick can show it.
        mAlertDialog = new Dialog4MyCard.AlertDialog.Builder(this)
                .setTitle("\u6e29\u99a8\u63d0\u793a")
                .setTitleColor(Color.WHITE)
                .setMessage("\t\t\u4e3a\u4e86\u60a8\u7684\u8d44\u91d1\u5b89\u5168\uff0c\u8054\u52a8\u4f18\u52bf\u8981\u6c42\u7528\u6237\u5145\u503c\u53d6\u73b0\u540c\u5361\u8fdb\u51fa\uff0c\u60a8\u7684\u8d26\u6237\u6682\u65f6\u5b58\u5728\u5728\u9014\u8d44\u91d1\uff0c\u53ef\u4ee5\u53c2\u8003\u4ee5\u4e0b\u4e24\u4e2a\u65b9\u6cd5\u8fdb\u884c\u5904\u7406\uff1a\r\n\t\t1\u3001\u4e0d\u5b58\u5728\u5f85\u6536\u8d44\u91d1,\u4f59\u989d\u4e0d\u4e3a0\u7684\u60c5\u51b5\u4e0b\uff0c\u8bf7\u5c06\u4f59\u989d\u5168\u90e8\u63d0\u73b0\u540e\u518d\u6b21\u64cd\u4f5c\u66f4\u6362\u94f6\u884c\u5361\uff1b\r\n\t\t2\u3001\u8054\u7cfb\u5ba2\u670d\u63d0\u4f9b\u76f8\u5173\u6750\u6599\u8fdb\u884c\u6362\u5361\u670d\u52a1\u3002")
                .setMessageSize(13)
                .setMessageGravity(Gravity.LEFT)
                .setNegativeButton("\u786e\u5b9a", new Dialog4MyCard.AlertDialog.Listener() {
                    @Override
                    public void click() {

                    }
                })
                .build();

        initmyBankCard();
    }
}
