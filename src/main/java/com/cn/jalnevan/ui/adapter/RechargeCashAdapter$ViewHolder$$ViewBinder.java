/*
 * Binds the four text fields of a RechargeCashAdapter row holder to views of the row layout and
 * clears them on unbind. Each id is looked up with findRequiredView, so a missing view throws with
 * the quoted field name instead of leaving the field null. bind and unbind must list the same
 * fields.
 */
package com.cn.jalnevan.ui.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.cn.jalnevan.R;

public class RechargeCashAdapter$ViewHolder$$ViewBinder<T extends RechargeCashAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.tv_ac_rechargecash_type, "field 'mTvType'");
    target.mTvType = (TextView) finder.castView(view, R.id.tv_ac_rechargecash_type, "field 'mTvType'");
    view = (View) finder.findRequiredView(source, R.id.tv_ac_rechargecash_time, "field 'mTvTime'");
    target.mTvTime = (TextView) finder.castView(view, R.id.tv_ac_rechargecash_time, "field 'mTvTime'");
    view = (View) finder.findRequiredView(source, R.id.tv_ac_rechargecash_money, "field 'mTvMoney'");
    target.mTvMoney = (TextView) finder.castView(view, R.id.tv_ac_rechargecash_money, "field 'mTvMoney'");
    view = (View) finder.findRequiredView(source, R.id.tv_ac_rechargecash_status, "field 'mTvStatus'");
    target.mTvStatus = (TextView) finder.castView(view, R.id.tv_ac_rechargecash_status, "field 'mTvStatus'");
  }

  @Override public void unbind(T target) {
    target.mTvType = null;
    target.mTvTime = null;
    target.mTvMoney = null;
    target.mTvStatus = null;
  }
}
