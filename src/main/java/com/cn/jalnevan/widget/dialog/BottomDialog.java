/*
 * Bottom-sheet style dialog fragment, configured through chained setters and shown with show().
 * create stores the FragmentManager that show uses. onCreateView applies the outside-cancel flag,
 * inflates the layout from setLayoutRes and passes it to the ViewListener. onStart reshapes the
 * window to full width at the bottom with the chosen dim. The setters must run before show,
 * because the values are read when the view and window are built.
 */
package com.cn.jalnevan.widget.dialog;

import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentManager;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

/**
 * Dialog fragment pinned to the bottom of the screen, full width. Its content comes from
 * setLayoutRes and is handed to the ViewListener once inflated.
 */
public class BottomDialog extends DialogFragment {

    public interface ViewListener {
        void bindView(View v);
    }

    private FragmentManager mFragmentManager;
    private ViewListener mViewListener;
    private int mLayoutRes;
    /**
     * How dark the screen behind the dialog gets, from 0 (no dimming) to 1; 0.2 is a light shade.
     */
    private float mDimAmount = 0.2f;
    private boolean mCancelOutside = true;
    private String mTag = "BottomDialog";

    /**
     * The only place mFragmentManager is set; show() depends on it.
     */
    public static BottomDialog create(FragmentManager manager) {
        BottomDialog dialog = new BottomDialog();
        dialog.mFragmentManager = manager;
        return dialog;
    }

    public BottomDialog setViewListener(ViewListener listener) {
        mViewListener = listener;
        return this;
    }

    public BottomDialog setLayoutRes(int layoutRes) {
        mLayoutRes = layoutRes;
        return this;
    }

    public BottomDialog setDimAmount(float dimAmount) {
        mDimAmount = dimAmount;
        return this;
    }

    public BottomDialog setCancelOutside(boolean cancelOutside) {
        mCancelOutside = cancelOutside;
        return this;
    }

    public BottomDialog setTag(String tag) {
        mTag = tag;
        return this;
    }

    public void show() {
        show(mFragmentManager, mTag);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Removes the dialog's title bar; theme 0 keeps the default theme.
        setStyle(STYLE_NO_TITLE, 0);
    }

    /**
     * Callers dismiss after every reply, also when the dialog was already closed or never shown.
     */
    @Override
    public void dismiss() {
        // isAdded is false before show and after removal, and in those cases this call does
        // nothing.
        if (isAdded()) {
            super.dismiss();
        }
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // getDialog() already exists here because the fragment is shown as a dialog.
        getDialog().setCanceledOnTouchOutside(mCancelOutside);
        // mLayoutRes must be set before show; the view is not attached here, since the dialog
        // window hosts it.
        View v = inflater.inflate(mLayoutRes, container, false);
        if (mViewListener != null) {
            // Runs every time the view is created, so bindings made in bindView see the fresh
            // views.
            mViewListener.bindView(v);
        }
        return v;
    }

    @Override
    public void onStart() {
        super.onStart();
        Window window = getDialog().getWindow();
        // Without a window, the default size and position stay in place.
        if (window == null) {
            return;
        }
        // Transparent, so only the layout's own background shows and no default frame appears
        // around it.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        WindowManager.LayoutParams params = window.getAttributes();
        params.dimAmount = mDimAmount;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        // Together with MATCH_PARENT width, this pins the dialog to the bottom edge of the screen.
        params.gravity = Gravity.BOTTOM;
        window.setAttributes(params);
        // Resizing keeps input fields in the dialog above the soft keyboard.
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE);
    }
}
