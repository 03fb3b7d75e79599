/*
 * Collects a bank card number and submits it to either the bind or the replace endpoint, depending
 * on the accountbank_state intent extra that initEventAndData stores in mState. The confirm button
 * calls bindCard, which checks the trimmed number locally and then posts it. If the response
 * carries a non-empty "result", that value goes to gotoUmpActivity and this screen closes.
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
import com.cn.jalnevan.common.App;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.net.okhttp.OkAPI;
import com.cn.jalnevan.net.okhttp.StrCall;
import com.cn.jalnevan.util.JsonUtils;
import com.cn.jalnevan.util.ToastUtils;
import com.cn.jalnevan.util.UiHelper;

import java.util.HashMap;

/**
 * 绑定银行卡
 */
public class BindCardActivity extends FBaseActivity {

    @Bind(R.id.ib_title_left)
    ImageButton  mIbTitleLeft;

    @Bind(R.id.tv_title_middle)
    TextView mTvTitle;

    /** 用户真实姓名 */
    @Bind(R.id.tv_ac_addcard_username)
    TextView mTvUsername;
    /** 银行卡卡号 */
    @Bind(R.id.edt_ac_addcard_cardno)
    EditText mEdtCardNo;
    /** 确定 */
    @Bind(R.id.btn_ac_addcard_ok)
    Button mBtnOk;

    private int mState; //标识 1为修改,其余为绑定

    public BindCardActivity() {
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_add_card;
    }

    @Override
    protected void initEventAndData() {
        mTvTitle.setText("绑定银行卡");
        //获取用户名
        String name = App.get("userinfo_realname", "");
        mTvUsername.setText(name);

        // Defaults to -1 when the caller sends no extra. A value such as 2 keeps the title set
        // above and still binds, since only 1 selects replace.
        mState = getIntent().getIntExtra("accountbank_state",-1);

        if(mState == -1){
            mTvTitle.setText("绑定银行卡");
        } else if(mState == 1){
            mTvTitle.setText("修改绑定银行卡");
        }
    }

    @OnClick({R.id.btn_ac_addcard_ok,R.id.ib_title_left})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.btn_ac_addcard_ok:
                bindCard(mState);
                break;
            case R.id.ib_title_left:
                finish();
                break;
        }
    }

    /**
     * Only 1 switches the endpoint name to replaceCard. Validation checks length alone: empty
     * input gets one toast, and fewer than 16 characters another, so 15 digits are rejected and 16
     * or more pass. Non-digit characters are not checked.
     */
    private void bindCard(int state){
        String url = "bindCard";
        if(state ==1){
            url = "replaceCard";
        }
        String cardno = mEdtCardNo.getText().toString().trim();
        if(TextUtils.isEmpty(cardno)){
            ToastUtils.showTextToast("请输入银行卡号");
        }else if(cardno.length()<16){
            ToastUtils.showTextToast("银行卡号格式有误!");
        }else{
            HashMap<String,String> map = new HashMap<>();
            map.put("cardNo", cardno);
            // The request is sent as a single cardNo field and tagged with TAG; only onSuccess is
            // overridden here.
            OkAPI.post(url, map, TAG, new StrCall() {
                @Override
                public void onSuccess(String response, int id) {
                    // If "result" is missing or empty, nothing happens and the screen stays open
                    // for another try.
                    String json = JsonUtils.getJSONObjectKeyVal(response, "result");
                    if(!TextUtils.isEmpty(json)){
                        UiHelper.gotoUmpActivity(BindCardActivity.this, json);
                        finish();
                    }
                }
            });
        }
    }
}
