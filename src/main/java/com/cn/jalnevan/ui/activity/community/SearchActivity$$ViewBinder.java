/*
 * Connects the search screen's fields and cancel click to views in its layout; this binder is
 * generated for ButterKnife. bind looks up the search box, cancel label and result list by id,
 * casts each to its field type, and attaches a debouncing listener that routes cancel taps to
 * onClick. unbind later clears the three fields.
 */
package com.cn.jalnevan.ui.activity.community;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.cn.jalnevan.R;

public class SearchActivity$$ViewBinder<T extends com.cn.jalnevan.ui.activity.community.SearchActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView treats an absent view as an error instead of leaving the field null, so
    // each id must exist in the layout.
    view = finder.findRequiredView(source, R.id.edt_ac_search_search, "field 'mEdtSearch'");
    target.mEdtSearch = finder.castView(view, R.id.edt_ac_search_search, "field 'mEdtSearch'");
    view = finder.findRequiredView(source, R.id.tv_ac_search_cancel, "field 'mTvCancel' and method 'onClick'");
    target.mTvCancel = finder.castView(view, R.id.tv_ac_search_cancel, "field 'mTvCancel'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.onClick();
      }
    });
    view = finder.findRequiredView(source, R.id.recyclerview_ac_search_content, "field 'mRecyclerView'");
    target.mRecyclerView = finder.castView(view, R.id.recyclerview_ac_search_content, "field 'mRecyclerView'");
  }

  @Override
  public void unbind(T target) {
    target.mEdtSearch = null;
    target.mTvCancel = null;
    target.mRecyclerView = null;
  }
}
