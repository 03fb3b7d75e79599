/*
 * Shows the account settings screen. initEventAndData fills the status rows from stored user info
 * (verification, quick invest, phone, email) and builds a reusable dialog. initGestureSetting
 * keeps the gesture-password rows in step with the "gesture" preferences, and onClick routes each
 * row to its screen by view id. mIsrealname gates both the verification row and the quick-invest
 * row, and mQuickinverst picks which quick-invest screen opens. Two EventBus subscribers redo the
 * setup when verification or gesture state changes, and logging out posts an event, wipes two
 * preference files and returns to login.
 */
package com.cn.jalnevan.ui.activity.setting;

import android.content.SharedPreferences;
import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.bus.GestureEvent;
import com.cn.jalnevan.bus.NameIdentifyEvent;
import com.cn.jalnevan.bus.UnLoginEvent;
import com.cn.jalnevan.common.App;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.util.UiHelper;
import com.cn.jalnevan.widget.DialogBundle;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class AccountSettingActivity extends FBaseActivity {

    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;

    @Bind(R.id.tv_title_middle)
    TextView mTvTitle;

    /**
     * 实名认证RelativeLayout
     */
    @Bind(R.id.rl_ac_accountset_nameidentify)
    RelativeLayout  mRlNameidentify;

    /**
     * 绑定手机号TextView
     */
    @Bind(R.id.tv_ac_accountset_linkphone)
    TextView mTvLinkphone;

    /**
     * 绑定手机号RelativeLayout
     */
    @Bind(R.id.rl_ac_accountset_linkphone)
    RelativeLayout mRlLinkphone;

    /**
     * 绑定邮箱TextView
     */
    @Bind(R.id.tv_ac_accountset_emailidentify)
    TextView mTvtEmailidentify;

    /**
     * 绑定邮箱RelativeLayout
     */
    @Bind(R.id.rl_ac_accountset_emailidentify)
    RelativeLayout mRlEmailidentify;

    /**
     * 退出登录Button
     */
    @Bind(R.id.btn_ac_accountset_unlogin)
    Button  mBtnUnlogin;

    /**
     * 邀请有礼RelativeLayout
     */
    @Bind(R.id.rl_ac_accountset_invitation)
    RelativeLayout mRlInvitation;

    /**
     * 帮助中心RelativeLayout
     */
    @Bind(R.id.rl_ac_accountset_help)
    RelativeLayout mRlHelp;

    /**
     * 实名认证状态TextView
     */
    @Bind(R.id.tv_ac_accountset_nameidentify)
    TextView mTvNameidentify;

    /**
     * 实名认证ImageView
     */
    @Bind(R.id.im_ac_accountset_nameidentify)
    ImageView mImNameidentify;

    @Bind(R.id.tv_ac_accountset_quickInverst_state)
    TextView mTvQuickInverstState;
    @Bind(R.id.rl_ac_accountset_quickinverst)
    RelativeLayout mRlQuickinverst;

    /**
     * Set to true only when the stored verification state is not "0". Nothing in this class sets
     * it back to false.
     */
    private boolean mIsrealname;
    /**
     * Rebuilt on every initEventAndData call and shown when an unverified user taps quick invest.
     * Its positive button opens the verification screen without finishing this one.
     */
    private DialogBundle.AlertDialog mNameIdentifyDialog;
    //设置手势
    @Bind(R.id.tv_ac_accountseting_gesture)
    TextView mTvSetGesture;
    @Bind(R.id.rl_ac_me_set_gesture)
    RelativeLayout mRlSetGesture;
    @Bind(R.id.rl_ac_accountset_version)
    RelativeLayout mRlVersion;
    @Bind(R.id.rl_ac_accountset_change_gesture)
    RelativeLayout mRlChangeGesture;

    /**
     * Quick-invest flag as read in initEventAndData. The label treats anything but "0" as opened,
     * while onClick treats only "1" as opened.
     */
    private String mQuickinverst;

    public AccountSettingActivity() {
    }


    @Override
    protected int getLayout() {
        // All views bound by the binder must exist in this layout, or binding throws.
        return R.layout.activity_account_setting1;
    }

    /**
     * Rereads every stored value and rewrites the rows, so NameIdentifyEvent can call it again to
     * refresh the screen. Each call also replaces mNameIdentifyDialog and resets the title.
     */
    @Override
    protected void initEventAndData() {
        mTvTitle.setText("账户设置");

        mNameIdentifyDialog = new DialogBundle.AlertDialog.Builder(this)
                .setTitle("请先实名认证,才能开通快捷投资~")
                .setPositiveButton("确定", new DialogBundle.AlertDialog.Listener() {
                    @Override
                    public void click() {
                        UiHelper.showNameIdentifyActivity(AccountSettingActivity.this);
                    }
                }).build();

        // Each App.get passes "0" or "" as its second argument, and the branches below treat "0"
        // as the not-done state.
        String isrealnamestate = App.get("userinfo_isrealnamestate", "0");
        String realname = App.get("userinfo_realname", "");

        mQuickinverst = App.get("userinfo_quickInverst", "0");

        // 设置手势密码
        initGestureSetting();

        // Any value other than "0" reads as opened; for example "1" shows 已开通 in red. Only this
        // branch sets the red colour.
        if(TextUtils.equals("0",mQuickinverst)){
            mTvQuickInverstState.setText("未开通");
        } else {
            mTvQuickInverstState.setText("已开通");
            mTvQuickInverstState.setTextColor(Color.RED);
        }

        // When verified, the stored real name replaces the status text. The image is hidden with
        // INVISIBLE, so it keeps its space in the row.
        if (TextUtils.equals("0", isrealnamestate)) {
            mTvNameidentify.setText("未认证");
        } else {
            mIsrealname = true;
            mTvNameidentify.setText(realname);
            mImNameidentify.setVisibility(View.INVISIBLE);
        }

        String mobile = App.get("userinfo_mobile", "");
        mTvLinkphone.setText(mobile);

        String isemailstate = App.get("userinfo_isemailstate", "0");
        String email = App.get("userinfo_email", "");

        // A bound email shows its address; state "0" shows the not-bound label whatever email is
        // stored.
        if (TextUtils.equals("0", isemailstate)) {
            mTvtEmailidentify.setText("未绑定");
        } else {
            mTvtEmailidentify.setText(email);
        }
    }

    /**
     * Reads GESTURE_IS_SET from the "gesture" preferences, with false when the key is absent. If
     * set, it shows the cancel caption and reveals the change row; if not, it shows the set
     * caption and removes the change row with GONE. The null check on mTvSetGesture skips the
     * update when the fields are null, as they are after unbind.
     */
    private void initGestureSetting(){
        boolean gesture_is_set = App.getPreferencesByName("gesture").getBoolean("GESTURE_IS_SET", false);
        if (gesture_is_set){
            if (mTvSetGesture != null){
                mTvSetGesture.setText("取消手势密码");
                mRlChangeGesture.setVisibility(View.VISIBLE);
            }
        } else {
            if (mTvSetGesture != null){
                mTvSetGesture.setText("设置手势密码");
                mRlChangeGesture.setVisibility(View.GONE);
            }
        }
    }

    /**
     * A single handler serves every clickable row; the binder attaches it through debounced
     * listeners. Ids with no case, or with an empty case, do nothing.
     */
    @OnClick({R.id.rl_ac_accountset_nameidentify, R.id.rl_ac_accountset_linkphone, R.id.rl_ac_accountset_quickinverst,
            R.id.rl_ac_accountset_emailidentify, R.id.rl_ac_accountset_invitation, R.id.rl_ac_accountset_help,
            R.id.rl_ac_accountset_version, R.id.rl_ac_accountset_change_address, R.id.rl_ac_me_set_gesture,
            R.id.btn_ac_accountset_unlogin, R.id.ib_title_left, R.id.rl_ac_accountset_change_gesture})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rl_ac_accountset_change_gesture://修改手势密码
                UiHelper.showGestureEditActivity(this);
                break;
            // Toggles the gesture password. If one is set, it is turned off right here: caption,
            // change row and stored flag. If none is set, the editor screen opens, and this row
            // changes only when a GestureEvent reaches gestureEvent. The inherited mBackgroundTime
            // is reset to 0 on both paths.
            case R.id.rl_ac_me_set_gesture:
                SharedPreferences gesture = App.getPreferencesByName("gesture");
                boolean gestureIsSet = gesture.getBoolean("GESTURE_IS_SET", false);
                if (gestureIsSet){
                    mTvSetGesture.setText("设置手势密码");
                    mRlChangeGesture.setVisibility(View.GONE);
                    // Inside this branch !gestureIsSet is false, so this stores false. apply
                    // writes to disk in the background, but later reads through the same
                    // SharedPreferences see false at once.
                    gesture.edit().putBoolean("GESTURE_IS_SET", !gestureIsSet).apply();
                } else {
                    UiHelper.showGestureEditActivity(this);
                }
                mBackgroundTime = 0;
                break;
            // Unverified users are sent to verification and this screen is finished; for verified
            // users the tap does nothing.
            case R.id.rl_ac_accountset_nameidentify://实名认证
                if (!mIsrealname) {
                    UiHelper.showNameIdentifyActivity(this);
                    finish();
                }
                break;
            case R.id.rl_ac_accountset_linkphone://绑定手机
                // Finishing after opening the phone-change flow means Back from that flow does not
                // return to this screen.
                UiHelper.showModifyMobileStep1Activity(this);
                finish();
                break;
            // Unverified users see the dialog first. Verified users go to the password screen when
            // the flag is exactly "1", and to the opening screen otherwise.
            case R.id.rl_ac_accountset_quickinverst://快捷投资
                if (!mIsrealname) {
                    mNameIdentifyDialog.show();
                } else {
                    if(mQuickinverst.equals("1")){
                        UiHelper.showQuickInverstPsdActivity(this);
                    } else {
                        UiHelper.showQuickInverstActivity(this);
                    }
                }
                break;
            case R.id.rl_ac_accountset_emailidentify:
                break;
            case R.id.rl_ac_accountset_invitation:
                // The invite and help pages are WAP_BASE_URL plus a relative path, opened in the
                // web activity with an empty title argument.
                String yqhyUrl = UrlManager.WAP_BASE_URL + "views/static/my/myInvite.html";
                UiHelper.gotoWebActivity(this,"",yqhyUrl);
                break;
            case R.id.rl_ac_accountset_help:
                //帮助中心 /views/static/my/myHelpIndex.html
                String url = UrlManager.WAP_BASE_URL + "views/static/my/myHelpIndex.html";
                UiHelper.gotoWebActivity(this,"",url);
                break;
            case R.id.rl_ac_accountset_version:
                UiHelper.showAboutLrtzActivity(this);
                break;
            case R.id.rl_ac_accountset_change_address:
                UiHelper.showAddressManagerActivity(this);
                break;
            // Logout goes through a confirmation dialog. The negative listener is empty, and only
            // the positive button reaches doUnlogin.
            case R.id.btn_ac_accountset_unlogin:
                new DialogBundle.AlertDialog.Builder(this)
                        .setTitle("真的要离开么?")
                        .setNegativeButton("取消", new DialogBundle.AlertDialog.Listener() {
                            @Override
                            public void click() {
                            }
                        })
                        .setPositiveButton("确认", new DialogBundle.AlertDialog.Listener() {
                            @Override
                            public void click() {
                                doUnlogin();
                            }
                        })
                        .build().show();
                break;
            case R.id.ib_title_left:
                finish();
                break;
        }
    }

    /**
     * Posts UnLoginEvent before clearing anything, so subscribers that handle it on the posting
     * thread still see the old "config" and "gesture" preferences. Both files are then emptied
     * with apply, the login screen is opened, and this activity finishes last.
     */
    private void doUnlogin(){
        EventBus.getDefault().post(new UnLoginEvent());
        
        //清空配置文件
        App.getPreferencesByName("config").edit().clear().apply();
        //清空手势密码
        App.getPreferencesByName("gesture").edit().clear().apply();
        
        //进入登录页面
        UiHelper.showLoginActivityFromMain(this);
    
        finish();
    }

    /**
     * Runs the whole setup again when verification state changes, so the name row and the
     * quick-invest gate pick up the new stored values. EventBus dispatches by parameter type, so
     * the method's name can match the event class.
     */
    @Subscribe
    public void NameIdentifyEvent(NameIdentifyEvent event){
        initEventAndData();
    }

    /**
     * Refreshes only the gesture rows, leaving the other rows and the dialog untouched.
     */
    @Subscribe
    public void gestureEvent(GestureEvent gestureEvent){
        initGestureSetting();
    }

}
