/*
 * Unlike MPAndroidChart, this pie draws no legend, a tap never highlights or pulls out a slice,
 * and the selection shift only shrinks the radius.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.data.PieEntry;
import com.github.mikephil.charting.data.PieData;

import java.util.List;

/**
 * Stand-in for MPAndroidChart's PieChart (library not served by Maven Central): draws the slices
 * clockwise from the rotation angle (0 is three o'clock), each as large as its share of the total,
 * with the slice space as a gap between them and the selection shift kept free around the pie. The
 * x animation phase grows the slices. A white hole (radius in percent of the pie) holds the centre
 * text, a translucent ring up to the transparent circle radius surrounds it, and each slice shows its
 * value (or its percentage) in the middle of the ring. With rotation enabled the pie turns with the
 * finger.
 */
public class PieChart extends Chart<PieData> {

    private final TextPaint mTextPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
    private CharSequence mCenterText = "";
    private float mHoleRadius = 50f;
    private float mTransparentCircleRadius = 55f;
    private boolean mDrawCenterText = true;
    private boolean mDrawHole = true;
    private float mRotationAngle = 270f;
    private boolean mUsePercentValues;
    private boolean mRotationEnabled = true;
    private float mTouchStartAngle;

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenterText(CharSequence text) {
        mCenterText = text;
        invalidate();
    }

    public void setHoleRadius(float percent) {
        mHoleRadius = percent;
        invalidate();
    }

    public void setTransparentCircleRadius(float percent) {
        mTransparentCircleRadius = percent;
        invalidate();
    }

    public void setDrawCenterText(boolean enabled) {
        mDrawCenterText = enabled;
        invalidate();
    }

    public void setDrawHoleEnabled(boolean enabled) {
        mDrawHole = enabled;
        invalidate();
    }

    public void setRotationAngle(float angle) {
        mRotationAngle = angle;
        invalidate();
    }

    public void setUsePercentValues(boolean enabled) {
        mUsePercentValues = enabled;
        invalidate();
    }

    public void setRotationEnabled(boolean enabled) {
        mRotationEnabled = enabled;
    }

    private float angleAt(MotionEvent event) {
        RectF content = mViewPortHandler.getContentRect();
        return (float) Math.toDegrees(Math.atan2(event.getY() - content.centerY(), event.getX() - content.centerX()));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!mTouchEnabled || !mRotationEnabled) {
            return super.onTouchEvent(event);
        }
        // The pie turns only while the finger moves and stops as soon as it lifts, without the
        // deceleration MPAndroidChart applies after a fling.
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mTouchStartAngle = angleAt(event) - mRotationAngle;
        } else if (event.getActionMasked() == MotionEvent.ACTION_MOVE) {
            setRotationAngle(angleAt(event) - mTouchStartAngle);
        }
        return true;
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        PieDataSet set = mData.getDataSet();
        List<PieEntry> values = set.getValues();
        float total = 0f;
        int visible = 0;
        for (PieEntry e : values) {
            total += Math.abs(e.getY());
            visible += e.getY() != 0f ? 1 : 0;
        }
        float radius = Math.min(content.width(), content.height()) / 2 - set.getSelectionShift();
        if (radius <= 0f) {
            return;
        }
        float cx = content.centerX();
        float cy = content.centerY();
        RectF oval = new RectF(cx - radius, cy - radius, cx + radius, cy + radius);
        float gap = visible > 1 ? (float) Math.toDegrees(set.getSliceSpace() / radius) : 0f;
        float holeRadius = mDrawHole ? radius * mHoleRadius / 100f : 0f;

        mPaint.setStyle(Paint.Style.FILL);
        float angle = mRotationAngle;
        float[] middles = new float[values.size()];
        for (int i = 0; i < values.size(); i++) {
            float sweep = total == 0f ? 0f : Math.abs(values.get(i).getY()) / total * 360f * mPhaseX;
            middles[i] = angle + sweep / 2;
            if (sweep > gap) {
                mPaint.setColor(set.getColor(i));
                canvas.drawArc(oval, angle + gap / 2, sweep - gap, true, mPaint);
            }
            angle += sweep;
        }
        if (mDrawHole) {
            if (mTransparentCircleRadius > mHoleRadius) {
                mPaint.setColor(Color.argb(100, 255, 255, 255));
                canvas.drawCircle(cx, cy, radius * mTransparentCircleRadius / 100f, mPaint);
            }
            mPaint.setColor(Color.WHITE);
            canvas.drawCircle(cx, cy, holeRadius, mPaint);
        }

        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(dp(set.getValueTextSize()));
        float textRadius = mDrawHole ? (radius + holeRadius) / 2 : radius * 0.7f;
        for (int i = 0; i < values.size(); i++) {
            PieEntry e = values.get(i);
            if (e.getY() == 0f) {
                continue;
            }
            float value = mUsePercentValues ? Math.abs(e.getY()) / total * 100f : e.getY();
            String text = set.formatValue(value, e, 0, mViewPortHandler) + (mUsePercentValues ? " %" : "");
            double rad = Math.toRadians(middles[i]);
            mPaint.setColor(set.getValueTextColor(i));
            canvas.drawText(text, cx + textRadius * (float) Math.cos(rad),
                    cy + textRadius * (float) Math.sin(rad) + mPaint.getTextSize() / 3, mPaint);
        }

        if (mDrawCenterText && !TextUtils.isEmpty(mCenterText)) {
            mTextPaint.setColor(Color.BLACK);
            mTextPaint.setTextSize(dp(12));
            int width = (int) ((mDrawHole ? holeRadius : radius) * 1.4f);
            if (width > 0) {
                StaticLayout layout = new StaticLayout(mCenterText, mTextPaint, width,
                        Layout.Alignment.ALIGN_CENTER, 1f, 0f, false);
                canvas.save();
                canvas.translate(cx - width / 2f, cy - layout.getHeight() / 2f);
                layout.draw(canvas);
                canvas.restore();
            }
        }
    }
}
