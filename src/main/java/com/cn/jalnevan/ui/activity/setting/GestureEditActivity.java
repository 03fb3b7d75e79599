package com.cn.jalnevan.ui.activity.setting;

import android.view.animation.AnimationUtils;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.cn.jalnevan.R;
import com.cn.jalnevan.bus.GestureEvent;
import com.cn.jalnevan.common.Constant;
import com.cn.jalnevan.module.base.FBaseActivity;
import com.cn.jalnevan.util.ToastUtils;
import com.cn.jalnevan.widget.GestureContentView;
import com.cn.jalnevan.widget.GestureDrawline;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 设置手势密码: the pattern is drawn twice; when both match it is saved in the "gesture"
 * preferences that GestureVerifyActivity reads, and a GestureEvent is posted.
 */
public class GestureEditActivity extends FBaseActivity {

    /** Fewer points than this are refused. */
    private static final int MIN_POINTS = 4;

    private TextView mTextTip;
    private GestureContentView mGestureContentView;
    /** The first drawing, or null while waiting for it. */
    private String mFirstCode;

    @Override
    protected int getLayout() {
        return R.layout.activity_gesture_edit;
    }

    @Override
    protected void initEventAndData() {
        mTextTip = (TextView) findViewById(R.id.text_tip);
        FrameLayout container = (FrameLayout) findViewById(R.id.gesture_container);
        mGestureContentView = new GestureContentView(this, false, "", new GestureDrawline.GestureCallBack() {
            @Override
            public void onGestureCodeInput(String inputCode) {
                onCodeInput(inputCode);
            }

            @Override
            public void checkedSuccess() {
            }

            @Override
            public void checkedFail() {
            }
        });
        mGestureContentView.setParentView(container);
    }

    private void onCodeInput(String code) {
        if (code.length() < MIN_POINTS) {
            showError(R.string.screens_gesture_too_short);
            return;
        }
        if (mFirstCode == null) {
            mFirstCode = code;
            mTextTip.setTextColor(getResources().getColor(R.color.white));
            mTextTip.setText(R.string.screens_gesture_again);
            mGestureContentView.clearDrawlineState(0L);
            return;
        }
        if (!mFirstCode.equals(code)) {
            mFirstCode = null;
            showError(R.string.screens_gesture_mismatch);
            return;
        }
        getSharedPreferences("gesture", MODE_PRIVATE).edit()
                .putString(Constant.POINT_GESTURE, code)
                .putBoolean(Constant.GESTURE_IS_SET, true)
                .apply();
        ToastUtils.showTextToast(getString(R.string.screens_gesture_success));
        // gestureEvent below closes this screen when the event arrives.
        EventBus.getDefault().post(new GestureEvent());
    }

    private void showError(int textRes) {
        mGestureContentView.clearDrawlineState(900L);
        mTextTip.setTextColor(getResources().getColor(R.color.error));
        mTextTip.setText(textRes);
        mTextTip.startAnimation(AnimationUtils.loadAnimation(this, R.anim.shake));
    }

    /**
     * Any GestureEvent (this screen's own after saving, or a login clearing the gesture) closes
     * the screen.
     */
    @Subscribe
    public void gestureEvent(GestureEvent gestureEvent) {
        finish();
    }
}
