/*
 * Wires each view field of ProductDetailActivity to its layout view and routes clicks from six of
 * those views into the activity's single onClick method. bind looks up every view by resource id
 * in the given source through the ButterKnife finder, casts it to the field's declared type and
 * assigns it. unbind sets the same fields back to null. The activity's onClick switches on the
 * clicked view's id, so every listener here passes the clicked view through unchanged. bind needs
 * the layout to be in place already, and no bound field can be used after unbind.
 */
package com.cn.jalnevan.ui.activity.product;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

public class ProductDetailActivity$$ViewBinder<T extends com.cn.jalnevan.ui.activity.product.ProductDetailActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * Each required lookup throws an exception whose message quotes the field (and the method,
     * where a listener is attached) if the id is absent from source. A layout missing any of these
     * views therefore fails here instead of leaving a null field. The single local view is reused
     * for every lookup, so a listener must be attached right after its own lookup, before view is
     * reassigned.
     */
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.swiperefreshlayout_ac_product_detail_new, "field 'mSwipeRefreshLayout'");
        // castView converts the found view to the field's declared type; a view of a different
        // type under this id raises an error carrying the same description.
        target.mSwipeRefreshLayout = finder.castView(view, R.id.swiperefreshlayout_ac_product_detail_new, "field 'mSwipeRefreshLayout'");
        // The description names both the field and onClick because this one view feeds both; the
        // same pattern repeats for every view below that gets a listener.
        view = finder.findRequiredView(source, R.id.ib_title_left, "field 'mIbTitleLeft' and method 'onClick'");
        target.mIbTitleLeft = finder.castView(view, R.id.ib_title_left, "field 'mIbTitleLeft'");
        // DebouncingOnClickListener drops clicks that arrive before it re-enables itself by
        // posting to the view, so a fast double tap on back runs onClick once.
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              // p0 is the clicked view, which lets the activity tell the sources apart by getId().
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.tv_title_middle, "field 'mTvTitle'");
        target.mTvTitle = finder.castView(view, R.id.tv_title_middle, "field 'mTvTitle'");
        view = finder.findRequiredView(source, R.id.tv_ac_product_detail_new_projectname, "field 'mTvProjectName'");
        target.mTvProjectName = finder.castView(view, R.id.tv_ac_product_detail_new_projectname, "field 'mTvProjectName'");
        view = finder.findRequiredView(source, R.id.tv_ac_product_detail_new_projectname_isnew, "field 'mTvIsNew'");
        target.mTvIsNew = finder.castView(view, R.id.tv_ac_product_detail_new_projectname_isnew, "field 'mTvIsNew'");
        view = finder.findRequiredView(source, R.id.tv_ac_product_detail_new_progress, "field 'mTvProgress'");
        target.mTvProgress = finder.castView(view, R.id.tv_ac_product_detail_new_progress, "field 'mTvProgress'");
        view = finder.findRequiredView(source, R.id.tv_ac_product_detail_new_yearrate, "field 'mTvYearRate'");
        target.mTvYearRate = finder.castView(view, R.id.tv_ac_product_detail_new_yearrate, "field 'mTvYearRate'");
        view = finder.findRequiredView(source, R.id.tv_purchases, "field 'tv_purchases'");
        target.tv_purchases = finder.castView(view, R.id.tv_purchases, "field 'tv_purchases'");
        view = finder.findRequiredView(source, R.id.tv_ac_product_detail_new_addrate, "field 'mTvAddRate'");
        target.mTvAddRate = finder.castView(view, R.id.tv_ac_product_detail_new_addrate, "field 'mTvAddRate'");
        view = finder.findRequiredView(source, R.id.tv_ac_product_detail_new_countdown, "field 'mTvCountdown'");
        target.mTvCountdown = finder.castView(view, R.id.tv_ac_product_detail_new_countdown, "field 'mTvCountdown'");
        view = finder.findRequiredView(source, R.id.ll_ac_product_detail_new_countdown, "field 'mLlCountdown'");
        target.mLlCountdown = finder.castView(view, R.id.ll_ac_product_detail_new_countdown, "field 'mLlCountdown'");
        view = finder.findRequiredView(source, R.id.seekbar_ac_product_detail_new, "field 'mSeekBar'");
        target.mSeekBar = finder.castView(view, R.id.seekbar_ac_product_detail_new, "field 'mSeekBar'");
        view = finder.findRequiredView(source, R.id.tv_ac_product_detail_new_date, "field 'mTvDate'");
        target.mTvDate = finder.castView(view, R.id.tv_ac_product_detail_new_date, "field 'mTvDate'");
        view = finder.findRequiredView(source, R.id.tv_ac_product_detail_new_available, "field 'mTvAvailable'");
        target.mTvAvailable = finder.castView(view, R.id.tv_ac_product_detail_new_available, "field 'mTvAvailable'");
        view = finder.findRequiredView(source, R.id.tv_ac_product_detail_new_minlimit, "field 'mTvMinInvest'");
        target.mTvMinInvest = finder.castView(view, R.id.tv_ac_product_detail_new_minlimit, "field 'mTvMinInvest'");
        view = finder.findRequiredView(source, R.id.tv_ac_product_detail_new_date_type, "field 'mTvDateType'");
        target.mTvDateType = finder.castView(view, R.id.tv_ac_product_detail_new_date_type, "field 'mTvDateType'");
        view = finder.findRequiredView(source, R.id.tv_ac_product_detail_new_ttype, "field 'mTvTtype'");
        target.mTvTtype = finder.castView(view, R.id.tv_ac_product_detail_new_ttype, "field 'mTvTtype'");
        view = finder.findRequiredView(source, R.id.rl_ac_product_detail_new_ttype, "field 'mRlTtype'");
        target.mRlTtype = finder.castView(view, R.id.rl_ac_product_detail_new_ttype, "field 'mRlTtype'");
        view = finder.findRequiredView(source, R.id.tv_ac_product_detail_new_repaydate, "field 'mTvRepaydate'");
        target.mTvRepaydate = finder.castView(view, R.id.tv_ac_product_detail_new_repaydate, "field 'mTvRepaydate'");
        view = finder.findRequiredView(source, R.id.tv_ac_product_detail_new_repaytype, "field 'mTvRepaytype'");
        target.mTvRepaytype = finder.castView(view, R.id.tv_ac_product_detail_new_repaytype, "field 'mTvRepaytype'");
        view = finder.findRequiredView(source, R.id.rl_ac_product_detail_new_repaytype, "field 'mRlRepaytype'");
        target.mRlRepaytype = finder.castView(view, R.id.rl_ac_product_detail_new_repaytype, "field 'mRlRepaytype'");
        view = finder.findRequiredView(source, R.id.tv_ac_product_detail_new_maxinvest, "field 'mTvMaxInvest'");
        target.mTvMaxInvest = finder.castView(view, R.id.tv_ac_product_detail_new_maxinvest, "field 'mTvMaxInvest'");
        view = finder.findRequiredView(source, R.id.rl_ac_product_detail_new_maxinvest, "field 'mRlMaxInvest'");
        target.mRlMaxInvest = finder.castView(view, R.id.rl_ac_product_detail_new_maxinvest, "field 'mRlMaxInvest'");
        view = finder.findRequiredView(source, R.id.tv_ac_product_detail_new_reward, "field 'mTvReward'");
        target.mTvReward = finder.castView(view, R.id.tv_ac_product_detail_new_reward, "field 'mTvReward'");
        view = finder.findRequiredView(source, R.id.rl_law_day, "field 'rl_law_day'");
        target.rl_law_day = finder.castView(view, R.id.rl_law_day, "field 'rl_law_day'");
        view = finder.findRequiredView(source, R.id.rl_ac_product_detail_new_reward, "field 'mRlReward'");
        target.mRlReward = finder.castView(view, R.id.rl_ac_product_detail_new_reward, "field 'mRlReward'");
        view = finder.findRequiredView(source, R.id.tv_ac_product_detail_new_konwabout, "field 'mTvKonwAbout'");
        target.mTvKonwAbout = finder.castView(view, R.id.tv_ac_product_detail_new_konwabout, "field 'mTvKonwAbout'");
        // When the activity takes the ex_monkey == 1 path, getExDetailById replaces this listener
        // with its own, so taps on this row then no longer reach onClick.
        view = finder.findRequiredView(source, R.id.rl_ac_product_detail_new_knowabout, "field 'mRlKnowAbout' and method 'onClick'");
        target.mRlKnowAbout = finder.castView(view, R.id.rl_ac_product_detail_new_knowabout, "field 'mRlKnowAbout'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.tv_ac_product_detail_new_financialcount, "field 'mTvFinancialCount'");
        target.mTvFinancialCount = finder.castView(view, R.id.tv_ac_product_detail_new_financialcount, "field 'mTvFinancialCount'");
        view = finder.findRequiredView(source, R.id.rl_ac_product_detail_new_financialcount, "field 'mRlFinancialCount' and method 'onClick'");
        target.mRlFinancialCount = finder.castView(view, R.id.rl_ac_product_detail_new_financialcount, "field 'mRlFinancialCount'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        view = finder.findRequiredView(source, R.id.tv_ac_product_detail_new_insurance, "field 'mTvInsurance'");
        target.mTvInsurance = finder.castView(view, R.id.tv_ac_product_detail_new_insurance, "field 'mTvInsurance'");
        // The field name mRInsurance is used exactly as declared in the activity; the description
        // must quote the real field so error messages point at the right member.
        view = finder.findRequiredView(source, R.id.rl_ac_product_detail_new_insurance, "field 'mRInsurance' and method 'onClick'");
        target.mRInsurance = finder.castView(view, R.id.rl_ac_product_detail_new_insurance, "field 'mRInsurance'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        // The activity checks this field for null before hooking scroll events, but because the
        // lookup is required, the field is not null once bind has returned.
        view = finder.findRequiredView(source, R.id.scrollview_ac_product_detail_new, "field 'mScrollView'");
        target.mScrollView = finder.castView(view, R.id.scrollview_ac_product_detail_new, "field 'mScrollView'");
        // The back arrow in the bottom bar and the action button next to it both route into
        // onClick. The activity rewrites that button's text, background and clickability at run
        // time.
        view = finder.findRequiredView(source, R.id.ib_financial_title_left, "field 'mIbBottomlTitleLeft' and method 'onClick'");
        target.mIbBottomlTitleLeft = finder.castView(view, R.id.ib_financial_title_left, "field 'mIbBottomlTitleLeft'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        // Its listener stays attached even when the activity later calls setClickable(false) or
        // setEnabled(false) on this view.
        view = finder.findRequiredView(source, R.id.tv_financial_title_midle, "field 'mTvFinancialTitleMidle' and method 'onClick'");
        target.mTvFinancialTitleMidle = finder.castView(view, R.id.tv_financial_title_midle, "field 'mTvFinancialTitleMidle'");
        view.setOnClickListener(
          new DebouncingOnClickListener() {
            @Override public void doClick(
              android.view.View p0
            ) {
              target.onClick(p0);
            }
          });
        // The remaining views serve the ex_monkey == 1 layout and start hidden or shown depending
        // on that path. They are still required lookups, so the layout must contain them for both
        // kinds of project.
        view = finder.findRequiredView(source, R.id.tv_ex_number, "field 'tv_ex_number'");
        target.tv_ex_number = finder.castView(view, R.id.tv_ex_number, "field 'tv_ex_number'");
        // The id tv_take feeds the field tv_ex_take, so the description quotes the field name, not
        // the id.
        view = finder.findRequiredView(source, R.id.tv_take, "field 'tv_ex_take'");
        target.tv_ex_take = finder.castView(view, R.id.tv_take, "field 'tv_ex_take'");
        view = finder.findRequiredView(source, R.id.tv_residue, "field 'tv_residue'");
        target.tv_residue = finder.castView(view, R.id.tv_residue, "field 'tv_residue'");
        view = finder.findRequiredView(source, R.id.rl_carry_interest, "field 'rl_carry_interest'");
        target.rl_carry_interest = finder.castView(view, R.id.rl_carry_interest, "field 'rl_carry_interest'");
        view = finder.findRequiredView(source, R.id.tv_carry_interest, "field 'tv_carry_interest'");
        target.tv_carry_interest = finder.castView(view, R.id.tv_carry_interest, "field 'tv_carry_interest'");
        view = finder.findRequiredView(source, R.id.tv_repayment, "field 'tv_repayment'");
        target.tv_repayment = finder.castView(view, R.id.tv_repayment, "field 'tv_repayment'");
      }

  /**
   * Sets every bound field back to null in the same order as bind, so the activity keeps no view
   * references afterwards. Listeners already set on the views are not removed here.
   */
  @Override public void unbind(T target) {
    target.mSwipeRefreshLayout = null;
    target.mIbTitleLeft = null;
    target.mTvTitle = null;
    target.mTvProjectName = null;
    target.mTvIsNew = null;
    target.mTvProgress = null;
    target.mTvYearRate = null;
    target.tv_purchases = null;
    target.mTvAddRate = null;
    target.mTvCountdown = null;
    target.mLlCountdown = null;
    target.mSeekBar = null;
    target.mTvDate = null;
    target.mTvAvailable = null;
    target.mTvMinInvest = null;
    target.mTvDateType = null;
    target.mTvTtype = null;
    target.mRlTtype = null;
    target.mTvRepaydate = null;
    target.mTvRepaytype = null;
    target.mRlRepaytype = null;
    target.mTvMaxInvest = null;
    target.mRlMaxInvest = null;
    target.mTvReward = null;
    target.rl_law_day = null;
    target.mRlReward = null;
    target.mTvKonwAbout = null;
    target.mRlKnowAbout = null;
    target.mTvFinancialCount = null;
    target.mRlFinancialCount = null;
    target.mTvInsurance = null;
    target.mRInsurance = null;
    target.mScrollView = null;
    target.mIbBottomlTitleLeft = null;
    target.mTvFinancialTitleMidle = null;
    target.tv_ex_number = null;
    target.tv_ex_take = null;
    target.tv_residue = null;
    target.rl_carry_interest = null;
    target.tv_carry_interest = null;
    target.tv_repayment = null;
  }
}
