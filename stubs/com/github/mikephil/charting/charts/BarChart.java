/*
 * Unlike MPAndroidChart, where the user can drag and pinch-zoom a bar chart, the drag and scale
 * switches do nothing here, and the y axes are drawn as bare lines with no value labels or grid
 * lines.
 */
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.text.DecimalFormat;
import java.util.List;

/**
 * Stand-in for MPAndroidChart's BarChart (library not served by Maven Central): draws the bars of
 * every series from zero to their value (scaled by the y animation phase) with the formatted value
 * above each bar. The y range always includes zero. With fit bars the x range leaves room for half a
 * bar at each end; without it the outer bars are cut at the edges. The chart has no gestures.
 */
public class BarChart extends Chart<BarData> {

    private final XAxis mXAxis = new XAxis();
    private final YAxis mAxisLeft = new YAxis();
    private final YAxis mAxisRight = new YAxis();
    private final Legend mLegend = new Legend();
    private boolean mDrawBarShadow;
    private boolean mFitBars;

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XAxis getXAxis() {
        return mXAxis;
    }

    public YAxis getAxisLeft() {
        return mAxisLeft;
    }

    public YAxis getAxisRight() {
        return mAxisRight;
    }

    public Legend getLegend() {
        return mLegend;
    }

    public void setDrawBarShadow(boolean enabled) {
        mDrawBarShadow = enabled;
        invalidate();
    }

    public void setFitBars(boolean enabled) {
        mFitBars = enabled;
        invalidate();
    }

    /**
     * Bars are always shown whole in the view, so there is nothing to drag.
     */
    public void setDragEnabled(boolean enabled) {
    }

    /**
     * Bars are always shown whole in the view, so there is nothing to scale.
     */
    public void setScaleEnabled(boolean enabled) {
    }

    @Override
    protected void drawData(Canvas canvas, RectF content) {
        List<BarDataSet> sets = mData.getDataSets();
        float minX = Float.MAX_VALUE, maxX = -Float.MAX_VALUE, minY = 0f, maxY = 0f, textSize = 0f;
        for (BarDataSet set : sets) {
            for (BarEntry e : set.getValues()) {
                minX = Math.min(minX, e.getX());
                maxX = Math.max(maxX, e.getX());
                minY = Math.min(minY, e.getY());
                maxY = Math.max(maxY, e.getY());
            }
            textSize = Math.max(textSize, dp(set.getValueTextSize()));
        }
        if (minX > maxX) {
            return;
        }
        if (maxY == minY) {
            maxY = minY + 1f;
        }
        float labelSize = dp(10);
        float half = mFitBars ? mData.getBarWidth() / 2 : 0f;
        float fromX = minX - half;
        float rangeX = Math.max(maxX + half - fromX, 1f);
        content.top += textSize + dp(4);
        content.bottom -= (mXAxis.isEnabled() ? labelSize + dp(4) : 0f) + (mLegend.isEnabled() ? labelSize + dp(8) : 0f);
        float scaleX = content.width() / rangeX;
        float scaleY = content.height() / (maxY - minY);
        float zeroY = content.bottom + minY * scaleY;

        mPaint.setStyle(Paint.Style.FILL);
        mPaint.setTextAlign(Paint.Align.CENTER);
        // Every bar of every series is drawn whatever the x animation phase, which MPAndroidChart
        // uses to limit how many bars appear; only the y phase is applied here.
        for (int d = 0; d < sets.size(); d++) {
            BarDataSet set = sets.get(d);
            List<BarEntry> values = set.getValues();
            for (int i = 0; i < values.size(); i++) {
                BarEntry e = values.get(i);
                float left = content.left + (e.getX() - mData.getBarWidth() / 2 - fromX) * scaleX;
                float right = left + mData.getBarWidth() * scaleX;
                float top = zeroY - e.getY() * mPhaseY * scaleY;
                canvas.save();
                canvas.clipRect(content);
                if (mDrawBarShadow) {
                    mPaint.setColor(Color.rgb(215, 215, 215));
                    canvas.drawRect(left, content.top, right, content.bottom, mPaint);
                }
                mPaint.setColor(set.getColor(i));
                canvas.drawRect(left, Math.min(top, zeroY), right, Math.max(top, zeroY), mPaint);
                canvas.restore();
                mPaint.setColor(set.getValueTextColor(i));
                mPaint.setTextSize(dp(set.getValueTextSize()));
                float textY = e.getY() >= 0 ? top - dp(4) : top + dp(set.getValueTextSize()) + dp(2);
                canvas.drawText(set.formatValue(e.getY(), e, d, mViewPortHandler), (left + right) / 2, textY, mPaint);
            }
        }

        mPaint.setColor(Color.GRAY);
        mPaint.setStrokeWidth(dp(1));
        if (mAxisLeft.isEnabled()) {
            canvas.drawLine(content.left, content.top, content.left, content.bottom, mPaint);
        }
        if (mAxisRight.isEnabled()) {
            canvas.drawLine(content.right, content.top, content.right, content.bottom, mPaint);
        }
        mPaint.setTextSize(labelSize);
        if (mXAxis.isEnabled()) {
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, mPaint);
            DecimalFormat format = new DecimalFormat("#.#");
            for (BarEntry e : sets.get(0).getValues()) {
                canvas.drawText(format.format(e.getX()), content.left + (e.getX() - fromX) * scaleX,
                        content.bottom + labelSize + dp(2), mPaint);
            }
        }
        if (mLegend.isEnabled()) {
            float x = content.left;
            float y = getHeight() - getPaddingBottom() - dp(4);
            mPaint.setTextAlign(Paint.Align.LEFT);
            for (BarDataSet set : sets) {
                mPaint.setColor(set.getColor(0));
                canvas.drawRect(x, y - labelSize * 0.8f, x + labelSize * 0.8f, y, mPaint);
                x += labelSize + dp(2);
                mPaint.setColor(Color.BLACK);
                canvas.drawText(set.getLabel(), x, y, mPaint);
                x += mPaint.measureText(set.getLabel()) + dp(8);
            }
        }
    }
}
