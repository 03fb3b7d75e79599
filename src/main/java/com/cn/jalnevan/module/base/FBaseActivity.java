package com.cn.jalnevan.module.base;

import android.app.Activity;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;

import butterknife.ButterKnife;

import com.cn.jalnevan.bus.LoginEvent;
import com.cn.jalnevan.common.App;
import com.cn.jalnevan.net.okhttp.OkAPI;
import com.cn.jalnevan.ui.activity.setting.GestureVerifyActivity;
import com.cn.jalnevan.util.UiHelper;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Base screen for the Rx screens: sets the layout from getLayout, binds the @Bind views, then runs
 * initEventAndData. It registers with EventBus, disposes the subscriptions added through
 * addSubscribe on destroy, and opens the gesture check when the app comes back after more than
 * 5 s in the background.
 */
public abstract class FBaseActivity extends AppCompatActivity {

    /**
     * The simple class name; requests sent with it are cancelled in onDestroy.
     */
    protected String TAG = getClass().getSimpleName();
    protected Activity mContext;
    /**
     * Time the app last went to the background, shared through App.map under "backgroundtime".
     */
    protected long mBackgroundTime;

    private CompositeDisposable mCompositeDisposable;
    private boolean mIsLoad;

    protected abstract int getLayout();

    protected abstract void initEventAndData();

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
        setContentView(getLayout());
        ButterKnife.bind(this);
        initEventAndData();
        // After initEventAndData, so a subclass that registered itself there is not registered twice.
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
                && isSet && mIsLoad && !(this instanceof GestureVerifyActivity)) {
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
    public void onBackPressed() {
        onBackPressedSupport();
    }

    /**
     * Back key handling; by default closes the screen as usual.
     */
    public void onBackPressedSupport() {
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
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
}
