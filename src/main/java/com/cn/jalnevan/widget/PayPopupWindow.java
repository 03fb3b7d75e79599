/*
 * Builds a focusable bottom popup with a password field and confirm and cancel buttons. Confirm
 * checks the entry length, copies the caller's params, adds the password and posts them to the
 * transfer endpoint through OkAPI. The button stays disabled while the request runs. On success
 * the popup closes, and the reply's "result" field picks the next step: a non-empty value opens a
 * page with it and finishes the activity, while an empty one shows a toast and posts a
 * SuccseeEvent on the default EventBus.
 */
package com.cn.jalnevan.widget;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.PopupWindow;

import com.cn.jalnevan.R;
import com.cn.jalnevan.bus.SuccseeEvent;
import com.cn.jalnevan.net.okhttp.OkAPI;
import com.cn.jalnevan.net.okhttp.StrCall;
import com.cn.jalnevan.util.JsonUtils;
import com.cn.jalnevan.util.ToastUtils;
import com.cn.jalnevan.util.UiHelper;

import org.greenrobot.eventbus.EventBus;

import java.util.HashMap;

/**
 * Bottom popup that asks for the 6-digit quick-invest password and submits the purchase with it.
 * The purchase params come from the caller; the password is sent as "payPassword".
 */
public class PayPopupWindow extends PopupWindow {

    private static final String TAG = "PayPopupWindow";
    private static final String URL = "umpProjectTransfer";

    public PayPopupWindow(final Activity activity, final HashMap<String, String> params) {
        // The final true makes the popup focusable, so its EditText can receive keyboard input.
        super(LayoutInflater.from(activity).inflate(R.layout.pay_popup, null),
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        setOutsideTouchable(true);
        // Resizing lets the soft keyboard push the popup up instead of covering the field.
        setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);

        View view = getContentView();
        final EditText edtPsd = (EditText) view.findViewById(R.id.edt_pay_popup_psd);
        final View btnConfirm = view.findViewById(R.id.btn_pay_popup_confirm);
        view.findViewById(R.id.btn_pay_popup_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        btnConfirm.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String psd = edtPsd.getText().toString().trim();
                // Only the length is checked here, after trimming spaces at both ends. Any
                // six-character entry is sent on.
                if (psd.length() != 6) {
                    ToastUtils.showTextToast(activity.getString(R.string.widgets_pay_psd_error));
                    return;
                }
                // Working on a copy leaves the caller's map unchanged, and each confirm puts its
                // own password into a fresh map.
                HashMap<String, String> payParams = new HashMap<>(params);
                payParams.put("payPassword", psd);
                // Disabled to block repeated submits while the request is in flight.
                btnConfirm.setEnabled(false);
                OkAPI.post(URL, payParams, TAG, new StrCall() {
                    @Override
                    public void onAfter(int id) {
                        super.onAfter(id);
                        // The button comes back in onAfter rather than in onSuccess, so
                        // re-enabling does not depend on a successful reply.
                        btnConfirm.setEnabled(true);
                    }

                    @Override
                    public void onSuccess(String response, int id) {
                        // Dismissed before the branch, so the popup is gone on both paths.
                        dismiss();
                        String result = JsonUtils.getJSONObjectKeyVal(response, "result");
                        // TextUtils.isEmpty is true for both null and "", so either one takes the
                        // toast branch.
                        if (!TextUtils.isEmpty(result)) {
                            // The server wants the payment finished on its page.
                            UiHelper.gotoUmpActivity(activity, result);
                            // The current activity is closed after the new page is started, so it
                            // is not left underneath it.
                            activity.finish();
                        } else {
                            ToastUtils.showTextToast(activity.getString(R.string.widgets_pay_success));
                            // Posted only on the toast branch; the page-opening branch sends no
                            // event.
                            EventBus.getDefault().post(new SuccseeEvent());
                        }
                    }
                });
            }
        });
    }
}
