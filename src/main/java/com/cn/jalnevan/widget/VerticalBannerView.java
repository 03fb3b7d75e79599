/*
 * Cycles through a BaseBannerAdapter's items using two reused child views. setAdapter binds item 0
 * into one view and hides the other. start posts mFlipTask, which calls flip every GAP ms; flip
 * loads the next item into the hidden view, slides both views up by the view's height, and swaps
 * the two references. stop, detaching and setAdapter all remove the task, so start must be called
 * again after a new adapter is set.
 */
package com.cn.jalnevan.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.cn.jalnevan.ui.adapter.BaseBannerAdapter;

/**
 * Shows one adapter item at a time and, once started, scrolls the next one up into view every few
 * seconds, wrapping around at the end.
 */
public class VerticalBannerView extends FrameLayout {

    /**
     * Milliseconds between flips; DURATION below is the length of each slide.
     */
    private static final long GAP = 3000;
    private static final long DURATION = 500;

    private BaseBannerAdapter mAdapter;
    private View mCurrent;
    private View mNext;
    private int mPosition;

    private final Runnable mFlipTask = new Runnable() {
        @Override
        public void run() {
            flip();
            // Reposts itself, so the cycle runs until stop removes it.
            postDelayed(this, GAP);
        }
    };

    public VerticalBannerView(Context context) {
        super(context);
    }

    public VerticalBannerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @SuppressWarnings("unchecked")
    public void setAdapter(BaseBannerAdapter adapter) {
        stop();
        removeAllViews();
        mAdapter = adapter;
        mPosition = 0;
        // A null or empty adapter leaves the view blank. start also schedules nothing unless there
        // are at least two items.
        if (adapter == null || adapter.getCount() == 0) {
            return;
        }
        mCurrent = adapter.getView(this);
        // Only these two views are ever created; each item is bound into one of them in turn.
        mNext = adapter.getView(this);
        adapter.setItem(mCurrent, adapter.getItem(0));
        addView(mNext);
        // Added last so the current view draws above mNext.
        addView(mCurrent);
        mNext.setVisibility(INVISIBLE);
    }

    public void start() {
        stop();
        if (mAdapter != null && mAdapter.getCount() > 1) {
            postDelayed(mFlipTask, GAP);
        }
    }

    public void stop() {
        removeCallbacks(mFlipTask);
    }

    @SuppressWarnings("unchecked")
    private void flip() {
        int count = mAdapter == null ? 0 : mAdapter.getCount();
        // Skips the slide before layout, when the height is 0. The task still reposts itself and
        // tries again after GAP.
        if (count < 2 || getHeight() == 0) {
            return;
        }
        // With 3 items, positions go 1, 2, 0, 1 and so on.
        mPosition = (mPosition + 1) % count;
        mAdapter.setItem(mNext, mAdapter.getItem(mPosition));
        int height = getHeight();
        // The next view starts one height below and slides to 0 while the current view slides to
        // one height above, both in DURATION ms.
        mNext.setTranslationY(height);
        mNext.setVisibility(VISIBLE);
        mCurrent.animate().translationY(-height).setDuration(DURATION);
        mNext.animate().translationY(0).setDuration(DURATION);
        // After the swap, the view that slid off the top becomes mNext. The next flip rebinds it
        // and moves it back below before it slides in.
        View old = mCurrent;
        mCurrent = mNext;
        mNext = old;
    }

    @Override
    protected void onDetachedFromWindow() {
        stop();
        super.onDetachedFromWindow();
    }
}
