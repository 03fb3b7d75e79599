/*
 * Hosts a ViewPager with one KJEmojiFragment per page and acts as the parent those pages report
 * taps to, passing them on to the listener set through setOnEmojiClickListener. A global-layout
 * listener on the window's decor view measures how much of the window the soft keyboard covers and
 * resizes the pager to match; it is added in onCreateView and removed in onDestroyView. show, hide
 * and isShow work on the root view's visibility.
 */
package com.cn.jalnevan.emoji.fragment;

import android.graphics.Rect;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;

import com.cn.jalnevan.R;
import com.cn.jalnevan.emoji.Emojicon;
import com.cn.jalnevan.emoji.adapter.KJEmojiFragment;
import com.cn.jalnevan.emoji.listener.OnEmojiClickListener;

/**
 * Emoji panel shown in place of the soft keyboard: swipeable pages of emoji. It starts hidden.
 * Once the soft keyboard has been seen, the panel takes the keyboard's height.
 */
public class EmojiKeyboardFragment extends Fragment implements OnEmojiClickListener {

    private View mRoot;
    private ViewPager mPager;
    private View mDecorView;
    private OnEmojiClickListener mListener;
    private boolean mClipStatusHeight;

    private final ViewTreeObserver.OnGlobalLayoutListener mKeyboardWatcher =
            new ViewTreeObserver.OnGlobalLayoutListener() {
                @Override
                public void onGlobalLayout() {
                    Rect visible = new Rect();
                    mDecorView.getWindowVisibleDisplayFrame(visible);
                    // Decor height minus the visible frame, e.g. a 1920 px window with 1080 px
                    // visible gives 840 px. When the keyboard closes this drops under the
                    // threshold, so the pager keeps the last keyboard height.
                    int covered = mDecorView.getHeight() - visible.height();
                    if (mClipStatusHeight) {
                        // Also removes the status bar area above the visible frame, e.g. 840 - 72
                        // = 768.
                        covered -= visible.top;
                    }
                    // Less than this is only status and navigation bars, not a keyboard.
                    if (covered > 150 * getResources().getDisplayMetrics().density) {
                        ViewGroup.LayoutParams lp = mPager.getLayoutParams();
                        // Setting the params requests a layout, which fires this listener again;
                        // comparing first stops an endless cycle.
                        if (lp.height != covered) {
                            lp.height = covered;
                            mPager.setLayoutParams(lp);
                        }
                    }
                }
            };

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        mRoot = inflater.inflate(R.layout.emoji_keyboard, container, false);
        mPager = (ViewPager) mRoot.findViewById(R.id.vp_emoji_keyboard);
        // Pages live in the child fragment manager, which makes this fragment their
        // getParentFragment and so the receiver of their taps.
        mPager.setAdapter(new FragmentPagerAdapter(getChildFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return KJEmojiFragment.newInstance(position);
            }

            @Override
            public int getCount() {
                return KJEmojiFragment.getPageCount();
            }
        });
        // Needs the fragment to be attached to an activity.
        mDecorView = getActivity().getWindow().getDecorView();
        mDecorView.getViewTreeObserver().addOnGlobalLayoutListener(mKeyboardWatcher);
        return mRoot;
    }

    @Override
    public void onDestroyView() {
        // Without this the listener would keep running against the decor view after this view is
        // gone.
        mDecorView.getViewTreeObserver().removeGlobalOnLayoutListener(mKeyboardWatcher);
        super.onDestroyView();
    }

    /**
     * Whether the status bar height is taken off the measured keyboard height.
     */
    public void setClipStatusHeight(boolean clipStatusHeight) {
        mClipStatusHeight = clipStatusHeight;
    }

    public void setOnEmojiClickListener(OnEmojiClickListener listener) {
        mListener = listener;
    }

    public boolean isShow() {
        // False before onCreateView has created the root.
        return mRoot != null && mRoot.getVisibility() == View.VISIBLE;
    }

    public void showEmojiKeyBoard() {
        // Unlike hideEmojiKeyBoard this does not check mRoot, so it must follow onCreateView.
        mRoot.setVisibility(View.VISIBLE);
    }

    public void hideEmojiKeyBoard() {
        if (mRoot != null) {
            mRoot.setVisibility(View.GONE);
        }
    }

    @Override
    public void onEmojiClick(Emojicon v) {
        // Taps are dropped while no listener is set.
        if (mListener != null) {
            mListener.onEmojiClick(v);
        }
    }

    @Override
    public void onDeleteButtonClick(View v) {
        if (mListener != null) {
            mListener.onDeleteButtonClick(v);
        }
    }
}
