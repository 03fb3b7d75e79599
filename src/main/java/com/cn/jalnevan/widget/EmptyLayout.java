/*
 * Overlay view that switches among loading, error, no-data and hidden states through setErrorType.
 * That one call sets four things together: its own visibility, the progress bar, the message text
 * and whether the view is clickable. The constructor inflates the child layout, looks up the bar
 * and the text, and then enters the loading state, so a new instance shows the spinner until a
 * caller changes the type.
 */
package com.cn.jalnevan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cn.jalnevan.R;

/**
 * Covers a list while it loads, failed or is empty. Taps reach the click listener only in the
 * error and no-data states, so callers can retry from there.
 */
public class EmptyLayout extends LinearLayout {

    /**
     * Codes for setErrorType. A value outside these four keeps the view visible and shows the
     * loading text without the spinner, and the view is not clickable.
     */
    public static final int NETWORK_ERROR = 1;
    public static final int NETWORK_LOADING = 2;
    public static final int NODATA = 3;
    public static final int HIDE_LAYOUT = 4;

    private ProgressBar mProgressBar;
    private TextView mTvText;

    public EmptyLayout(Context context) {
        this(context, null);
    }

    public EmptyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setGravity(Gravity.CENTER);
        setBackgroundResource(R.color.background);
        // Attaches the inflated children to this layout, so the findViewById calls below must come
        // after it.
        LayoutInflater.from(context).inflate(R.layout.empty_layout, this, true);
        mProgressBar = (ProgressBar) findViewById(R.id.pb_empty_layout_loading);
        mTvText = (TextView) findViewById(R.id.tv_empty_layout_text);
        setErrorType(NETWORK_LOADING);
    }

    public void setErrorType(int type) {
        setVisibility(type == HIDE_LAYOUT ? View.GONE : View.VISIBLE);
        mProgressBar.setVisibility(type == NETWORK_LOADING ? View.VISIBLE : View.GONE);
        switch (type) {
            case NETWORK_ERROR:
                mTvText.setText(R.string.widgets_empty_error);
                break;
            case NODATA:
                mTvText.setText(R.string.widgets_empty_nodata);
                break;
            // NETWORK_LOADING and HIDE_LAYOUT both land here. The spinner still appears only for
            // NETWORK_LOADING, because the line above sets it.
            default:
                mTvText.setText(R.string.loading);
                break;
        }
        // setOnClickListener turns clickable on, so this line decides the flag only if
        // setErrorType runs after the listener is set.
        setClickable(type == NETWORK_ERROR || type == NODATA);
    }
}
