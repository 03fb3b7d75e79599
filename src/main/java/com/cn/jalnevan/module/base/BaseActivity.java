package com.cn.jalnevan.module.base;

import android.app.Activity;
import android.app.ProgressDialog;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.cn.jalnevan.R;
import com.cn.jalnevan.bus.LoginEvent;
import com.cn.jalnevan.common.App;
import com.cn.jalnevan.net.okhttp.OkAPI;
import com.cn.jalnevan.util.DialogControl;
import com.cn.jalnevan.util.DialogHelper;
import com.cn.jalnevan.util.StatusBarUtil;
import com.cn.jalnevan.util.UiHelper;
import com.cn.jalnevan.util.UiUtils;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base screen: sets the layout from getViewLayout, binds the @Bind views, then runs initWidget and
 * initData. It registers with EventBus, holds the wait dialog and the Rx subscriptions, and opens
 * the gesture check when the app comes back after more than 5 s in the background.
 */
public abstract class BaseActivity extends AppCompatActivity implements DialogControl {

    /**
     * The simple class name; requests sent with it are cancelled in onDestroy.
     */
    protected String TAG = getClass().getSimpleName();
    protected Activity mContext;
    /**
     * Time the app last went to the background, shared through App.map under "backgroundtime".
     */
    protected long mBackgroundTime;

    private ProgressDialog mWaitDialog;
    private CompositeDisposable mCompositeDisposable;
    private boolean mIsLoad;

    protected abstract int getViewLayout();

    /**
     * 视图相关操作, runs after the views are bound.
     */
    protected void initWidget() {
    }

    /**
     * 数据相关操作, runs after initWidget.
     */
    protected void initData() {
    }

    protected void setStatusBar() {
        StatusBarUtil.setColor(this, UiUtils.getColorRed(), 0);
    }

    /**
     * A login marks this screen logged in, so the gesture check applies from then on.
     */
    @Subscribe
    public void onBaseLoginEvent(LoginEvent event) {
        mIsLoad = true;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        mIsLoad = App.get("isload", false);
        setContentView(getViewLayout());
        ButterKnife.bind(this);
        setStatusBar();
        initWidget();
        initData();
        // After the init hooks, so a subclass that registered itself there is not registered twice.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);//统计时长
        Long time = App.map.get("backgroundtime");
        mBackgroundTime = time == null ? 0 : time;
        boolean isSet = getSharedPreferences("gesture", MODE_PRIVATE).getBoolean("GESTURE_IS_SET", false);
        //离开超过5秒、已设置手势且已登录时进行手势验证
        if (mBackgroundTime != 0 && System.currentTimeMillis() - mBackgroundTime > 5000
                && isSet && mIsLoad) {
            UiHelper.showGestureVerifyActivity(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        mBackgroundTime = System.currentTimeMillis();
        App.map.put("backgroundtime", mBackgroundTime);
    }

    @Override
    protected void onDestroy() {
        hideWaitDialog();
        if (mCompositeDisposable != null) {
            mCompositeDisposable.clear();
        }
        OkAPI.cancelTag(TAG);
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
        ButterKnife.unbind(this);
        super.onDestroy();
    }

    /**
     * Puts the fragment into the container, replacing whatever fragment it held.
     */
    protected void replaceFragment(int containerId, Fragment fragment) {
        getSupportFragmentManager().beginTransaction().replace(containerId, fragment).commit();
    }

    /**
     * The subscription is disposed when this screen is destroyed.
     */
    protected void addSubscribe(Disposable disposable) {
        if (mCompositeDisposable == null) {
            mCompositeDisposable = new CompositeDisposable();
        }
        mCompositeDisposable.add(disposable);
    }

    @Override
    public ProgressDialog showWaitDialog() {
        return showWaitDialog(R.string.loading);
    }

    @Override
    public ProgressDialog showWaitDialog(int resid) {
        return showWaitDialog(getString(resid));
    }

    /**
     * Returns null once the screen is finishing.
     */
    @Override
    public ProgressDialog showWaitDialog(String message) {
        if (isFinishing()) {
            return null;
        }
        if (mWaitDialog == null) {
            mWaitDialog = DialogHelper.getWaitDialog(this, message);
        }
        mWaitDialog.setMessage(message);
        mWaitDialog.show();
        return mWaitDialog;
    }

    @Override
    public void hideWaitDialog() {
        if (mWaitDialog != null && mWaitDialog.isShowing()) {
            mWaitDialog.dismiss();
        }
    }
}
