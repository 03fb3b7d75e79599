/*
 * Draws a 3x3 pattern pad and turns one finger stroke into a digit string. onTouchEvent maps each
 * touch position to a point index through pointAt, and select adds that index, also filling a
 * skipped middle point. On lift, onPatternDone builds the code and either hands it to the callback
 * or compares it with the stored password. Touch handling and onDraw share mSelected, mError and
 * mDrawing, so the pad repaints from that state after every event. After a result, the owner calls
 * clearDrawlineState, which locks input until a posted task resets the pad.
 */
package com.cn.jalnevan.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.MotionEvent;
import android.view.View;

import com.cn.jalnevan.R;

import java.util.ArrayList;
import java.util.List;

/**
 * Square 3x3 gesture pad. Points are numbered 1 to 9 row by row; the drawn pattern is the string
 * of their numbers in order, e.g. "1235". In verify mode the pattern is compared with the
 * password, otherwise it is handed to onGestureCodeInput.
 */
public class GestureDrawline extends View {

    /**
     * Called from onPatternDone when the finger lifts, and only if at least one point was
     * selected. In verify mode exactly one of checkedSuccess or checkedFail is called; otherwise
     * only onGestureCodeInput is.
     */
    public interface GestureCallBack {
        /**
         * The pattern just drawn (only when not verifying).
         */
        void onGestureCodeInput(String inputCode);

        void checkedSuccess();

        void checkedFail();
    }

    private final boolean mIsVerify;
    private final String mPassWord;
    private final GestureCallBack mCallBack;
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final int mNormalColor;
    private final int mSelectedColor;
    private final int mErrorColor;
    /** Selected points as indexes 0..8, in drawing order. */
    private final List<Integer> mSelected = new ArrayList<>();
    /**
     * True from a down event until up or cancel. Move events are ignored while it is false, and
     * onDraw uses it to draw the line that trails the finger.
     */
    private boolean mDrawing;
    /**
     * Set by a failed check. It switches the selection and the lines to the error colour until
     * reset clears it.
     */
    private boolean mError;
    /** True while a delayed clear is pending; input is ignored meanwhile. */
    private boolean mLocked;
    /**
     * The last touch position, kept only so onDraw can run the trailing line from the last point
     * to the finger.
     */
    private float mTouchX;
    private float mTouchY;

    /**
     * Resets the pad first and unlocks input only afterwards, so no touch lands on a half-cleared
     * pattern.
     */
    private final Runnable mClearTask = new Runnable() {
        @Override
        public void run() {
            reset();
            mLocked = false;
        }
    };

    public GestureDrawline(Context context, boolean isVerify, String passWord, GestureCallBack callBack) {
        super(context);
        mIsVerify = isVerify;
        mPassWord = passWord;
        mCallBack = callBack;
        mNormalColor = context.getResources().getColor(R.color.gray_light);
        mSelectedColor = context.getResources().getColor(R.color.new_blue);
        mErrorColor = context.getResources().getColor(R.color.main_red);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The side is the width, capped by the height when the parent gives a height bound. For
        // example, width 1080 with an at-most height of 800 gives 800x800. An unspecified height,
        // as inside a scroll view, gives 1080x1080.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int side = width;
        if (MeasureSpec.getMode(heightMeasureSpec) != MeasureSpec.UNSPECIFIED) {
            side = Math.min(width, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(side, side);
    }

    private float centerX(int index) {
        // Column centres lie at 1/6, 3/6 and 5/6 of the width. With width 600, index 5 is in
        // column 2, so its centre is 600*5/6 = 500.
        return getWidth() * (1 + 2 * (index % 3)) / 6f;
    }

    private float centerY(int index) {
        // Same scheme for rows: index 5 is in row 1, so its centre is at half the height.
        return getHeight() * (1 + 2 * (index / 3)) / 6f;
    }

    private float radius() {
        // With width 600 the radius is 60 while centres are 200 apart, so the circles never
        // overlap.
        return getWidth() / 10f;
    }

    private int pointAt(float x, float y) {
        // The hit area is 1.2 radii, which is 72 at width 600. That is less than half the 200
        // spacing, so at most one point can match and the loop may stop at the first one.
        float r = radius() * 1.2f;
        for (int i = 0; i < 9; i++) {
            float dx = x - centerX(i);
            float dy = y - centerY(i);
            if (dx * dx + dy * dy <= r * r) {
                return i;
            }
        }
        // Returned when the touch is between points; select ignores -1.
        return -1;
    }

    private void select(int index) {
        // Each point counts once, so passing over a chosen point again adds nothing.
        if (index < 0 || mSelected.contains(index)) {
            return;
        }
        if (!mSelected.isEmpty()) {
            // A straight line over a middle point (e.g. 1 to 3) takes that point as well.
            int last = mSelected.get(mSelected.size() - 1);
            // Both sums are even only when the two points have the same row parity and the same
            // column parity, which means one point lies exactly between them. For last 0 and index
            // 8, row = 2 and col = 2, so middle = 1*3+1 = 4. For last 0 and index 5, row = 1,
            // which is odd, so nothing is added.
            int row = last / 3 + index / 3;
            int col = last % 3 + index % 3;
            if (row % 2 == 0 && col % 2 == 0) {
                int middle = row / 2 * 3 + col / 2;
                // A middle point that is already chosen is not added again; the line simply passes
                // over it.
                if (!mSelected.contains(middle)) {
                    mSelected.add(middle);
                }
            }
        }
        // Added after the middle point, so the code follows the order the stroke passed through
        // the points.
        mSelected.add(index);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // While a clear is pending, touches are consumed but change nothing.
        if (mLocked) {
            return true;
        }
        mTouchX = event.getX();
        mTouchY = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Each stroke starts from an empty pattern and clears any error colour left from
                // the last one.
                reset();
                mDrawing = true;
                select(pointAt(mTouchX, mTouchY));
                break;
            case MotionEvent.ACTION_MOVE:
                if (mDrawing) {
                    select(pointAt(mTouchX, mTouchY));
                }
                break;
            case MotionEvent.ACTION_UP:
            // A cancel ends the stroke like a lift, so a cancelled stroke is still checked or
            // reported.
            case MotionEvent.ACTION_CANCEL:
                if (mDrawing) {
                    mDrawing = false;
                    onPatternDone();
                }
                break;
        }
        invalidate();
        // Returning true for every event, including ACTION_DOWN, keeps the rest of the gesture
        // coming to this view.
        return true;
    }

    private void onPatternDone() {
        // A tap that misses every point selects nothing and sends no callback.
        if (mSelected.isEmpty()) {
            return;
        }
        StringBuilder code = new StringBuilder();
        for (int index : mSelected) {
            // Index 0..8 becomes digit 1..9, so indexes 0, 1, 2, 5 give "1236".
            code.append(index + 1);
        }
        if (!mIsVerify) {
            mCallBack.onGestureCodeInput(code.toString());
        } else if (code.toString().equals(mPassWord)) {
            mCallBack.checkedSuccess();
        } else {
            // Stays set until reset, so the pad keeps the error colour until the next down event
            // or a pending clear runs.
            mError = true;
            mCallBack.checkedFail();
        }
    }

    /**
     * Clears the drawn pattern after delayMillis; touches are ignored until then.
     */
    public void clearDrawlineState(long delayMillis) {
        mLocked = true;
        // Removing first means only the latest delay counts when clearDrawlineState is called
        // again.
        removeCallbacks(mClearTask);
        postDelayed(mClearTask, delayMillis);
    }

    private void reset() {
        mSelected.clear();
        mDrawing = false;
        mError = false;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float r = radius();
        int activeColor = mError ? mErrorColor : mSelectedColor;
        // Rings are stroked at a twelfth of the radius and lines at an eighth, so both scale with
        // the pad size.
        mPaint.setStrokeWidth(r / 12f);
        for (int i = 0; i < 9; i++) {
            boolean selected = mSelected.contains(i);
            mPaint.setColor(selected ? activeColor : mNormalColor);
            mPaint.setStyle(Paint.Style.STROKE);
            canvas.drawCircle(centerX(i), centerY(i), r, mPaint);
            if (selected) {
                mPaint.setStyle(Paint.Style.FILL);
                canvas.drawCircle(centerX(i), centerY(i), r / 3f, mPaint);
            }
        }
        mPaint.setColor(activeColor);
        mPaint.setStrokeWidth(r / 8f);
        for (int i = 1; i < mSelected.size(); i++) {
            int a = mSelected.get(i - 1);
            int b = mSelected.get(i);
            canvas.drawLine(centerX(a), centerY(a), centerX(b), centerY(b), mPaint);
        }
        // The trailing line is drawn only while the finger is down and at least one point has been
        // picked.
        if (mDrawing && !mSelected.isEmpty()) {
            int last = mSelected.get(mSelected.size() - 1);
            canvas.drawLine(centerX(last), centerY(last), mTouchX, mTouchY, mPaint);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // Drops a pending clear so it does not run after the view has left its window.
        removeCallbacks(mClearTask);
        super.onDetachedFromWindow();
    }
}
