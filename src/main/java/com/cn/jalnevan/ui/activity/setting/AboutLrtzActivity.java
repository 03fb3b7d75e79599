/*
 * Shows the installed version and offers links to the website, the phone dialer and an app update.
 * On start it fetches the latest version from the server and enables the update row only when that
 * version code is higher than the installed one. Tapping the row creates a CheckUpdateManager with
 * this activity as its caller; call receives a version, stores it and, once read-storage
 * permission is held, starts DownloadService with its url. EasyPermissions drives the permission
 * request: it reruns requestExternalStorage after a grant and calls onPermissionsDenied after a
 * refusal.
 */
package com.cn.jalnevan.ui.activity.setting;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.OnClick;

import com.cn.jalnevan.R;
import com.cn.jalnevan.module.base.CommonSubscriber;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.module.entity.CheckUpdate;
import com.cn.jalnevan.module.entity.fan_bean.VersionBean;
import com.cn.jalnevan.net.FanHttp.FanHttpApi;
import com.cn.jalnevan.service.DownloadService;
import com.cn.jalnevan.update.CheckUpdateManager;
import com.cn.jalnevan.util.DialogHelper;
import com.cn.jalnevan.util.NetUtil;
import com.cn.jalnevan.util.ToastUtils;
import com.cn.jalnevan.util.UiHelper;
import com.cn.jalnevan.util.UiUtils;
import com.cn.jalnevan.util.VersionUtil;
import com.cn.jalnevan.util.fan_utils.RxUtil;

import java.util.List;

import pub.devrel.easypermissions.AfterPermissionGranted;
import pub.devrel.easypermissions.EasyPermissions;

public class AboutLrtzActivity extends FBaseActivity implements CheckUpdateManager.RequestUpDataPermissions, EasyPermissions.PermissionCallbacks {

    private static final int RC_EXTERNAL_STORAGE = 4;
    @Bind(R.id.ib_title_left)
    ImageButton mIbTitleLeft;
    @Bind(R.id.tv_title_middle)
    TextView mTvTitleMiddle;
    @Bind(R.id.tv_ac_aboutlrtz_versionname)
    TextView mTvVersionName;
    @Bind(R.id.rl_ac_aboutlrtz_web)
    RelativeLayout mRlWeb;
    @Bind(R.id.rl_ac_aboutlrtz_contact)
    RelativeLayout mRlContact;
    @Bind(R.id.tv_ac_about_update)
    TextView mTvUpdate;
    @Bind(R.id.ibtn_ac_about_update)
    ImageView mIbtnUpdate;
    @Bind(R.id.rl_ac_aboutlrtz_update)
    RelativeLayout mRlUpdate;
    /**
     * Installed and server version codes, compared once when the server reply arrives.
     */
    private int mCurrentVersionCode;
    private int mNewVersionCode;
    private String mUpdateUrl;
    /**
     * Set by call before requestExternalStorage reads it, and still there when that method is
     * rerun after a grant.
     */
    private CheckUpdate.ResultBean mVersion;

    @Override
    protected int getLayout() {
        return R.layout.activity_about_lrtz;
    }

    @Override
    protected void initEventAndData() {
        mTvTitleMiddle.setText("关于懒人");
        mCurrentVersionCode = VersionUtil.getVersionCode(AboutLrtzActivity.this);
        // The row starts unclickable, so taps before the server reply, or after a reply that shows
        // no newer version, do nothing.
        mRlUpdate.setClickable(false);
        checkUpdate();
        // The update icon stays hidden unless the check finds a newer version.
        mIbtnUpdate.setVisibility(View.INVISIBLE);
        //动态获取版本名
        String versonName = VersionUtil.getVersionName(this);
        // A blank version name leaves the layout's default text in place.
        if (!TextUtils.isEmpty(versonName))
            mTvVersionName.setText(versonName);
    }

    //检查更新
    private void checkUpdate() {
        addSubscribe(FanHttpApi.Api().getUpdataVersion()
                .compose(RxUtil.rxSchedulerHelper())
                .compose(RxUtil.handleFlowableResult())
                .subscribeWith(new CommonSubscriber<VersionBean>() {
                    @Override
                    public void onNext(VersionBean data) {
                        // Example: installed 12 and server 13 makes the row clickable, turns the
                        // text red and shows the icon; server 12 or 11 switches to the isnew
                        // string in gray and hides the icon. A null payload changes nothing.
                        if (data != null) {
                            mNewVersionCode = data.versionCode;
                            mUpdateUrl = data.url;
                            if (mNewVersionCode > mCurrentVersionCode) {
                                mRlUpdate.setClickable(true);
                                mTvUpdate.setText(R.string.about_check_updata_now);
                                mTvUpdate.setTextColor(UiUtils.getColorRed());
                                mIbtnUpdate.setVisibility(View.VISIBLE);
                            } else {
                                mRlUpdate.setClickable(false);
                                mTvUpdate.setText(R.string.about_check_updata_isnew);
                                mTvUpdate.setTextColor(UiUtils.getColorGray());
                                mIbtnUpdate.setVisibility(View.INVISIBLE);
                            }
                        }
                    }
                })
        );
    }

    @OnClick({R.id.ib_title_left, R.id.rl_ac_aboutlrtz_web, R.id.rl_ac_aboutlrtz_contact, R
            .id.rl_ac_aboutlrtz_update})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ib_title_left:
                finish();
                break;
            case R.id.rl_ac_aboutlrtz_web:
                String url = "https://www.company.example";
                UiHelper.gotoWeb(this, url);
                break;
            case R.id.rl_ac_aboutlrtz_contact:
                doCall();
                break;
            case R.id.rl_ac_aboutlrtz_update:
                // The offline toast is only a notice; doUpdate runs whether or not a connection
                // exists.
                boolean connected = NetUtil.isConnected(AboutLrtzActivity.this);
                if (!connected)
                    ToastUtils.showTextToast("网络未连接,请连接网络!");
                doUpdate();
                break;
            default:
                break;
        }
    }

    private void doCall() {
        // ACTION_DIAL opens the dialer with the number filled in and does not place the call, so
        // no call permission is needed.
        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + "4000000000"));
        startActivity(intent);
    }

    private void doUpdate() {
        // Registers this activity as the caller so the manager can pass a version back through
        // call.
        CheckUpdateManager manager = new CheckUpdateManager(this, false, false);
        manager.setCaller(this);
        manager.checkUpdate();
    }

    @Override
    public void call(CheckUpdate.ResultBean version) {
        // Stored before the permission check because the annotated rerun takes no arguments and
        // must find the version in this field.
        mVersion = version;
        requestExternalStorage();
    }

    @AfterPermissionGranted(RC_EXTERNAL_STORAGE)
    public void requestExternalStorage() {
        // Only READ_EXTERNAL_STORAGE is checked and requested; when it is missing, the outcome
        // comes back through onRequestPermissionsResult.
        boolean hasPermission = EasyPermissions.hasPermissions(this, Manifest.permission.READ_EXTERNAL_STORAGE);
        if (hasPermission) {
            DownloadService.startService(AboutLrtzActivity.this, mVersion.url);
        } else {
            EasyPermissions.requestPermissions(this, "需要手机存储权限", RC_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        }
    }

    /**
     * Left empty because a grant is handled by EasyPermissions rerunning the annotated
     * requestExternalStorage.
     */
    @Override
    public void onPermissionsGranted(int requestCode, List<String> perms) {

    }

    @Override
    public void onPermissionsDenied(int requestCode, List<String> perms) {
        // The positive button opens the system application settings list; the negative button has
        // no listener.
        DialogHelper.getConfirmDialog(this, "温馨提示", "需要开启懒人投资理财对您手机的存储权限才能下载安装，是否现在开启", "去开启", "取消", false, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                startActivity(new Intent(android.provider.Settings.ACTION_APPLICATION_SETTINGS));
            }
        }, null).show();
    }

    /**
     * Without this forwarding EasyPermissions never learns the outcome, so neither the annotated
     * rerun nor the denied dialog would happen.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Forward results to EasyPermissions
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this);
    }
}
