/*
 * ButterKnife binder for PersonalFragment: bind looks up rl_fm_personal_welfare in the source and
 * stores it, cast to RelativeLayout, in the fragment's field; unbind sets that field back to null.
 */
package com.cn.jalnevan.ui.fragment.home;

import android.view.View;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.cn.jalnevan.R;

public class PersonalFragment$$ViewBinder<T extends PersonalFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the field description if the layout has no view with this id.
    view = (View) finder.findRequiredView(source, R.id.rl_fm_personal_welfare, "field 'rl_fm_personal_welfare'");
    target.rl_fm_personal_welfare = (RelativeLayout) finder.castView(view, R.id.rl_fm_personal_welfare, "field 'rl_fm_personal_welfare'");
  }

  @Override public void unbind(T target) {
    target.rl_fm_personal_welfare = null;
  }
}
