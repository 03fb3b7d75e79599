/*
 * Adds load-more to pull-to-refresh for the first AbsListView found among its descendants. At
 * layout it searches for that list, hooks its scroll listener so reaching the last row calls
 * loadMore, and uses the list for canChildScrollUp. A single mIsLoading flag covers both refresh
 * and load-more, so only one runs at a time. The caller must call onLoadComplete to end either
 * one. setCanLoadMore and setNoMoreData switch paging on and off.
 */
package com.cn.jalnevan.widget;

import android.content.Context;
import android.support.v4.widget.SwipeRefreshLayout;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;

/**
 * SwipeRefreshLayout around a list view that also asks for the next page when the list is
 * scrolled to its last row. Loading more stays off until setCanLoadMore() is called.
 */
public class SuperRefreshLayout extends SwipeRefreshLayout {

    public interface SuperRefreshLayoutListener {
        void onRefreshing();

        void onLoadMore();
    }

    private SuperRefreshLayoutListener mListener;
    private AbsListView mListView;
    private boolean mCanLoadMore;
    /**
     * Shared by refresh and load-more. It is set when either starts and cleared only by
     * onLoadComplete.
     */
    private boolean mIsLoading;

    public SuperRefreshLayout(Context context) {
        this(context, null);
    }

    public SuperRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh() {
                // With no listener, or while a load is running, a pull only hides the spinner
                // again and starts no refresh.
                if (mListener != null && !mIsLoading) {
                    mIsLoading = true;
                    mListener.onRefreshing();
                } else {
                    setRefreshing(false);
                }
            }
        });
    }

    public void setSuperRefreshLayoutListener(SuperRefreshLayoutListener listener) {
        mListener = listener;
    }

    /**
     * Must be called again after setNoMoreData before paging resumes.
     */
    public void setCanLoadMore() {
        mCanLoadMore = true;
    }

    public void setNoMoreData() {
        mCanLoadMore = false;
    }

    /**
     * Ends a refresh or load-more, whichever was running.
     */
    public void onLoadComplete() {
        mIsLoading = false;
        // Clears the flag and hides the spinner, so the next pull or scroll can start a new load.
        setRefreshing(false);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // The search repeats on each layout until a list is found; after that, the same list is
        // kept.
        if (mListView == null) {
            mListView = findListView(this);
            if (mListView != null) {
                // setOnScrollListener holds one listener, so this one takes the place of any the
                // list had before.
                mListView.setOnScrollListener(new AbsListView.OnScrollListener() {
                    @Override
                    public void onScrollStateChanged(AbsListView view, int scrollState) {
                    }

                    @Override
                    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                         int totalItemCount) {
                        // With 20 rows, first visible 15 and 5 visible, 15+5 >= 20 triggers a
                        // load. onScroll fires again and again at the bottom, and the flags in
                        // loadMore stop repeated calls. totalItemCount > 0 keeps an empty list
                        // from triggering.
                        if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount) {
                            loadMore();
                        }
                    }
                });
            }
        }
    }

    @Override
    public boolean canChildScrollUp() {
        // -1 asks about scrolling up. While the list can still scroll up, the pull gesture is not
        // taken for a refresh.
        return mListView != null ? mListView.canScrollVertically(-1) : super.canChildScrollUp();
    }

    private void loadMore() {
        // Requires a listener, paging switched on, no load running and no refresh spinner showing.
        if (mListener != null && mCanLoadMore && !mIsLoading && !isRefreshing()) {
            mIsLoading = true;
            mListener.onLoadMore();
        }
    }

    /**
     * Depth-first search in child order; the first AbsListView met wins, even if another sits
     * deeper in an earlier branch's sibling.
     */
    private static AbsListView findListView(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            if (child instanceof AbsListView) {
                return (AbsListView) child;
            }
            if (child instanceof ViewGroup) {
                AbsListView found = findListView((ViewGroup) child);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
