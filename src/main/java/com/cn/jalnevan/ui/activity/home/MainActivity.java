/*
 * Hosts the app's four main tabs in one container and switches between them by showing one
 * fragment and hiding the rest, never by replacing them. Tab changes come from the radio buttons
 * through onClick, and from EventBus events posted elsewhere, such as login or logout. Every path
 * ends by updating mLastCheckedRadioButtonId, which later clicks read. A welcome overlay is set up
 * from SharedPreferences written by getInitInfo, a receiver shows a red dot on the event tab, and
 * login sends the user's invitation code to JPush as a tag, retrying after a timeout. An update
 * check can lead to a storage permission request and then to a download.
 */
package com.cn.jalnevan.ui.activity.home;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.os.SystemClock;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.cn.jalnevan.R;
import com.cn.jalnevan.bus.FinancialEvent;
import com.cn.jalnevan.bus.FirstEvent;
import com.cn.jalnevan.bus.HomeEvent;
import com.cn.jalnevan.bus.LoginEvent;
import com.cn.jalnevan.bus.PersonalEvent;
import com.cn.jalnevan.bus.ScanCodeEvent;
import com.cn.jalnevan.bus.UnLoginEvent;
import com.cn.jalnevan.bus.WebEvent;
import com.cn.jalnevan.common.App;
import com.cn.jalnevan.module.base.BaseActivity;
import com.cn.jalnevan.module.entity.CheckUpdate;
import com.cn.jalnevan.module.entity.InitInfo;
import com.cn.jalnevan.module.entity.JpushEntry;
import com.cn.jalnevan.net.okhttp.OkAPI;
import com.cn.jalnevan.net.okhttp.StrCall;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.service.DownloadService;
import com.cn.jalnevan.ui.activity.CustomScannerActivity;
import com.cn.jalnevan.ui.fragment.home.FinancialFragment;
import com.cn.jalnevan.ui.fragment.home.FindFragment;
import com.cn.jalnevan.ui.fragment.home.HomeFragment;
import com.cn.jalnevan.ui.fragment.home.PersonalFragment;
import com.cn.jalnevan.update.CheckUpdateManager;
import com.cn.jalnevan.util.DialogHelper;
import com.cn.jalnevan.util.ExampleUtil;
import com.cn.jalnevan.util.FastJsonUtil;
import com.cn.jalnevan.util.LogUtil;
import com.cn.jalnevan.util.SharedPreferenceUtils;
import com.cn.jalnevan.util.StatusBarUtil;
import com.cn.jalnevan.util.ToastUtils;
import com.cn.jalnevan.util.UiHelper;
import com.cn.jalnevan.util.fan_utils.ImageLoaderUtils;
import com.google.zxing.integration.android.IntentIntegrator;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class MainActivity extends BaseActivity implements CheckUpdateManager.RequestUpDataPermissions, EasyPermissions.PermissionCallbacks {
    @Bind(R.id.fl_activity_main3)
    FrameLayout mFlActivityMain;


    @Bind(R.id.rg_activity_main3)
    RadioGroup mRadioGroup;
    @Bind(R.id.rb_activity_main3_home)
    RadioButton mRbHome;
    @Bind(R.id.rb_activity_main3_financial)
    RadioButton mRbAFinancial;
    @Bind(R.id.rb_activity_main3_event)
    RadioButton mRbEvent;
    @Bind(R.id.rb_activity_main3_personal)
    RadioButton mRbPersonal;

    @Bind(R.id.view_activity_main3_event)
    View mView;

    private HomeFragment mHomeFragment;
    private FinancialFragment mFinancialFragment;
    private FindFragment mCommunityFragment;
    private PersonalFragment mPersonalFragment;
    private FragmentManager mFragmentManager;

    private boolean mIsload;

    /**
     * Read by onClick for two purposes: to post Home or Financial events only when the tab
     * actually changes, and to restore the radio selection when the personal tab is refused.
     */
    private int mLastCheckedRadioButtonId;//用于存放上一个被选中的RadioButtonId

    private MessageReceiver mMessageReceiver;
    public static final String MESSAGE_RECEIVED_ACTION = "com.cn.jalnevan.MESSAGE_RECEIVED_ACTION";

    // for receive customer msg from jpush server
    private static final String TYPE_ACTIVITY = "activity";
    private static final String TYPE_ACTIVITY_MENU = "activityMenu";
    private static final String TYPE_WELCOMEPAGE = "welcomePage";

    @Bind(R.id.im_ac_main_welcome)
    ImageView mImWelcome;

    @Bind(R.id.tv_ac_main_skip)
    TextView mTvSkip;


    @Bind(R.id.rl_ac_main_welcome)
    RelativeLayout mRlWelcome;

    private String mWelComeLinkUrl;

    private static final int RC_CAMERA = 5;
    private static final int RC_EXTERNAL_STORAGE = 4;


    /**
     * Creates the four tab fragments and two parallel lists that showFragment relies on: index i
     * of mList is the fragment for the radio id at index i of mRbList. It then attaches every
     * fragment to the container, shows home and sets up the welcome overlay.
     */
    @Override
    protected void initWidget() {
        super.initWidget();

        mHomeFragment = new HomeFragment();
        mFinancialFragment = FinancialFragment.newInstance(0, 1, 2, 3);
        mCommunityFragment = new FindFragment();
        mPersonalFragment = new PersonalFragment();

        // Clearing before filling keeps both lists at four entries with matching indexes, even if
        // this runs a second time.
        mList.clear();
        mList.add(mHomeFragment);
        mList.add(mFinancialFragment);
        mList.add(mCommunityFragment);
        mList.add(mPersonalFragment);

        mRbList.clear();
        mRbList.add(R.id.rb_activity_main3_home);
        mRbList.add(R.id.rb_activity_main3_financial);
        mRbList.add(R.id.rb_activity_main3_event);
        mRbList.add(R.id.rb_activity_main3_personal);

        mFragmentManager = getSupportFragmentManager();
        // tabs restored from a saved state give way to the new ones, or both would fill the container
        for (Fragment restored : mFragmentManager.getFragments()) {
            if (restored.getId() == R.id.fl_activity_main3) {
                mFragmentManager.beginTransaction().remove(restored).commit();
            }
        }
        // All four fragments are added once, so later tab switches only show or hide them and each
        // keeps its views and state.
        mFragmentManager.beginTransaction()
                .add(R.id.fl_activity_main3, mHomeFragment)
                .add(R.id.fl_activity_main3, mFinancialFragment)
                .add(R.id.fl_activity_main3, mCommunityFragment)
                .add(R.id.fl_activity_main3, mPersonalFragment)
                .commit();
        // The fragments share one container and would otherwise all be visible on top of each
        // other, so every tab except home is hidden straight away.
        mFragmentManager.beginTransaction()
                .show(mHomeFragment)
                .hide(mFinancialFragment)
                .hide(mCommunityFragment)
                .hide(mPersonalFragment)
                .commit();

        // Home starts checked and is recorded as the last tab, so the first tap on home or
        // financial is judged against it.
        mRadioGroup.check(R.id.rb_activity_main3_home);
        mLastCheckedRadioButtonId = mRadioGroup.getCheckedRadioButtonId();
        // Tapping the image opens the saved link only when one exists, but hides the overlay in
        // either case.
        mImWelcome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mWelComeLinkUrl)) {
                    UiHelper.gotoWebActivity(MainActivity.this, "", mWelComeLinkUrl);
                }
                mRlWelcome.setVisibility(View.GONE);
            }
        });
        mTvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mRlWelcome.setVisibility(View.GONE);
            }
        });

        // Paired with unregisterReceiver in onDestroy.
        registerMessageReceiver();  // used for receive msg.


        // hide the welcome page automatically after 4 seconds
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the call if the field has been cleared by the time the 4000 ms pass.
                // onDestroy also removes this pending runnable from handler.
                if (mRlWelcome != null) {
                    mRlWelcome.setVisibility(View.GONE);
                }
            }
        }, 4000);


    }


    /**
     * Created on the thread that builds the activity, which is the main thread, so the delayed
     * welcome timeout runs there. It holds only that runnable, and onDestroy clears it.
     */
    Handler handler = new Handler();


    /**
     * initWelcomePage runs before getInitInfo, and getInitInfo writes its results only once it
     * succeeds. So the overlay shown now uses whatever an earlier successful fetch saved, and this
     * fetch affects the next launch.
     */
    @Override
    protected void initData() {
        checkUpdate();// 检查更新

        initWelcomePage();  // 启动页面
        getInitInfo(); // 初始化信息

    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_main3;
    }

    private void hideAllFragments(FragmentTransaction tr) {
        if (mHomeFragment != null) tr.hide(mHomeFragment);
        if (mFinancialFragment != null) tr.hide(mFinancialFragment);
        if (mCommunityFragment != null) tr.hide(mCommunityFragment);
        if (mPersonalFragment != null) tr.hide(mPersonalFragment);

    }

    private List<Fragment> mList = new ArrayList<>();
    private List<Integer> mRbList = new ArrayList<>();

    /**
     * Hides every listed fragment except the target, which is matched by identity, then shows the
     * target in the same transaction and commits. The recorded radio id comes from the target's
     * index: mFinancialFragment is at index 1, giving rb_activity_main3_financial. A fragment not
     * in mList leaves the index at 0, so the home id is recorded. Callers then overwrite the field
     * with the radio group's checked id.
     */
    private void showFragment(FragmentTransaction tr, Fragment fragment) {
        int currentIndex = 0;
        for (int i = 0; i < mList.size(); i++) {
            if (fragment == mList.get(i)) {
                currentIndex = i;
            } else {
                tr.hide(mList.get(i));
            }
        }
        tr.show(fragment).commit();
        mLastCheckedRadioButtonId = mRbList.get(currentIndex);
    }

    @Subscribe
    public void onEventMainThread(FirstEvent event) {
        // commitAllowingStateLoss lets the switch go through even if the event arrives after the
        // activity has saved its state; a plain commit would throw in that case. Unlike a tab
        // click, this path posts no FinancialEvent.
        getSupportFragmentManager().beginTransaction()
                .hide(mHomeFragment)
                .show(mFinancialFragment)
                .hide(mCommunityFragment)
                .hide(mPersonalFragment)
                .commitAllowingStateLoss();
        mRadioGroup.check(R.id.rb_activity_main3_financial);
        mLastCheckedRadioButtonId = mRadioGroup.getCheckedRadioButtonId();

    }

    @Subscribe
    public void onEventMainThread(WebEvent event) {
        getSupportFragmentManager().beginTransaction()
                .hide(mHomeFragment)
                .show(mFinancialFragment)
                .hide(mCommunityFragment)
                .hide(mPersonalFragment)
                .commitAllowingStateLoss();
        mRadioGroup.check(R.id.rb_activity_main3_financial);
        mLastCheckedRadioButtonId = mRadioGroup.getCheckedRadioButtonId();

    }

    @Subscribe
    public void onUnLoginEventMainThread(UnLoginEvent event) {
        // Returns to the home tab and its radio button, mirroring the start-up state.
        getSupportFragmentManager().beginTransaction()
                .show(mHomeFragment)
                .hide(mFinancialFragment)
                .hide(mCommunityFragment)
                .hide(mPersonalFragment)
                .commitAllowingStateLoss();
        mRadioGroup.check(R.id.rb_activity_main3_home);
        mLastCheckedRadioButtonId = mRadioGroup.getCheckedRadioButtonId();

    }

    @Subscribe
    public void onScanCodeMainThread(ScanCodeEvent event) {

    }

    @Subscribe
    public void onLoginEventMainThread(LoginEvent event) {
        // Decides at the end whether to jump to the personal tab. A tap on that tab while logged
        // out opens the login screen through showLoginActivityFromMain.
        boolean isLoginFromMain = event.isLoginFromMain;

        // The stored invitation code becomes the only tag in the set. The set goes through
        // mHandler so that the same message can be resent later by the timeout retry in
        // mTagsCallback.
        String tags = SharedPreferenceUtils.getString(this, "userinfo_invitationCode", "");
        LogUtil.e("FenvatroJpushSetTag", "aa:" + tags);
        if (!TextUtils.isEmpty(tags)) {
            Set<String> tagSet = new LinkedHashSet<String>();
            tagSet.add(tags);
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));
        }

        if (isLoginFromMain) {
            getSupportFragmentManager().beginTransaction()
                    .hide(mHomeFragment)
                    .hide(mFinancialFragment)
                    .hide(mCommunityFragment)
                    .show(mPersonalFragment)
                    .commitAllowingStateLoss();
            mRadioGroup.check(R.id.rb_activity_main3_personal);
            mLastCheckedRadioButtonId = mRadioGroup.getCheckedRadioButtonId();
        }


    }

    /**
     * Starts at 0 and holds the uptime of the last back press that did not exit.
     */
    private long mBackPressedTime;

    @Override
    public void onBackPressed() {
        // Example: a press at 10000 ms stores 10000 and shows the toast. A second press at 12500
        // ms gives 2500 < 3000 and finishes. A press at 14000 ms instead gives 4000, so the toast
        // shows again and the time resets.
        long curTime = SystemClock.uptimeMillis();
        if (curTime - mBackPressedTime < 3000) {
            finish();
        } else {
            mBackPressedTime = curTime;
            ToastUtils.showTextToast("再次点击退出懒人投资");
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binds the @Bind fields and the @OnClick handler through the generated view binder.
        ButterKnife.bind(this);


    }

    @OnClick({R.id.rb_activity_main3_home, R.id.rb_activity_main3_financial, R.id.rb_activity_main3_event, R.id.rb_activity_main3_personal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_activity_main3_home:
                // A HomeEvent is posted only when arriving from another tab; tapping the current
                // tab again posts nothing.
                if (mLastCheckedRadioButtonId != R.id.rb_activity_main3_home) {
                    EventBus.getDefault().post(new HomeEvent());

                }
                FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
                showFragment(tr, mHomeFragment);
                mLastCheckedRadioButtonId = mRadioGroup.getCheckedRadioButtonId();
                break;

            case R.id.rb_activity_main3_financial:
                if (mLastCheckedRadioButtonId != R.id.rb_activity_main3_financial) {
                    EventBus.getDefault().post(new FinancialEvent());
                }
                FragmentTransaction tr1 = getSupportFragmentManager().beginTransaction();
                showFragment(tr1, mFinancialFragment);
                mLastCheckedRadioButtonId = mRadioGroup.getCheckedRadioButtonId();

                break;
            case R.id.rb_activity_main3_event:
                // Tapping the event tab clears the red dot that MessageReceiver shows.
                if (mEventMessageIsShow) {
                    mView.setVisibility(View.INVISIBLE);
                }
                mEventMessageIsShow = false;
                FragmentTransaction tr2 = getSupportFragmentManager().beginTransaction();
                showFragment(tr2, mCommunityFragment);

                mLastCheckedRadioButtonId = mRadioGroup.getCheckedRadioButtonId();


                break;
            case R.id.rb_activity_main3_personal:
                // The login flag is read fresh from preferences on each tap, so logging in or out
                // elsewhere takes effect without any event.
                mIsload = SharedPreferenceUtils.getBoolean(this, "isload", false);
                if (!mIsload) {
                    UiHelper.showLoginActivityFromMain(this);
                    // Re-checks the previous tab's button, so the radio group does not stay on
                    // personal while another fragment is still on screen.
                    mRadioGroup.check(mLastCheckedRadioButtonId);
                    break;
                }
                FragmentTransaction tr4 = getSupportFragmentManager().beginTransaction();
                showFragment(tr4, mPersonalFragment);
                mLastCheckedRadioButtonId = mRadioGroup.getCheckedRadioButtonId();
                // Unlike home and financial, this event is posted on every successful tap, even
                // when personal is already the current tab.
                EventBus.getDefault().post(new PersonalEvent());

            default:
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // Undoes initWidget's registration and drops anything pending on both handlers, including
        // the welcome timeout and any delayed tag retry, so none of them runs after destruction.
        unregisterReceiver(mMessageReceiver);
        handler.removeCallbacksAndMessages(null);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }

    /**
     * True while the red dot on the event tab is visible. MessageReceiver sets it, and a tap on
     * the event tab clears it.
     */
    private boolean mEventMessageIsShow = false;

    /**
     * for jpush 接收消息
     */
    public class MessageReceiver extends BroadcastReceiver {
        /**
         * Senders must put a JpushEntry under intent_jpush_from_fenvatro. Only nid equal to
         * activityMenu shows the dot; other nids are ignored.
         */
        @Override
        public void onReceive(Context context, Intent intent) {
            // Only this action is acted on; it is also the only action in the filter that
            // registerMessageReceiver builds.
            if ("action_jpush_from_fenvatro".equals(intent.getAction())) {
                JpushEntry entry = intent.getParcelableExtra("intent_jpush_from_fenvatro");
                // A missing extra gives a null nid, which never equals activityMenu, so the dot
                // stays as it is.
                String nid = entry == null ? null : entry.nid;

                if (TextUtils.equals(TYPE_ACTIVITY_MENU, nid)) {
                    mView.setVisibility(View.VISIBLE);
                    mEventMessageIsShow = true;
                }


            }
        }
    }

    /**
     * Builds the receiver and a filter for the single action handled in onReceive. On Android 13
     * and later, the overload that takes export flags must be used.
     */
    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("action_jpush_from_fenvatro");
        // not exported: only the app's own push receiver sends this action
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mMessageReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mMessageReceiver, filter);
        }
    }


    /**
     * Set by call before requestExternalStorage runs. requestExternalStorage reads its url, so
     * that method depends on call having stored a version first.
     */
    private CheckUpdate.ResultBean mVersion;

    /**
     * Reached through the caller that checkUpdate sets on CheckUpdateManager. It keeps the version
     * so the download can start either now or after the permission is granted.
     */
    @Override
    public void call(CheckUpdate.ResultBean version) {
        this.mVersion = version;
        requestExternalStorage();
    }

    @AfterPermissionGranted(RC_EXTERNAL_STORAGE)
    public void requestExternalStorage() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            DownloadService.startService(this, mVersion.url);

        } else {
            EasyPermissions.requestPermissions(this, "需要手机存储权限",
                    RC_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    @AfterPermissionGranted(RC_CAMERA)
    public void requestCAMERA() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            IntentIntegrator integrator = new IntentIntegrator(this);
            integrator.setCaptureActivity(CustomScannerActivity.class);
            integrator.initiateScan();

        } else {
            EasyPermissions.requestPermissions(this, "需要开启相机权限",
                    RC_CAMERA, Manifest.permission.CAMERA);
        }
    }


    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
        LogUtil.e("permission_main_同意", requestCode + "");
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtil.e("permission_main_拒绝", requestCode + "");
        switch (requestCode) {
            case RC_CAMERA:
                DialogHelper.getConfirmDialog(this, "温馨提示", "需要开启懒人投资理财对您手机的相机权限才能扫码，是否现在开启", "去开启", "取消", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Settings.ACTION_APPLICATION_SETTINGS));
                    }
                }, null).show();
                break;
            case RC_EXTERNAL_STORAGE:
                DialogHelper.getConfirmDialog(this, "温馨提示", "需要开启懒人投资理财对您手机的存储权限才能下载安装，是否现在开启", "去开启", "取消", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Settings.ACTION_APPLICATION_SETTINGS));
                    }
                }, null).show();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    /**
     * 启动画面接口
     */
    private void getInitInfo() {
        // The request is tagged with TAG. Everything after it happens in onSuccess, so nothing is
        // saved unless the request succeeds.
        String url = UrlManager.BASE_URL + "getInitInfo";

        OkAPI.get(url, null, TAG, new StrCall() {
            @Override
            public void onSuccess(String response, int id) {

                String welcomeImagePath = "";
                String welcomeWebUrl = "";
                String activityImagePath = "";
                String activityWebUrl = "";
                // The close flags default to 1 (hidden) and drop to 0 only when a matching entry
                // carries an image.
                int welcomePageIsClose = 1;
                int activityIsClose = 1;
                try {

                    InitInfo initInfo = FastJsonUtil.myParse(response, InitInfo.class);
                    List<InitInfo.ResultBean> result = initInfo.result;

                    // Type 1 entries fill the welcome page and type 2 the activity popup; other
                    // types are ignored. A later entry of the same type overwrites only the fields
                    // it has. Example: [{type:1,img:"a",url:""},{type:2,img:"",url:"b"}] gives a
                    // welcome image "a" with close 0 and an empty link, and an activity link "b"
                    // with close still 1.
                    for (InitInfo.ResultBean resultBean : result) {
                        int type = resultBean.type;
                        String img = resultBean.img;
                        String webUrl = resultBean.url;
                        switch (type) {
                            case 1:
                                if (!TextUtils.isEmpty(img)) {
                                    welcomeImagePath = img;
                                    welcomePageIsClose = 0;
                                }
                                if (!TextUtils.isEmpty(webUrl)) {
                                    welcomeWebUrl = webUrl;

                                }
                                break;
                            case 2:
                                if (!TextUtils.isEmpty(img)) {
                                    activityImagePath = img;
                                    activityIsClose = 0;
                                }
                                if (!TextUtils.isEmpty(webUrl)) {
                                    activityWebUrl = webUrl;
                                }
                                break;
                        }
                    }


                } catch (Exception e) {
                    e.printStackTrace();
                    // Any exception while parsing, for example a null result list, forces both
                    // parts to closed. Paths already assigned before the exception are still saved
                    // below.
                    welcomePageIsClose = 1;
                    activityIsClose = 1;

                }
                // initWelcomePage reads these same welcome keys from this file on a later start.
                SharedPreferences pushSp = getSharedPreferences("jpush_sp_name", MODE_PRIVATE);
                pushSp.edit()
                        .putString("welcomepage_imgpath", welcomeImagePath)
                        .putString("welcomepage_linkurl", welcomeWebUrl)
                        .putInt("welcomepage_isclose", welcomePageIsClose)

                        .putString("push_activity_imgpath", activityImagePath)
                        .putString("push_activity_linkurl", activityWebUrl)
                        .putInt("push_activity_isclose", activityIsClose)
                        .apply();
                // An empty JpushEntry is posted only when an activity image came back.
                if (activityIsClose == 0) {
                    EventBus.getDefault().post(new JpushEntry());

                }

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Kept in a public static field so other classes can check whether this screen is in the
        // foreground; it is true only between onResume and onPause.
        mIsForeground = true;
    }

    @Override
    public void onPause() {
        super.onPause();
        mIsForeground = false;
    }

    public static boolean mIsForeground = false;


    /**
     * 初始化启动页面
     */
    private void initWelcomePage() {
        LogUtil.e("welcomepush","init");
        // Before any successful fetch has been saved, the defaults are an empty path and isClose
        // 1, so the overlay starts hidden.
        SharedPreferences pushSp = getSharedPreferences("jpush_sp_name", MODE_PRIVATE);
        String imgPath = pushSp.getString("welcomepage_imgpath", "");
        // Kept in a field for the welcome image's click listener.
        mWelComeLinkUrl = pushSp.getString("welcomepage_linkurl", "");
        int isClose = pushSp.getInt("welcomepage_isclose", 1);
        if (!TextUtils.isEmpty(imgPath)) {
            ImageLoaderUtils.display(App.sContext, mImWelcome, imgPath);
        }
        if (isClose==1){
            mRlWelcome.setVisibility(View.GONE);
        }else {
            mRlWelcome.setVisibility(View.VISIBLE);
        }

    }

    //检查更新
    private void checkUpdate() {
        // The activity registers itself as caller so that CheckUpdateManager can reach call with
        // the version to download.
        CheckUpdateManager manager = new CheckUpdateManager(MainActivity.this, false, true);
        manager.setCaller(this);
        manager.checkUpdate();
    }


// ===================================================== Jpush start

    /**
     * setAliasAndTags
     */
    private static final int MSG_SET_TAGS = 1002;

    /**
     * Created on the main thread, so tag updates and their delayed retries all run there.
     * onDestroy clears any retry that is still pending.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            switch (msg.what) {
                case MSG_SET_TAGS:
                    Log.e("FenvatroJpushSetTag", "Set tags in handler.");
                    // msg.obj is the tag set placed by onLoginEventMainThread or by the retry
                    // below. The alias is passed as null, and the result goes to mTagsCallback.
                    JPushInterface.setAliasAndTags(getApplicationContext(), null, (Set<String>) msg.obj, mTagsCallback);
                    break;

                default:
                    Log.e("FenvatroJpushSetTag", "Unhandled msg - " + msg.what);
            }
        }
    };

    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            // Code 0 is logged as success. Code 6002 is the timeout case and is retried, and any
            // other code is only logged.
            switch (code) {
                case 0:
                    logs = "Set tag and alias success";
                    Log.e("FenvatroJpushSetTag", logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.e("FenvatroJpushSetTag", logs);
                    // A retry is queued only when the device is connected: the same tags are sent
                    // again after 1000 * 60 = 60000 ms. With no network, the attempt ends here and
                    // nothing is queued.
                    if (ExampleUtil.isConnected(getApplicationContext())) {
                        mHandler.sendMessageDelayed(mHandler.obtainMessage(MSG_SET_TAGS, tags), 1000 * 60);
                    } else {
                        Log.e("FenvatroJpushSetTag", "No network");
                    }
                    break;

                default:
                    logs = "Failed with errorCode = " + code;
                    Log.e("FenvatroJpushSetTag", logs);
            }

        }

    };

// ===================================================== Jpush end

}
