/*
 * Asks the server for the latest version, compares its version code with the installed one and,
 * when the server's is newer, shows an update dialog whose confirm button hands the server's
 * result to the caller set with setCaller. A progress dialog wraps the request, and the failure
 * and up-to-date messages appear only when the manager was built with isShowDialog. A version the
 * user postponed is stored under the key last_version_from_server and suppresses the prompt on
 * later checks from the main screen unless the update is forced or a newer one arrives.
 */
package com.cn.jalnevan.update;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;

import com.cn.jalnevan.common.App;
import com.cn.jalnevan.module.entity.CheckUpdate;
import com.cn.jalnevan.net.okhttp.OkAPI;
import com.cn.jalnevan.net.okhttp.StrCall;
import com.cn.jalnevan.net.okhttp.UrlManager;
import com.cn.jalnevan.util.DialogHelper;
import com.cn.jalnevan.util.FastJsonUtil;
import com.cn.jalnevan.util.VersionUtil;
import com.cn.jalnevan.widget.CustomDialog;

import okhttp3.Call;
import okhttp3.Request;

/**
 * 检查更新
 */

public class CheckUpdateManager {
    private Context mContext;
    private ProgressDialog mWaitDialog;
    private boolean mIsShowDialog;
    /**
     * False lets the prompt reappear for a version the user already postponed, as a manual check
     * would need.
     */
    private boolean mIsFromMain;
    /**
     * Must be set via setCaller before the user taps the confirm button, because that handler
     * calls it directly.
     */
    private RequestUpDataPermissions mCaller;

    public CheckUpdateManager(Context context, boolean isShowDialog) {
        // Defaults to treating the check as coming from the main screen, so postponed versions
        // stay quiet.
        this(context, isShowDialog, true);
    }

    /**
     * 自动更新 弹框
     * @param context   上下文环境
     * @param isShowDialog     是否显示 进度条和失败消息弹框
     */
    public CheckUpdateManager(Context context, boolean isShowDialog, boolean isFromMain) {
        mContext = context;
        mIsShowDialog = isShowDialog;
        mIsFromMain = isFromMain;
        // The wait dialog exists only in this mode, and each callback below checks the same flag
        // before touching it.
        if (mIsShowDialog) {
            mWaitDialog = DialogHelper.getProgressDialog(mContext);
            mWaitDialog.setMessage("检查更新中...");
            mWaitDialog.setCancelable(false);
            mWaitDialog.setCanceledOnTouchOutside(false);
        }
    }

    public void checkUpdate() {
        String url = UrlManager.BASE_URL + "checkUpdate";
        OkAPI.get(url, null, "checkUpdate", new StrCall() {
            @Override
            public void onBefore(Request request, int id) {
                super.onBefore(request, id);
                if (mIsShowDialog) {
                    mWaitDialog.show();
                }
            }

            @Override
            public void onAfter(int id) {
                super.onAfter(id);
                if (mIsShowDialog) {
                    if (mWaitDialog != null) {
                        mWaitDialog.dismiss();
                    }
                }
            }

            @Override
            public void onSuccess(String s, int id) {
                // 先解析实体类
                CheckUpdate update = FastJsonUtil.myParse(s, CheckUpdate.class);
                final CheckUpdate.ResultBean resultBean = update.result;
                final int newVersionCode = resultBean.versionCode;
                final String downloadUrl = resultBean.url;
                String message = resultBean.message;
                final int isForce = resultBean.isForce;

                // A response without a download URL ends here with no dialog of any kind.
                if (!TextUtils.isEmpty(downloadUrl)) {
                    if (TextUtils.isEmpty(message)) {
                        message = "";
                    }

                    int oldVersionCode = VersionUtil.getVersionCode(mContext);
                    int lastVersion = App.get("last_version_from_server", 0);

                    // 用户选择了稍后更新时，每次进入主界面时，再判断是否需要更新时做个判断，除非是强制更新
                    if (lastVersion < newVersionCode || !mIsFromMain || isForce != 0) {
                        if (newVersionCode > oldVersionCode) {
                            CustomDialog.Builder builder = new CustomDialog.Builder(mContext);
                            builder.setMessage(message);
                            builder.setTitle("发现新版本");
                            builder.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
                                public void onClick(DialogInterface dialog, int which) {
                                    dialog.dismiss();
                                    // 回调请求存储权限
                                    mCaller.call(resultBean);
                                }
                            });
                            // A non-forced update offers postponing, which records the server's
                            // code so the check above skips it next time; a forced update drops
                            // that button and makes the dialog non-cancelable, leaving only the
                            // confirm path.
                            if (isForce == 0) {
                                builder.setNegativeButton("稍后更新", new DialogInterface.OnClickListener() {
                                    public void onClick(DialogInterface dialog, int which) {
                                        App.save("last_version_from_server", newVersionCode);
                                        dialog.dismiss();
                                    }
                                });
                            } else {
                                builder.setCancelable(false);
                            }
                            CustomDialog customDialog = builder.create();
                            customDialog.setWindowSize();
                            customDialog.show();
                        } else {
                            // Only a check built with dialogs reports that nothing newer exists.
                            if (mIsShowDialog) {
                                DialogHelper.getMessageDialog(mContext, "已经是新版本了").show();
                            }
                        }
                    }
                }
            }

            @Override
            public void onError(Call call, Exception e, int id) {
                super.onError(call, e, id);
                if (mIsShowDialog) {
                    DialogHelper.getMessageDialog(mContext, "网络异常，无法获取新版本信息").show();
                }
            }
        });
    }

    public interface RequestUpDataPermissions {
        void call(CheckUpdate.ResultBean resultBean);
    }

    public void setCaller(RequestUpDataPermissions caller) {
        mCaller = caller;
    }

}
