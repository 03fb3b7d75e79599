package com.cn.jalnevan.util;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;

/**
 * 对话框辅助类: builders for the app's plain dialogs. The AlertDialog builders are returned
 * unshown, so callers can add to them before show().
 */
public class DialogHelper {

    public static AlertDialog.Builder getDialog(Context context) {
        return new AlertDialog.Builder(context);
    }

    /**
     * A message with a single 确定 button that only closes the dialog.
     */
    public static AlertDialog.Builder getMessageDialog(Context context, String message) {
        return getDialog(context).setMessage(message).setPositiveButton("确定", null);
    }

    /**
     * A null listener makes its button just close the dialog.
     */
    public static AlertDialog.Builder getConfirmDialog(Context context, String title, String message,
                                                       String positiveText, String negativeText, boolean cancelable,
                                                       DialogInterface.OnClickListener positiveListener,
                                                       DialogInterface.OnClickListener negativeListener) {
        return getDialog(context)
                .setTitle(title)
                .setMessage(message)
                .setCancelable(cancelable)
                .setPositiveButton(positiveText, positiveListener)
                .setNegativeButton(negativeText, negativeListener);
    }

    public static ProgressDialog getProgressDialog(Context context) {
        return new ProgressDialog(context);
    }

    /**
     * An indeterminate wait dialog that a touch outside does not close.
     */
    public static ProgressDialog getWaitDialog(Activity activity, String message) {
        ProgressDialog dialog = getProgressDialog(activity);
        dialog.setIndeterminate(true);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setMessage(message);
        return dialog;
    }
}
