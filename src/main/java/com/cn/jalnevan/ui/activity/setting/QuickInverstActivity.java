/*
 * Lets the user set a six-character quick-investment payment password. The confirm button reads
 * both input boxes and checks that each trimmed entry is exactly six characters long and that the
 * two match. It then posts the password to the server. A reply with a non-empty result field is
 * opened in the next screen and this one closes. The back button closes the screen, and the
 * agreement text opens the agreement page.
 */
package com.cn.jalnevan.ui.activity.setting;

import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.net.okhttp.OkAPI;
import com.cn.jalnevan.net.okhttp.StrCall;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.util.JsonUtils;
import com.cn.jalnevan.util.ToastUtils;
import com.cn.jalnevan.util.UiHelper;

import java.util.HashMap;

public class QuickInverstActivity extends FBaseActivity {

    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitle;


    @Bind(R.id.edt_ac_quick_inverst_psd)
    EditText mEdtPsd;

    @Bind(R.id.edt_ac_quick_inverst_psd_again)
    EditText mEdtPsdAgain;

    @Bind(R.id.tv_ac_quick_inverst_agreement)
    TextView mTvAgreement;

    @Bind(R.id.btn_ac_quick_inverst_ok)
    Button mBtnOk;

    @OnClick({R.id.ib_title_left, R.id.tv_ac_quick_inverst_agreement, R.id.btn_ac_quick_inverst_ok})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.tv_ac_quick_inverst_agreement:
                //《快捷投资协议》
                UiHelper.showQuickInverstAgreementActivity(this);
                break;
            case R.id.btn_ac_quick_inverst_ok:
                //开通
                String psd=mEdtPsd.getText().toString().trim();
                String psdAgain=mEdtPsdAgain.getText().toString().trim();
                // Fails when either entry is empty or its length is not 6. For example, a
                // five-character entry shows the toast, and the match check never runs.
                if(TextUtils.isEmpty(psd)||TextUtils.isEmpty(psdAgain)
                        ||TextUtils.getTrimmedLength(psd)!=6||TextUtils.getTrimmedLength(psdAgain)!=6){
                    ToastUtils.showTextToast("请输入6位数字密码");
                    break;
                }

                // Reached only when both entries are six characters long, so a mismatch stops
                // before any request is made.
                if(!TextUtils.equals(psd,psdAgain)){
                    ToastUtils.showTextToast("两次密码输入不一致");
                    break;
                }

                // psdAgain equals psd at this point, so the value sent is the one the user typed
                // twice.
                doQuickInverstAgreement(psdAgain);
                break;
        }
    }

    /**
     * Posts the password under the payPassword key to BASE_URL plus quickInverstAgreement, tagged
     * with TAG, and reacts only to the success callback.
     */
    private void doQuickInverstAgreement(String psd) {
        String pramsurl = UrlManager.BASE_URL + "quickInverstAgreement";
        HashMap<String, String> params = new HashMap<>();
        params.put("payPassword",psd);
        OkAPI.post(pramsurl, params, TAG, new StrCall() {
            @Override
            public void onSuccess(String response, int id) {
                // If result is empty, the screen stays open and nothing more is shown. Only a
                // non-empty value opens the next activity, and finish then removes this screen
                // from the back stack.
                String url= JsonUtils.getJSONObjectKeyVal(response,"result");
                if(!TextUtils.isEmpty(url)){
                    UiHelper.gotoUmpActivity(QuickInverstActivity.this,url);
                    finish();
                }
            }
        });
    }

    @Override
    protected int getLayout() {
        return R.layout.activity_quick_inverst;
    }

    @Override
    protected void initEventAndData() {
        mTvTitle.setText("设置快捷密码");
        // Html.fromHtml turns the font tag into a red span around the agreement title. The user
        // taps this text view to open that agreement.
        mTvAgreement.setText(Html.fromHtml("点击确定开通即代表您同意<font color=red>《快捷投资协议》</font>"));


    }
}
