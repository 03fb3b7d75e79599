/*
 * Builds the simple confirm dialog. The nested AlertDialog's Builder stores the title, message,
 * cancelability and up to two button texts with listeners. build() inflates dialog_bundle_alert,
 * hides the parts that were not set and wires both buttons through one shared helper. The divider
 * between the buttons is shown only when both buttons exist, and the dialog widens to 80% of the
 * screen each time show() runs.
 */
package com.cn.jalnevan.widget;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cn.jalnevan.R;

/**
 * Holds the app's simple confirm dialog, {@link AlertDialog}.
 */
public class DialogBundle {

    /**
     * Only a holder for AlertDialog; never instantiated.
     */
    private DialogBundle() {
    }

    /**
     * Title, optional message and up to two buttons. Each button dismisses the dialog and then runs
     * its listener.
     */
    public static class AlertDialog extends Dialog {

        public interface Listener {
            void click();
        }

        private AlertDialog(Context context) {
            super(context, R.style.WidgetsDialog);
        }

        @Override
        public void show() {
            super.show();
            // Width is applied after super.show(); e.g. a screen 720 px wide gives (int) 576.0 =
            // 576 px.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
            getWindow().setAttributes(lp);
        }

        public static class Builder {
            private Context mContext;
            private String mTitle;
            private String mMessage;
            /**
             * True by default; build() uses this one flag for both the back key and touches
             * outside the dialog.
             */
            private boolean mCancelable = true;
            private String mNegativeText;
            private String mPositiveText;
            private Listener mNegativeListener;
            private Listener mPositiveListener;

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

            public Builder setCancelable(boolean cancelable) {
                mCancelable = cancelable;
                return this;
            }

            public Builder setNegativeButton(String text, Listener listener) {
                mNegativeText = text;
                mNegativeListener = listener;
                return this;
            }

            public Builder setPositiveButton(String text, Listener listener) {
                mPositiveText = text;
                mPositiveListener = listener;
                return this;
            }

            public AlertDialog build() {
                // Each build() makes a new dialog and inflates new views, so one Builder can
                // produce several dialogs.
                AlertDialog dialog = new AlertDialog(mContext);
                View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_bundle_alert, null);
                ((TextView) view.findViewById(R.id.tv_dialog_bundle_title)).setText(mTitle);
                TextView message = (TextView) view.findViewById(R.id.tv_dialog_bundle_message);
                message.setText(mMessage);
                // A null or empty message hides its view, leaving a title-only dialog.
                message.setVisibility(TextUtils.isEmpty(mMessage) ? View.GONE : View.VISIBLE);
                bindButton(dialog, (TextView) view.findViewById(R.id.tv_dialog_bundle_negative),
                        mNegativeText, mNegativeListener);
                bindButton(dialog, (TextView) view.findViewById(R.id.tv_dialog_bundle_positive),
                        mPositiveText, mPositiveListener);
                // The divider is hidden unless both buttons were set; e.g. when only
                // setPositiveButton was called, mNegativeText is null and the divider goes.
                if (mNegativeText == null || mPositiveText == null) {
                    view.findViewById(R.id.v_dialog_bundle_divider).setVisibility(View.GONE);
                }
                dialog.setContentView(view);
                dialog.setCancelable(mCancelable);
                dialog.setCanceledOnTouchOutside(mCancelable);
                return dialog;
            }

            private void bindButton(final AlertDialog dialog, TextView button, String text,
                                    final Listener listener) {
                // Null text hides the button; an empty string still shows one.
                if (text == null) {
                    button.setVisibility(View.GONE);
                    return;
                }
                button.setText(text);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismiss runs first, so the listener never needs to close the dialog
                        // itself, and a null listener still closes it.
                        dialog.dismiss();
                        if (listener != null) {
                            listener.click();
                        }
                    }
                });
            }
        }
    }
}
