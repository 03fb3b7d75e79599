/*
 * Base activity with three jobs: it keeps a map of request parameters, shows one reusable wait
 * dialog, and asks for gesture verification when the user returns after being away. onCreate sets
 * the layout and binds views. It then fills the map with fixed client fields plus the stored token
 * and uid, and calls initData, initTitle and initView in that order. A LoginEvent on EventBus
 * refreshes the token, the uid and the logged-in flag. onPause stores the leave time in App.map,
 * and onResume compares the current time with it.
 */
package com.cn.jalnevan.ui.activity;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import cn.jpush.android.api.JPushInterface;

import com.cn.jalnevan.R;
import com.cn.jalnevan.bus.LoginEvent;
import com.cn.jalnevan.common.App;
import com.cn.jalnevan.util.DialogControl;
import com.cn.jalnevan.util.DialogHelper;
import com.cn.jalnevan.util.StatusBarUtil;
import com.cn.jalnevan.util.UiHelper;
import com.cn.jalnevan.util.UiUtils;
import com.cn.jalnevan.util.VersionUtil;
import com.cn.jalnevan.util.VolleyUtil;
import com.umeng.analytics.MobclickAgent;

import java.util.HashMap;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public abstract class BaseVolleyActivity extends AppCompatActivity implements DialogControl {

    /**
     * Parameters for subclasses' requests. onCreate puts OS, version, apiUid, pageSize, channel
     * and accessToken, and onBaseLoginEvent overwrites accessToken and apiUid.
     */
    protected Map<String, String> mHashMap = new HashMap<>();
    /**
     * Time of the latest onResume, in milliseconds.
     */
    protected long mCurrentTimeMillis;
    /**
     * Leave time read from App.map in onResume and written there in onPause.
     */
    protected long mBackgroundTime;

    private ProgressDialog mWaitDialog;
    private boolean mIsVisible;

    /**
     * Logged-in flag. onCreate loads it from the isload setting, and a LoginEvent sets it to true.
     * onResume checks it before asking for gesture verification.
     */
    private Boolean mIsLoad;


    /**
     * With no thread mode given, this runs on the posting thread whenever a LoginEvent is posted
     * between register in onCreate and unregister in onDestroy. Later requests then carry the new
     * token and uid.
     */
    @Subscribe
    public void onBaseLoginEvent(LoginEvent event) {
        mIsLoad = true;

        String accessToken = App.get("userinfo_accesstoken", "");
        String apiUid = App.get("userinfo_uid", "");
        mHashMap.put("accessToken", accessToken);
        mHashMap.put("apiUid", apiUid);
    }

    protected abstract int getContentView();

    protected abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen();
        setContentView(getContentView());
        setStatusBar();
        // EventBus rejects a class with no @Subscribe method, and onBaseLoginEvent satisfies that
        // for every subclass.
        EventBus.getDefault().register(this);
        // Binding must follow setContentView, or the required views are not found.
        ButterKnife.bind(this);
        //map添加入公共部分
        String channel = VersionUtil.getAppMetaData(App.getInstance(), "UMENG_CHANNEL");
        mHashMap.put("OS", "Android");
        mHashMap.put("version", "1.2.0");
        // This empty apiUid is replaced a few lines below by the stored uid.
        mHashMap.put("apiUid", "");
        mHashMap.put("pageSize", "");
        mHashMap.put("channel", channel);
        String accessToken = App.get("userinfo_accesstoken", "");
        String apiUid = App.get("userinfo_uid", "");
        mIsLoad = App.get("isload", false);
        mHashMap.put("accessToken", accessToken);
        mHashMap.put("apiUid", apiUid);
        // initData runs after the map is filled and before initTitle and initView, so subclasses
        // can read mHashMap there.
        initData();
        initTitle();
        initView();
        // Dialogs may be shown from here on, and the leave time is cleared until onResume reads
        // the stored one.
        mIsVisible = true;
        mBackgroundTime=0;

    }

    protected void setFullScreen(){

    }
    protected void setStatusBar() {
        StatusBarUtil.setColor(this, UiUtils.getColorRed(), 0);
    }

    /**
     * 标题相关操作
     */
    protected void initTitle() {
    }

    /**
     * 视图相关操作
     */
    protected void initView() {
    }


    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//统计时长
        JPushInterface.onResume(this);
        mCurrentTimeMillis = System.currentTimeMillis();
        boolean isSet = App.getInstance().getSharedPreferences("gesture", 0)
                .getBoolean("GESTURE_IS_SET", false);
        // App.map is read through the class, so a pause in one activity and a resume in another
        // are compared. Example: paused at 1000 ms and resumed at 7000 ms gives 6000 > 5000, so
        // with a gesture set and a login the verify screen opens. Resuming at 5500 gives 4500, and
        // nothing happens.
        mBackgroundTime = App.map.get("backgroundtime");
        // A zero leave time means no pause has been recorded, so the check is skipped.
        if (mBackgroundTime != 0) {
            //离开超过5秒、已设置手势且已登录时进行手势验证
            if ((mCurrentTimeMillis - mBackgroundTime) > 5000 && isSet&&mIsLoad) {
                UiHelper.showGestureVerifyActivity(this);
            }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        JPushInterface.onPause(this);
        // This time is what the next onResume, in this or any other activity, measures against.
        mBackgroundTime = System.currentTimeMillis();
        App.map.put("backgroundtime", mBackgroundTime);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // a late callback shows no dialog on the dead window
        mIsVisible = false;
        // This cancels every queued request tagged with App.sContext, including requests started
        // by other screens with that tag.
        VolleyUtil.getrequestQueue().cancelAll(App.sContext);
        EventBus.getDefault().unregister(this);
    }

    @Override
    public ProgressDialog showWaitDialog() {
        // The overloads chain down to the String version, so all of them share its visibility
        // check and reuse.
        return showWaitDialog(R.string.loading);
    }

    @Override
    public ProgressDialog showWaitDialog(int resid) {
        return showWaitDialog(getString(resid));
    }

    @Override
    public ProgressDialog showWaitDialog(String message) {
        // When the activity is not visible, this returns null without creating a dialog, so
        // callers must allow for null.
        if (mIsVisible) {
            // The dialog is created once and reused, and later calls only change its message.
            if (mWaitDialog == null) {
                mWaitDialog = DialogHelper.getWaitDialog(this, message);
            }
            if (mWaitDialog != null) {
                mWaitDialog.setMessage(message);
                mWaitDialog.show();
            }
            return mWaitDialog;
        }
        return null;
    }

    @Override
    public void hideWaitDialog() {
        // Dismissing also nulls the field, so the next show creates a fresh dialog. If dismiss
        // throws, the error is printed and the field keeps the old dialog.
        if (mIsVisible && mWaitDialog != null) {
            try {
                mWaitDialog.dismiss();
                mWaitDialog = null;
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

    }
}
