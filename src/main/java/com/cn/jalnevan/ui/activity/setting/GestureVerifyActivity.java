/*
 * Shows the gesture-unlock screen: it fills in the saved user name, builds a GestureContentView
 * from the stored gesture string and places it in the container, then reacts to its callbacks. A
 * match resets the drawing and closes the screen, first opening the main page when the intent flag
 * marks a launch from the splash screen. A miss shows a red error tip that shakes. Both closing
 * paths, a match and a LoginEvent, go through finish, which stores the exit time in App.map, and
 * the back key is swallowed.
 */
package com.cn.jalnevan.ui.activity.setting;

import android.content.SharedPreferences;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cn.jalnevan.R;
import com.cn.jalnevan.bus.LoginEvent;
import com.cn.jalnevan.common.App;
import com.cn.jalnevan.common.Constant;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.util.StatusBarUtil;
import com.cn.jalnevan.util.UiHelper;
import com.cn.jalnevan.util.fan_utils.FanJumpUtls;
import com.cn.jalnevan.widget.GestureContentView;
import com.cn.jalnevan.widget.GestureDrawline;

import org.greenrobot.eventbus.Subscribe;

public class GestureVerifyActivity extends FBaseActivity {

    private FrameLayout mGestureContainer;
    private GestureContentView mGestureContentView;
    private TextView mTextTip;
    private TextView mTextForget;
    private TextView mTvUserName;//用户的用户名
    private boolean mIsFromSplash;//是否从闪屏页进入
    private long mBackgroundTime;
    public static final String PARAM_PHONE_NUMBER = "PARAM_PHONE_NUMBER";
    public static final String PARAM_INTENT_CODE = "PARAM_INTENT_CODE";


    private void setStatusBar() {
        StatusBarUtil.setTranslucent(this);
    }

    private void setUpViews() {
        mTvUserName = (TextView) findViewById(R.id.text_username);
        mTextTip = (TextView) findViewById(R.id.text_tip);
        mGestureContainer = (FrameLayout) findViewById(R.id.gesture_container);
        mTextForget = (TextView) findViewById(R.id.text_forget_gesture);
        mTextForget.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens LoginActivity tagged with Constant.FORGET; this screen stays open
                // underneath, and onLoginEvent closes it if a LoginEvent is received.
                FanJumpUtls.statTagActivity(mContext, LoginActivity.class, Constant.FORGET);
            }
        });

        // The user name comes from the "config" preferences; when it is empty the TextView keeps
        // whatever the layout gave it.
        SharedPreferences preferences = getSharedPreferences("config", MODE_PRIVATE);
        String userName = preferences.getString("userinfo_username", "");
        if (!TextUtils.isEmpty(userName)) {
            mTvUserName.setText(userName);
        }
        // 初始化一个显示各个点的viewGroup
        SharedPreferences gesturePreferences = getSharedPreferences("gesture", MODE_PRIVATE);
        // The expected pattern is the string under "point_gesture" in the "gesture" preferences,
        // falling back to the literal default when nothing is saved; it and the callback are
        // handed to GestureContentView.
        String passWord = gesturePreferences.getString("point_gesture", "1234");
        mGestureContentView = new GestureContentView(this, true, passWord, new GestureDrawline.GestureCallBack() {
            // Raw input is ignored here; only the pass and fail callbacks below drive this screen.
            @Override
            public void onGestureCodeInput(String inputCode) {

            }

            // On a match the drawing is cleared with 0L, unlike the 900L used on a miss, before
            // the optional jump to the main page and finish.
            @Override
            public void checkedSuccess() {
                // 验证通过,重置mGestureContentView
                mGestureContentView.clearDrawlineState(0L);
                //如果的是闪屏页进入的，就跳转到主页面
                if (mIsFromSplash) {
                    //跳转到首页
                    UiHelper.showMainActivity(GestureVerifyActivity.this);
                }
                //直接finish 应该就可以退回到原来在的界面了
                GestureVerifyActivity.this.finish();
            }

            @Override
            public void checkedFail() {
                // On a miss the drawing is cleared with 900L, then the tip is made visible, set to
                // red text and shaken with R.anim.shake.
                mGestureContentView.clearDrawlineState(900L);
                mTextTip.setVisibility(View.VISIBLE);
                mTextTip.setText(Html
                        .fromHtml("<font color='#c70c1e'>" + "密码错误" + "</font>"));
                // 左右移动动画
                Animation shakeAnimation = AnimationUtils.loadAnimation(
                        GestureVerifyActivity.this, R.anim.shake);
                mTextTip.startAnimation(shakeAnimation);
            }
        });
        // 设置手势解锁显示到哪个布局里面
        mGestureContentView.setParentView(mGestureContainer);
    }


    /**
     * Left empty, so the back key neither closes this screen nor the app; the user has to pass the
     * gesture or log in.
     */
    @Override
    public void onBackPressedSupport() {
        //如果这个界面finish不能直接退出应用
    }


    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        //登录成功后，结束本页面的输入密码操作
        finish();
    }

    @Override
    public void finish() {
        // super.finish runs first, and the timestamp is recorded on every call to finish,
        // whichever path triggered it.
        super.finish();
        //记录当退出应用到后台去的时刻
        mBackgroundTime = System.currentTimeMillis();
        // The key "backgroundtime" must match wherever App.map is read for this value.
        App.map.put("backgroundtime",mBackgroundTime);
    }


    @Override
    protected int getLayout() {
        return R.layout.activity_gesture_verify;
    }

    @Override
    protected void initEventAndData() {
        // setUpViews runs first because the layout views are looked up there; reading the splash
        // flag afterwards is enough, since it is only used inside checkedSuccess.
        setUpViews();
        setStatusBar();
        mIsFromSplash = getIntent().getBooleanExtra("intent_from_splash", false);
    }


}
