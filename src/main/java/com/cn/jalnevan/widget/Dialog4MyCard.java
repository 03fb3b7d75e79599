/*
 * Builds a one-button notice dialog. The nested AlertDialog's Builder stores the title, an
 * optional title colour, the message, an optional message size and gravity, and the button text
 * and listener. build() inflates dialog_my_card_alert and applies only the options that were set,
 * so the layout's own styling stays otherwise. The dialog widens itself each time show() runs, and
 * the button closes it before notifying the caller.
 */
package com.cn.jalnevan.widget;

import android.app.Dialog;
import android.content.Context;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.cn.jalnevan.R;

/**
 * Holds the bank-card notice dialog, {@link AlertDialog}: a coloured title bar, a long message
 * whose size and gravity can be set, and one button.
 */
public class Dialog4MyCard {

    /**
     * Private constructor: the class only holds AlertDialog and is never instantiated.
     */
    private Dialog4MyCard() {
    }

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
            // Width is applied after super.show() and is 85% of the screen in pixels; e.g. a
            // screen 1080 px wide gives 918 px.
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.85f);
            getWindow().setAttributes(lp);
        }

        public static class Builder {
            private Context mContext;
            private String mTitle;
            /**
             * Integer rather than int, so null can mean no colour was set and the layout's colour
             * stays.
             */
            private Integer mTitleColor;
            private String mMessage;
            /**
             * 0, the default, keeps the layout's text size; only positive values are applied, as
             * sp.
             */
            private int mMessageSize;
            /**
             * Null keeps the layout's gravity.
             */
            private Integer mMessageGravity;
            private String mNegativeText;
            private Listener mNegativeListener;

            public Builder(Context context) {
                mContext = context;
            }

            public Builder setTitle(String title) {
                mTitle = title;
                return this;
            }

            public Builder setTitleColor(int color) {
                mTitleColor = color;
                return this;
            }

            public Builder setMessage(String message) {
                mMessage = message;
                return this;
            }

            /**
             * @param size text size in sp
             */
            public Builder setMessageSize(int size) {
                mMessageSize = size;
                return this;
            }

            public Builder setMessageGravity(int gravity) {
                mMessageGravity = gravity;
                return this;
            }

            public Builder setNegativeButton(String text, Listener listener) {
                mNegativeText = text;
                mNegativeListener = listener;
                return this;
            }

            public AlertDialog build() {
                final AlertDialog dialog = new AlertDialog(mContext);
                View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_my_card_alert, null);
                TextView title = (TextView) view.findViewById(R.id.tv_dialog_my_card_title);
                title.setText(mTitle);
                if (mTitleColor != null) {
                    title.setTextColor(mTitleColor);
                }
                TextView message = (TextView) view.findViewById(R.id.tv_dialog_my_card_message);
                message.setText(mMessage);
                if (mMessageSize > 0) {
                    message.setTextSize(TypedValue.COMPLEX_UNIT_SP, mMessageSize);
                }
                if (mMessageGravity != null) {
                    message.setGravity(mMessageGravity);
                }
                TextView button = (TextView) view.findViewById(R.id.tv_dialog_my_card_negative);
                // The button is always shown; a null text leaves it empty rather than hiding it.
                button.setText(mNegativeText);
                button.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Dismissing before the callback means the listener runs with the dialog
                        // already closing, and a null listener makes the button a plain close
                        // button.
                        dialog.dismiss();
                        if (mNegativeListener != null) {
                            mNegativeListener.click();
                        }
                    }
                });
                dialog.setContentView(view);
                // No cancelable setting is made here, so back and outside-touch behaviour come
                // from Dialog and the WidgetsDialog style.
                return dialog;
            }
        }
    }
}
