/*
 * Wires the account settings screen to its layout. bind looks up each view by resource id in the
 * given source, stores it into the matching field of the target activity, and for most rows
 * attaches a click listener that forwards to the target's single onClick(View) handler. A missing
 * view or one of the wrong type throws at bind time, and the message names the field or method
 * involved. unbind only sets the same fields back to null and leaves the click listeners attached.
 * The change-address row gets a listener but no field, so unbind has nothing to clear for it.
 */
package com.cn.jalnevan.ui.activity.setting;

import android.view.View;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

/**
 * T is bounded by AccountSettingActivity, so bind can write the activity's package-private view
 * fields and call its onClick directly, with no cast.
 */
public class AccountSettingActivity$$ViewBinder<T extends AccountSettingActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides what kind of root source is (an activity, view or dialog, in ButterKnife's
   * terms). Every lookup below is required, so the layout must contain all nineteen ids or binding
   * fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description is used only in the exception message when the id is absent. The
    // local view variable is reused for each lookup in turn.
    view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onClick'");
    target.mIbTitleLeft = finder.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'");
    // DebouncingOnClickListener ignores a second click that arrives before the first has finished
    // dispatching, so a double tap cannot open a screen twice. Every listener in this method calls
    // the same onClick, which picks the action from the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Title and status views get a field only, because their ids are not among those listed for
    // onClick.
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.rl_ac_accountset_nameidentify, "field 'mRlNameidentify' and method 'onClick'");
    target.mRlNameidentify = finder.castView(view, R.id.rl_ac_accountset_nameidentify, "field 'mRlNameidentify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ac_accountset_linkphone, "field 'mTvLinkphone'");
    target.mTvLinkphone = finder.castView(view, R.id.tv_ac_accountset_linkphone, "field 'mTvLinkphone'");
    view = finder.findRequiredView(source, R.id.rl_ac_accountset_linkphone, "field 'mRlLinkphone' and method 'onClick'");
    target.mRlLinkphone = finder.castView(view, R.id.rl_ac_accountset_linkphone, "field 'mRlLinkphone'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_ac_accountset_emailidentify, "field 'mTvtEmailidentify'");
    target.mTvtEmailidentify = finder.castView(view, R.id.tv_ac_accountset_emailidentify, "field 'mTvtEmailidentify'");
    view = finder.findRequiredView(source, R.id.rl_ac_accountset_emailidentify, "field 'mRlEmailidentify' and method 'onClick'");
    target.mRlEmailidentify = finder.castView(view, R.id.rl_ac_accountset_emailidentify, "field 'mRlEmailidentify'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_ac_accountset_unlogin, "field 'mBtnUnlogin' and method 'onClick'");
    target.mBtnUnlogin = finder.castView(view, R.id.btn_ac_accountset_unlogin, "field 'mBtnUnlogin'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // initEventAndData writes the verification text into this view and hides the image below when
    // the user is verified, so both must be bound before it runs.
    view = finder.findRequiredView(source, R.id.tv_ac_accountset_nameidentify, "field 'mTvNameidentify'");
    target.mTvNameidentify = finder.castView(view, R.id.tv_ac_accountset_nameidentify, "field 'mTvNameidentify'");
    view = finder.findRequiredView(source, R.id.im_ac_accountset_nameidentify, "field 'mImNameidentify'");
    target.mImNameidentify = finder.castView(view, R.id.im_ac_accountset_nameidentify, "field 'mImNameidentify'");
    // This label shows the quick-invest status, which initEventAndData derives from the stored
    // flag.
    view = finder.findRequiredView(source, R.id.tv_ac_accountset_quickInverst_state, "field 'mTvQuickInverstState'");
    target.mTvQuickInverstState = finder.castView(view, R.id.tv_ac_accountset_quickInverst_state, "field 'mTvQuickInverstState'");
    view = finder.findRequiredView(source, R.id.rl_ac_accountset_quickinverst, "field 'mRlQuickinverst' and method 'onClick'");
    target.mRlQuickinverst = finder.castView(view, R.id.rl_ac_accountset_quickinverst, "field 'mRlQuickinverst'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_ac_accountset_invitation, "field 'mRlInvitation' and method 'onClick'");
    target.mRlInvitation = finder.castView(view, R.id.rl_ac_accountset_invitation, "field 'mRlInvitation'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_ac_accountset_help, "field 'mRlHelp' and method 'onClick'");
    target.mRlHelp = finder.castView(view, R.id.rl_ac_accountset_help, "field 'mRlHelp'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // initGestureSetting switches this label between the set and cancel captions.
    view = finder.findRequiredView(source, R.id.tv_ac_accountseting_gesture, "field 'mTvSetGesture'");
    target.mTvSetGesture = finder.castView(view, R.id.tv_ac_accountseting_gesture, "field 'mTvSetGesture'");
    view = finder.findRequiredView(source, R.id.rl_ac_me_set_gesture, "field 'mRlSetGesture' and method 'onClick'");
    target.mRlSetGesture = finder.castView(view, R.id.rl_ac_me_set_gesture, "field 'mRlSetGesture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.rl_ac_accountset_version, "field 'mRlVersion' and method 'onClick'");
    target.mRlVersion = finder.castView(view, R.id.rl_ac_accountset_version, "field 'mRlVersion'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The change-gesture row is kept as a field, and not just given a listener, because the
    // activity shows or hides it.
    view = finder.findRequiredView(source, R.id.rl_ac_accountset_change_gesture, "field 'mRlChangeGesture' and method 'onClick'");
    target.mRlChangeGesture = finder.castView(view, R.id.rl_ac_accountset_change_gesture, "field 'mRlChangeGesture'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The change-address row is bound only for its click. The description therefore names just the
    // method, and the target has no field for this row.
    view = finder.findRequiredView(source, R.id.rl_ac_accountset_change_address, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  /**
   * Nulls exactly the eighteen fields that bind assigned, dropping the activity's view references.
   * The listeners attached in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mRlNameidentify = null;
    target.mTvLinkphone = null;
    target.mRlLinkphone = null;
    target.mTvtEmailidentify = null;
    target.mRlEmailidentify = null;
    target.mBtnUnlogin = null;
    target.mTvNameidentify = null;
    target.mImNameidentify = null;
    target.mTvQuickInverstState = null;
    target.mRlQuickinverst = null;
    target.mRlInvitation = null;
    target.mRlHelp = null;
    target.mTvSetGesture = null;
    target.mRlSetGesture = null;
    target.mRlVersion = null;
    target.mRlChangeGesture = null;
  }
}
