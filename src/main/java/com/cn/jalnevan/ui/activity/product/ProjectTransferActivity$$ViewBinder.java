/*
 * Binds the views of the subscription screen's layout to the activity's fields, and clears them
 * again. bind runs once for each inflated source. For each field it finds the view by resource id
 * with findRequiredView, which throws an error that includes the field description if the id is
 * missing from the layout. castView then casts the found view to the field's declared type. unbind
 * sets each of those same fields back to null, so the activity keeps no view references
 * afterwards. Both methods must list the same fields: a field that is bound but never cleared
 * keeps its view reachable after unbinding.
 */
package com.cn.jalnevan.ui.activity.product;

import android.view.View;

import butterknife.ButterKnife;

import com.cn.jalnevan.R;

/**
 * The type bound lets the binder assign the activity's package-private fields directly, so it has
 * to stay in the activity's package and those fields must not become private.
 */
public class ProjectTransferActivity$$ViewBinder<T extends com.cn.jalnevan.ui.activity.product.ProjectTransferActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup. Each found view is consumed by the castView call right
    // after it, before the next lookup overwrites it.
    View view;
    // Each pair of lines uses the same id and description. If a field is renamed in the activity,
    // both the assignment and the quoted name must change here.
    view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft'");
    target.mIbTitleLeft = finder.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'");
    view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitle'");
    target.mTvTitle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitle'");
    view = finder.findRequiredView(source, R.id.tv_ac_transfer_new_name, "field 'mTvName'");
    target.mTvName = finder.castView(view, R.id.tv_ac_transfer_new_name, "field 'mTvName'");
    view = finder.findRequiredView(source, R.id.tv_ac_transfer_new_yearrate, "field 'mTvYearRate'");
    target.mTvYearRate = finder.castView(view, R.id.tv_ac_transfer_new_yearrate, "field 'mTvYearRate'");
    view = finder.findRequiredView(source, R.id.tv_ac_transfer_new_addrate, "field 'mTvAddRate'");
    target.mTvAddRate = finder.castView(view, R.id.tv_ac_transfer_new_addrate, "field 'mTvAddRate'");
    view = finder.findRequiredView(source, R.id.tv_ac_transfer_new_date, "field 'mTvDate'");
    target.mTvDate = finder.castView(view, R.id.tv_ac_transfer_new_date, "field 'mTvDate'");
    view = finder.findRequiredView(source, R.id.tv_ac_transfer_new_usable_value, "field 'mTvUsable'");
    target.mTvUsable = finder.castView(view, R.id.tv_ac_transfer_new_usable_value, "field 'mTvUsable'");
    view = finder.findRequiredView(source, R.id.tv_ac_transfer_new_recharge, "field 'mTvRecharge'");
    target.mTvRecharge = finder.castView(view, R.id.tv_ac_transfer_new_recharge, "field 'mTvRecharge'");
    view = finder.findRequiredView(source, R.id.tv_ac_transfer_new_date_type, "field 'mTvDateType'");
    target.mTvDateType = finder.castView(view, R.id.tv_ac_transfer_new_date_type, "field 'mTvDateType'");
    view = finder.findRequiredView(source, R.id.tv_ac_transfer_new_availabel, "field 'mTvAvailabel'");
    target.mTvAvailabel = finder.castView(view, R.id.tv_ac_transfer_new_availabel, "field 'mTvAvailabel'");
    view = finder.findRequiredView(source, R.id.tv_ac_transfer_new_all, "field 'mTvAll'");
    target.mTvAll = finder.castView(view, R.id.tv_ac_transfer_new_all, "field 'mTvAll'");
    view = finder.findRequiredView(source, R.id.tv_ac_transfer_new_remaindays_value, "field 'mTvRemainDays'");
    target.mTvRemainDays = finder.castView(view, R.id.tv_ac_transfer_new_remaindays_value, "field 'mTvRemainDays'");
    view = finder.findRequiredView(source, R.id.tv_ac_transfer_new_yjsy_value, "field 'mTvYjsy'");
    target.mTvYjsy = finder.castView(view, R.id.tv_ac_transfer_new_yjsy_value, "field 'mTvYjsy'");
    view = finder.findRequiredView(source, R.id.tv_ac_transfer_new_red_rule, "field 'mTvRedRule'");
    target.mTvRedRule = finder.castView(view, R.id.tv_ac_transfer_new_red_rule, "field 'mTvRedRule'");
    view = finder.findRequiredView(source, R.id.tv_ac_transfer_new_red, "field 'mTvRed'");
    target.mTvRed = finder.castView(view, R.id.tv_ac_transfer_new_red, "field 'mTvRed'");
    view = finder.findRequiredView(source, R.id.tv_ac_transfer_new_interest_rule, "field 'mTvInterestRule'");
    target.mTvInterestRule = finder.castView(view, R.id.tv_ac_transfer_new_interest_rule, "field 'mTvInterestRule'");
    view = finder.findRequiredView(source, R.id.tv_ac_transfer_new_interest, "field 'mTvInterest'");
    target.mTvInterest = finder.castView(view, R.id.tv_ac_transfer_new_interest, "field 'mTvInterest'");
    // Cast to CheckBox. The activity reads isChecked on this field before either purchase path
    // will submit.
    view = finder.findRequiredView(source, R.id.checkbox_ac_transfer_new_haveconfirm, "field 'mCheckbox'");
    target.mCheckbox = finder.castView(view, R.id.checkbox_ac_transfer_new_haveconfirm, "field 'mCheckbox'");
    view = finder.findRequiredView(source, R.id.tv_ac_transfer_new_haveconfirm, "field 'mTvConfirm'");
    target.mTvConfirm = finder.castView(view, R.id.tv_ac_transfer_new_haveconfirm, "field 'mTvConfirm'");
    // Cast to EditText. The activity attaches itself as a TextWatcher to this field, so it must be
    // bound before initData runs.
    view = finder.findRequiredView(source, R.id.edt_ac_transfer_new_amount, "field 'mEdtAmount'");
    target.mEdtAmount = finder.castView(view, R.id.edt_ac_transfer_new_amount, "field 'mEdtAmount'");
    view = finder.findRequiredView(source, R.id.tv_ac_transfer_new_transfer, "field 'mTvTransfer'");
    target.mTvTransfer = finder.castView(view, R.id.tv_ac_transfer_new_transfer, "field 'mTvTransfer'");
    // Fields that do not use the m prefix are bound in exactly the same way. The quoted
    // description is only used in the error message.
    view = finder.findRequiredView(source, R.id.tv_transfer_change, "field 'tv_transfer_change'");
    target.tv_transfer_change = finder.castView(view, R.id.tv_transfer_change, "field 'tv_transfer_change'");
    view = finder.findRequiredView(source, R.id.rl_ac_transfer_new_interest, "field 'mRlInterest'");
    target.mRlInterest = finder.castView(view, R.id.rl_ac_transfer_new_interest, "field 'mRlInterest'");
    view = finder.findRequiredView(source, R.id.rl_ac_transfer_new_red, "field 'mRlRed'");
    target.mRlRed = finder.castView(view, R.id.rl_ac_transfer_new_red, "field 'mRlRed'");
    view = finder.findRequiredView(source, R.id.im_ac_transfer_new_interest, "field 'mImInterest'");
    target.mImInterest = finder.castView(view, R.id.im_ac_transfer_new_interest, "field 'mImInterest'");
    view = finder.findRequiredView(source, R.id.im_ac_transfer_new_red, "field 'mImRed'");
    target.mImRed = finder.castView(view, R.id.im_ac_transfer_new_red, "field 'mImRed'");
    // This layout is the anchor that doPay shows the payment popup against.
    view = finder.findRequiredView(source, R.id.ll_ac_transfer_new, "field 'mLlAcTransfer'");
    target.mLlAcTransfer = finder.castView(view, R.id.ll_ac_transfer_new, "field 'mLlAcTransfer'");
    view = finder.findRequiredView(source, R.id.rl_buy_monkey, "field 'rl_buy_monkey'");
    target.rl_buy_monkey = finder.castView(view, R.id.rl_buy_monkey, "field 'rl_buy_monkey'");
    view = finder.findRequiredView(source, R.id.rl_usalbe_account, "field 'rl_usalbe_account'");
    target.rl_usalbe_account = finder.castView(view, R.id.rl_usalbe_account, "field 'rl_usalbe_account'");
    view = finder.findRequiredView(source, R.id.rl_ex_transfer, "field 'rl_ex_transfer'");
    target.rl_ex_transfer = finder.castView(view, R.id.rl_ex_transfer, "field 'rl_ex_transfer'");
    view = finder.findRequiredView(source, R.id.tv_transfer_monkey, "field 'tv_transfer_monkey'");
    target.tv_transfer_monkey = finder.castView(view, R.id.tv_transfer_monkey, "field 'tv_transfer_monkey'");
    // The trailing underscore appears in both the id and the field name. The lookup depends only
    // on the R.id constant.
    view = finder.findRequiredView(source, R.id.tv_ac_transfer_new_yjsy_, "field 'tv_ac_transfer_new_yjsy_'");
    target.tv_ac_transfer_new_yjsy_ = finder.castView(view, R.id.tv_ac_transfer_new_yjsy_, "field 'tv_ac_transfer_new_yjsy_'");
    view = finder.findRequiredView(source, R.id.rl_havecon, "field 'rl_havecon'");
    target.rl_havecon = finder.castView(view, R.id.rl_havecon, "field 'rl_havecon'");
  }

  @Override
  public void unbind(T target) {
    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mTvName = null;
    target.mTvYearRate = null;
    target.mTvAddRate = null;
    target.mTvDate = null;
    target.mTvUsable = null;
    target.mTvRecharge = null;
    target.mTvDateType = null;
    target.mTvAvailabel = null;
    target.mTvAll = null;
    target.mTvRemainDays = null;
    target.mTvYjsy = null;
    target.mTvRedRule = null;
    target.mTvRed = null;
    target.mTvInterestRule = null;
    target.mTvInterest = null;
    target.mCheckbox = null;
    target.mTvConfirm = null;
    target.mEdtAmount = null;
    target.mTvTransfer = null;
    target.tv_transfer_change = null;
    target.mRlInterest = null;
    target.mRlRed = null;
    target.mImInterest = null;
    target.mImRed = null;
    target.mLlAcTransfer = null;
    target.rl_buy_monkey = null;
    target.rl_usalbe_account = null;
    target.rl_ex_transfer = null;
    target.tv_transfer_monkey = null;
    target.tv_ac_transfer_new_yjsy_ = null;
    target.rl_havecon = null;
  }
}
