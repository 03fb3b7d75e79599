/*
 * Hosts four tab fragments in one container and switches among them with hide/show transactions,
 * driven by radio-button clicks and by EventBus events. mLastCheckedRadioButtonId tracks the
 * visible tab so a refused switch can be reverted. A welcome overlay is shown from
 * SharedPreferences values that getInitInfo stored on an earlier run. The activity also runs an
 * update check that downloads after storage permission, starts a QR scan after camera permission
 * and routes the result, and lights the event tab's red dot on push broadcasts. Push tags go
 * through mHandler, which retries on timeout.
 */
package com.cn.jalnevan.ui.activity.home;

import android.Manifest;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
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
import butterknife.OnClick;

import cn.jpush.android.api.JPushInterface;
import cn.jpush.android.api.TagAliasCallback;

import com.cn.jalnevan.R;
import com.cn.jalnevan.bus.FinancialEvent;
import com.cn.jalnevan.bus.FirstEvent;
import com.cn.jalnevan.bus.HomeEvent;
import com.cn.jalnevan.bus.LoginEvent;
import com.cn.jalnevan.bus.PersonalEvent;
import com.cn.jalnevan.bus.RecyclerViewEvent;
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
import com.cn.jalnevan.util.HtmlUtil;
import com.cn.jalnevan.util.LogUtil;
import com.cn.jalnevan.util.SharedPreferenceUtils;
import com.cn.jalnevan.util.StatusBarUtil;
import com.cn.jalnevan.util.ToastUtils;
import com.cn.jalnevan.util.UiHelper;
import com.cn.jalnevan.util.fan_utils.ImageLoaderUtils;
import com.cn.jalnevan.widget.DialogBundle;
import com.google.zxing.integration.android.IntentIntegrator;
import com.google.zxing.integration.android.IntentResult;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

/**
 * CheckUpdateManager hands the found version back through call(), and EasyPermissions reports
 * denials through onPermissionsDenied.
 */
public class MainActivityCopy extends BaseActivity implements CheckUpdateManager.RequestUpDataPermissions, EasyPermissions.PermissionCallbacks {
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
    @Bind(R.id.im_ac_main_welcome)
    ImageView mImWelcome;
    @Bind(R.id.tv_ac_main_skip)
    TextView mTvSkip;
    @Bind(R.id.rl_ac_main_welcome)
    RelativeLayout mRlWelcome;
    private FragmentManager mFragmentManager;
    private HomeFragment mHomeFragment;
    private FinancialFragment mFinancialFragment;
    private FindFragment mCommunityFragment;
    private PersonalFragment mPersonalFragment;
    /**
     * True while the red dot on the event tab is visible; MessageReceiver sets it and a click on
     * the event tab clears it.
     */
    private boolean mEventMessageIsShow = false;
    /**
     * Login flag re-read from SharedPreferences key "isload" on every personal-tab click, so it is
     * never stale.
     */
    private boolean mIsload;
    /**
     * Radio id of the tab whose fragment is showing. Two things depend on it: the personal tab
     * reverts to it when the user is not logged in, and home and financial post their events only
     * when it differs from the clicked id.
     */
    private int mLastCheckedRadioButtonId;
    /**
     * mList and mRbList are parallel: index i of one pairs with index i of the other, which
     * showFragment relies on to map a fragment back to its radio id.
     */
    private List<Fragment> mList = new ArrayList<>();
    private List<Integer> mRbList = new ArrayList<>();
    /**
     * Uptime of the last back press that armed exit; starting at 0 means the first press in
     * practice only arms it.
     */
    private long mBackPressedTime;
    private String mWelComeLinkUrl;

    public static final String MESSAGE_RECEIVED_ACTION = "com.cn.jalnevan.MESSAGE_RECEIVED_ACTION";
    /**
     * Set by call() before requestExternalStorage reads its url, and kept so a rerun after the
     * permission grant still has it.
     */
    private CheckUpdate.ResultBean mVersion;

    private static final int RC_EXTERNAL_STORAGE = 4;
    private static final int RC_CAMERA = 5;

    private static final String TYPE_WELCOMEPAGE = "welcomePage";
    /**
     * Push nid value that lights the event tab's red dot in MessageReceiver.
     */
    private static final String TYPE_ACTIVITY_MENU = "activityMenu";
    private static final String TYPE_ACTIVITY = "activity";
    /**
     * what-code for mHandler messages whose obj is the Set<String> of push tags to register.
     */
    private static final int MSG_SET_TAGS = 1002;

    Handler handler = new Handler();

    @Override
    protected void initWidget() {
        super.initWidget();
        // The four tabs are created once here and only hidden or shown afterwards, so each keeps
        // its state across switches.
        mHomeFragment = new HomeFragment();
        mFinancialFragment = FinancialFragment.newInstance(0, 1, 2, 3);
        mCommunityFragment = new FindFragment();
        mPersonalFragment = new PersonalFragment();
        // Clearing before adding keeps each list at exactly four entries in matching order even if
        // initWidget runs again.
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
        // Adding all four in one transaction and showing home in a second one leaves home as the
        // only visible tab at start.
        mFragmentManager.beginTransaction().add(R.id.fl_activity_main3, mHomeFragment).add(R.id.fl_activity_main3, mFinancialFragment).add(R.id.fl_activity_main3, mCommunityFragment).add(R.id.fl_activity_main3, mPersonalFragment).commit();
        mFragmentManager.beginTransaction().show(mHomeFragment).hide(mFinancialFragment).hide(mCommunityFragment).hide(mPersonalFragment).commit();
        // check only updates the radio selection and does not call onClick, so no tab event is
        // posted at start.
        mRadioGroup.check(R.id.rb_activity_main3_home);
        mLastCheckedRadioButtonId = mRadioGroup.getCheckedRadioButtonId();
        //欢迎页面
        mImWelcome.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!TextUtils.isEmpty(mWelComeLinkUrl)) {
                    UiHelper.gotoWebActivity(MainActivityCopy.this, "", mWelComeLinkUrl);
                }
                // Tapping the image hides the overlay whether or not a link was opened.
                mRlWelcome.setVisibility(View.GONE);
            }
        });
        //跳过按钮
        mTvSkip.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {//点击 跳过
                mRlWelcome.setVisibility(View.GONE);
            }
        });
        registerMessageReceiver();  // used for receive msg
        // The overlay hides itself after 4000 ms; the null check covers the field having been
        // cleared by unbind before the delay runs.
        mRlWelcome.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (mRlWelcome != null) {
                    mRlWelcome.setVisibility(View.GONE);
                }
            }
        }, 4000);
    }

    @Override
    protected void initData() {
        //检测是否更新
        checkUpdate();
        initWelcomePage();
        getInitInfo();
    }

    @Override
    protected int getViewLayout() {
        return R.layout.activity_main3;
    }

    private void hideAllFragments(FragmentTransaction tr) {
        if (mHomeFragment != null)
            tr.hide(mHomeFragment);
        if (mFinancialFragment != null)
            tr.hide(mFinancialFragment);
        if (mCommunityFragment != null)
            tr.hide(mCommunityFragment);
        if (mPersonalFragment != null)
            tr.hide(mPersonalFragment);
    }

    private void showFragment(FragmentTransaction tr, Fragment fragment) {
        // Hides every listed fragment except the chosen one, shows it and commits tr. It then
        // records the radio id at the same index: for mPersonalFragment at index 3 that is
        // rb_activity_main3_personal.
        int currentIndex = 0;
        for (int i = 0; i < mList.size(); i++) {
            if (fragment == mList.get(i)) {
                currentIndex = i;
            } else {
                tr.hide(mList.get(i));
            }
        }
        tr.show(fragment).commit();
        LogUtil.e("currentIndex", currentIndex + "");
        mLastCheckedRadioButtonId = mRbList.get(currentIndex);
    }

    @Subscribe
    public void onEventMainThread(FirstEvent firstEvent) {
        // commitAllowingStateLoss lets the switch to the financial tab go through even if the
        // event arrives after the activity state was saved, where a plain commit would throw.
        getSupportFragmentManager().beginTransaction()
                .hide(mHomeFragment)
                .show(mFinancialFragment)
                .hide(mCommunityFragment)
                .hide(mPersonalFragment)
                .commitAllowingStateLoss();
        // The radio selection is set by hand because these transactions bypass onClick.
        mRadioGroup.check(R.id.rb_activity_main3_financial);
        mLastCheckedRadioButtonId = mRadioGroup.getCheckedRadioButtonId();
    }

    @Subscribe
    public void onEventMainThread(WebEvent event) {
        // WebEvent switches to the financial tab exactly as FirstEvent does.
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
    public void onUnLoginEventMainThread(UnLoginEvent unLoginEvent) {
        // When the user logs out, the activity returns to the home tab; the personal tab would
        // otherwise stay visible.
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
    public void onScanCodeEvent(ScanCodeEvent scanCodeEvent) {
        requestCAMERA();
    }

    @Subscribe
    public void onLoginEvent(LoginEvent loginEvent) {
        boolean isLoginFromMain = loginEvent.isLoginFromMain;
        //设置jpush的推送tag
        String tags = App.get("userinfo_invitationCode", "");// 用户的邀请码
        if (!TextUtils.isEmpty(tags)) {
            Set<String> tagSet = new LinkedHashSet<String>();
            tagSet.add(tags);
            // Tags go through mHandler so the same MSG_SET_TAGS path serves both the first attempt
            // and the timed retry in mTagsCallback.
            mHandler.sendMessage(mHandler.obtainMessage(MSG_SET_TAGS, tagSet));
        }
        // Only a login begun from the personal tab's redirect in onClick lands the user on the
        // personal tab.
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

    @Override
    public void onBackPressed() {
        long curTime = SystemClock.uptimeMillis();
        // Two presses less than 3000 ms apart exit. Pressing at 10000 and again at 12500 finishes;
        // a second press at 13500 instead re-arms with that time and shows the toast.
        if ((curTime - mBackPressedTime) < 3000) {
            finish();
        } else {
            mBackPressedTime = curTime;
            ToastUtils.showTextToast("再次点击退出懒人投资");
        }
    }

    @OnClick({R.id.rb_activity_main3_home, R.id.rb_activity_main3_financial, R.id.rb_activity_main3_event, R.id.rb_activity_main3_personal})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.rb_activity_main3_home:
                // HomeEvent is posted only when switching from another tab, so tapping the already
                // visible home tab posts nothing.
                if (mLastCheckedRadioButtonId != R.id.rb_activity_main3_home) {
                    EventBus.getDefault().post(new HomeEvent());
                }
                FragmentTransaction tr = getSupportFragmentManager().beginTransaction();
                showFragment(tr, mHomeFragment);
                // This overwrites the id showFragment stored, taking it from the radio group,
                // which the click has already checked.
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
            case R.id.rb_activity_main3_event://活动
                // Opening the event tab clears the red dot. Unlike home and financial, this tab
                // posts RecyclerViewEvent on every click, even a repeat one.
                if (mEventMessageIsShow) {//红点是否显示
                    mView.setVisibility(View.INVISIBLE);
                }
                mEventMessageIsShow = false;
                FragmentTransaction tr2 = getSupportFragmentManager().beginTransaction();
                showFragment(tr2, mCommunityFragment);
                mLastCheckedRadioButtonId = mRadioGroup.getCheckedRadioButtonId();
                EventBus.getDefault().post(new RecyclerViewEvent());
                break;
            case R.id.rb_activity_main3_personal:
                mIsload = SharedPreferenceUtils.getBoolean(this, "isload", false);
                // When the user is not logged in, the login screen opens and the radio group is
                // set back to the previous tab, so the personal button does not stay checked over
                // another tab's content.
                if (!mIsload) {
                    UiHelper.showLoginActivityFromMain(this);
                    mRadioGroup.check(mLastCheckedRadioButtonId);
                    return;
                }
                FragmentTransaction tr4 = getSupportFragmentManager().beginTransaction();
                showFragment(tr4, mPersonalFragment);
                mLastCheckedRadioButtonId = mRadioGroup.getCheckedRadioButtonId();
                // PersonalEvent is posted on every personal-tab click, including repeat clicks on
                // the visible tab.
                EventBus.getDefault().post(new PersonalEvent());
                break;
        }
    }

    @Override
    protected void onDestroy() {
        // The receiver registered in initWidget is removed here, and queued or delayed tag
        // messages are dropped so no JPush call runs after destroy.
        unregisterReceiver(mMessageReceiver);
        mHandler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.setTranslucentForImageViewInFragment(this, 0, null);
    }

    public void registerMessageReceiver() {
        mMessageReceiver = new MessageReceiver();
        IntentFilter filter = new IntentFilter();
        // High priority lets this receiver be called early among receivers for the same ordered
        // broadcast.
        filter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        filter.addAction("action_jpush_from_fenvatro");
        // not exported: only the app's own push receiver sends this action
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            registerReceiver(mMessageReceiver, filter, RECEIVER_NOT_EXPORTED);
        } else {
            registerReceiver(mMessageReceiver, filter);
        }
    }

    @Override
    public void call(CheckUpdate.ResultBean entity) {
        // The version must be stored before the permission check, because both the immediate path
        // and the later rerun read mVersion.url.
        mVersion = entity;
        requestExternalStorage();
    }

    /**
     * After the user grants the permission, EasyPermissions calls this method again, which then
     * starts the download.
     */
    @AfterPermissionGranted(RC_EXTERNAL_STORAGE)
    public void requestExternalStorage() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE)) {
            // Already have permission, start Service
            DownloadService.startService(this, mVersion.url);
        } else {
            // Do not have permissions, request them now
            EasyPermissions.requestPermissions(this, "需要手机存储权限", RC_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * The scan result comes back through onActivityResult; a grant given later reruns this method
     * through the annotation.
     */
    @AfterPermissionGranted(RC_CAMERA)
    public void requestCAMERA() {
        if (EasyPermissions.hasPermissions(this, Manifest.permission.CAMERA)) {
            IntentIntegrator integrator = new IntentIntegrator(this);
            integrator.setCaptureActivity(CustomScannerActivity.class);
            integrator.initiateScan();
        } else {
            EasyPermissions.requestPermissions(this, "需要开启相机权限", RC_CAMERA, Manifest.permission.CAMERA);
        }
    }

    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {
    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        LogUtil.e("permission_main_拒绝", requestCode + "");
        // Each denial shows a dialog whose confirm button opens the system's application settings
        // list; cancel has a null listener and only closes the dialog.
        switch (requestCode) {
            case RC_EXTERNAL_STORAGE: {
                DialogHelper.getConfirmDialog(this, "温馨提示", "需要开启懒人投资理财对您手机的存储权限才能下载安装，是否现在开启", "去开启", "取消", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Settings.ACTION_APPLICATION_SETTINGS));
                    }
                }, null).show();
            }
            break;
            case RC_CAMERA: {
                DialogHelper.getConfirmDialog(this, "温馨提示", "需要开启懒人投资理财对您手机的相机权限才能扫码，是否现在开启", "去开启", "取消", false, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        startActivity(new Intent(Settings.ACTION_APPLICATION_SETTINGS));
                    }
                }, null).show();
            }
            break;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Forwarding here lets EasyPermissions call onPermissionsGranted or onPermissionsDenied
        // and rerun the annotated method for the request code.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        try {
            // parseActivityResult returns null for results that are not from the scan, so those
            // are ignored. A scan result falls into one of three cases: an app-site URL opens
            // in-app, another URL asks for confirmation, and plain text is shown in a toast.
            IntentResult scanResult = IntentIntegrator.parseActivityResult(requestCode, resultCode, intent);
            if (scanResult != null) {
                String result = scanResult.getContents();
                if (!TextUtils.isEmpty(result)) {
                    if (HtmlUtil.isUrlFromFenvatro(result)) {
                        UiHelper.gotoWebActivity(this, "", result);
                    } else if (HtmlUtil.isUrl(result)) {
                        handleUrlNotFromFenvatro(result);
                    } else {
                        ToastUtils.showTextToast("扫描结果: " + result);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void handleUrlNotFromFenvatro(final String result) {
        // Only the confirm button opens the external link; cancel does nothing beyond closing the
        // dialog.
        new DialogBundle.AlertDialog.Builder(this)
                .setTitle("温馨提示")
                .setMessage("检测到外部链接,继续访问可能存在风险,是否继续访问")
                .setNegativeButton("取消", new DialogBundle.AlertDialog.Listener() {
                    @Override
                    public void click() {
                    }
                }).setPositiveButton("确认", new DialogBundle.AlertDialog.Listener() {
            @Override
            public void click() {
                UiHelper.gotoWeb(MainActivityCopy.this, result);
            }
        }).build().show();
    }

    /**
     * 广播接收信息
     */
    private MessageReceiver mMessageReceiver;

    public class MessageReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // A missing extra yields a null nid, which TextUtils.equals treats as unequal to
            // TYPE_ACTIVITY_MENU, so the dot stays as it is.
            String action = intent.getAction();

            if ("action_jpush_from_fenvatro".equals(action)) {
                JpushEntry jpushEntry = intent.getParcelableExtra("intent_jpush_from_fenvatro");
                String nid = jpushEntry == null ? null : jpushEntry.nid;
                if (android.text.TextUtils.equals(TYPE_ACTIVITY_MENU, nid)) {
                    mView.setVisibility(View.VISIBLE);
                    mEventMessageIsShow = true;
                }
            }
        }
    }

    //设置jpush的推送tag
    private final TagAliasCallback mTagsCallback = new TagAliasCallback() {

        @Override
        public void gotResult(int code, String alias, Set<String> tags) {
            String logs;
            switch (code) {
                case 0://jpush的状态码
                    logs = "Set tag and alias success";
                    Log.e("FenvatroJpushSetTag", logs);
                    break;

                case 6002:
                    logs = "Failed to set alias and tags due to timeout. Try again after 60s.";
                    Log.e("FenvatroJpushSetTag", logs);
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

    /**
     * mHandler is the one entry point to JPushInterface.setAliasAndTags, used both for the first
     * attempt and for the 60-second retries.
     */
    private final Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case MSG_SET_TAGS:
                    Log.e("FenvatroJpushSetTag", "Set tags in handler.");
                    // The cast holds because both senders put a Set<String> in obj. The alias is
                    // passed as null and only tags are set.
                    JPushInterface.setAliasAndTags(getApplicationContext(), null, (Set<String>) msg.obj, mTagsCallback);
                    break;
                default:
                    Log.e("FenvatroJpushSetTag", "Unhandled msg - " + msg.what);
            }
        }
    };

    //获取初始化信息，欢迎页面和推送页面
    private void getInitInfo() {
        // The response lists entries by type: type 1 configures the welcome page and type 2 the
        // activity page. The results are stored for later runs and are not applied to this screen.
        String url = UrlManager.BASE_URL + "getInitInfo";
        OkAPI.get(url, null, TAG, new StrCall() {
            @Override
            public void onSuccess(String response, int id) {
                String welcomeImagePath = "";
                String welcomeWebUrl = "";
                // An isClose value of 1 means hidden, and it stays 1 unless an entry of that type
                // carries a non-empty image.
                int welcomePageIsClose = 1;

                String activityImagePath = "";
                String activityWebUrl = "";
                int activityIsClose = 1;

                try {
                    InitInfo initInfo = FastJsonUtil.myParse(response, InitInfo.class);
                    List<InitInfo.ResultBean> result = initInfo.result;
                    for (InitInfo.ResultBean resultBean : result) {
                        int type = resultBean.type;
                        String img = resultBean.img;
                        String webUrl = resultBean.url;

                        // A later entry of the same type overrides an earlier one field by field,
                        // but only with non-empty values. For example, a second type-1 entry with
                        // an empty img keeps the first image.
                        switch (type) {
                            case 1:
                                if (!(TextUtils.isEmpty(img))) {
                                    welcomePageIsClose = 0;
                                    welcomeImagePath = img;
                                }
                                if (!(TextUtils.isEmpty(webUrl))) {
                                    welcomeWebUrl = webUrl;
                                }
                                break;
                            case 2:
                                if (!(TextUtils.isEmpty(img))) {
                                    activityIsClose = 0;
                                    activityImagePath = img;
                                }
                                if (!(TextUtils.isEmpty(webUrl))) {
                                    activityWebUrl = webUrl;
                                }
                                break;
                            default:
                                break;
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    // On any parse failure, including a null result list, both pages are forced
                    // closed even if some paths were already read.
                    welcomePageIsClose = 1;
                    activityIsClose = 1;
                }

                //将最新的欢迎页和活动页信息存入sp
                SharedPreferences pushSp = getSharedPreferences("jpush_sp_name", MODE_PRIVATE);

                // The values are written together in one apply, and initWelcomePage reads them on
                // the next launch.
                pushSp.edit()
                        .putString("welcomepage_imgpath", welcomeImagePath)
                        .putString("welcomepage_linkurl", welcomeWebUrl)
                        .putInt("welcomepage_isclose", welcomePageIsClose)

                        .putString("push_activity_imgpath", activityImagePath)
                        .putString("push_activity_linkurl", activityWebUrl)
                        .putInt("push_activity_isclose", activityIsClose)
                        .apply();

                //如果开启了活动页
                if (activityIsClose == 0) {
                    EventBus.getDefault().post(new JpushEntry());
                }
            }
        });
    }

    /**
     * 显示欢迎页
     */
    private void initWelcomePage() {
        SharedPreferences pushSp = App.getPreferencesByName("jpush_sp_name");

        String imgPath = pushSp.getString("welcomepage_imgpath", "");
        mWelComeLinkUrl = pushSp.getString("welcomepage_linkurl", "");
        // A default of 1 means no overlay until a successful getInitInfo has stored an image; the
        // image is loaded even when the overlay stays hidden.
        int isClose = pushSp.getInt("welcomepage_isclose", 1);

        if (!TextUtils.isEmpty(imgPath)) {
            ImageLoaderUtils.display(App.getInstance(), mImWelcome, imgPath);
        }
        if (isClose == 1) {
            mRlWelcome.setVisibility(View.GONE);
        } else {
            mRlWelcome.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 检查版本更新
     */
    private void checkUpdate() {
        CheckUpdateManager manager = new CheckUpdateManager(this, false, true);
        // setCaller registers this activity so the manager can report a found version through
        // call().
        manager.setCaller(this);
        manager.checkUpdate();
    }
}
