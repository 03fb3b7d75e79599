/*
 * Builds a two-button message dialog. The Builder collects texts, listeners and cancelability, and
 * create() inflates dialog_custom, fills the title and message, and wires each button. A click
 * either hands the dialog and its DialogInterface button id to the caller's listener or simply
 * dismisses. create() does not call setWindowSize(), so the width comes from the WidgetsDialog
 * style and layout until the caller invokes it once the window exists.
 */
package com.cn.jalnevan.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.cn.jalnevan.R;

/**
 * Two-button message dialog (title, message, negative and positive buttons) built by its Builder.
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context) {
        super(context, R.style.WidgetsDialog);
    }

    /**
     * Sizes the window to 80% of the screen width and centres it. Call after create().
     */
    public void setWindowSize() {
        Window window = getWindow();
        // Without a window there is nothing to size, so the call does nothing.
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams lp = window.getAttributes();
        // Width is 80% of the screen in pixels; e.g. a screen 1080 px wide gives (int) 864.0 = 864
        // px.
        lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
        lp.gravity = Gravity.CENTER;
        window.setAttributes(lp);
    }

    public static class Builder {
        private Context mContext;
        private String mTitle;
        private String mMessage;
        private String mPositiveText;
        private String mNegativeText;
        private OnClickListener mPositiveListener;
        private OnClickListener mNegativeListener;
        /**
         * Dialogs close on back or an outside touch unless setCancelable(false) is called;
         * create() applies this one flag to both.
         */
        private boolean mCancelable = true;

        public Builder(Context context) {
            mContext = context;
        }

        public Builder setTitle(String title) {
            mTitle = title;
            return this;
        }

        public Builder setMessage(String message) {
            mMessage = message;
            return this;
        }

        public Builder setPositiveButton(String text, OnClickListener listener) {
            mPositiveText = text;
            mPositiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(String text, OnClickListener listener) {
            mNegativeText = text;
            mNegativeListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            mCancelable = cancelable;
            return this;
        }

        public CustomDialog create() {
            // Each create() makes a new dialog and inflates new views, so one Builder can produce
            // several independent dialogs.
            final CustomDialog dialog = new CustomDialog(mContext);
            View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_custom, null);
            TextView title = (TextView) view.findViewById(R.id.tv_dialog_custom_title);
            TextView message = (TextView) view.findViewById(R.id.tv_dialog_custom_message);
            title.setText(mTitle);
            // A null or empty title hides the title view, so a message-only dialog has no blank
            // header.
            title.setVisibility(TextUtils.isEmpty(mTitle) ? View.GONE : View.VISIBLE);
            message.setText(mMessage);
            bindButton(dialog, (TextView) view.findViewById(R.id.tv_dialog_custom_positive),
                    mPositiveText, mPositiveListener, DialogInterface.BUTTON_POSITIVE);
            bindButton(dialog, (TextView) view.findViewById(R.id.tv_dialog_custom_negative),
                    mNegativeText, mNegativeListener, DialogInterface.BUTTON_NEGATIVE);
            dialog.setContentView(view);
            dialog.setCancelable(mCancelable);
            dialog.setCanceledOnTouchOutside(mCancelable);
            return dialog;
        }

        private void bindButton(final CustomDialog dialog, TextView button, String text,
                                final OnClickListener listener, final int which) {
            // Null text means the button was never set, and it is hidden; an empty string still
            // shows an empty button.
            if (text == null) {
                button.setVisibility(View.GONE);
                return;
            }
            button.setText(text);
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // With a listener the dialog stays open unless the listener dismisses it;
                    // without one, a click just closes it.
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
