/*
 * Connects a SolveMessageListActivity to its list view and no-data layout. bind looks up and casts
 * both required views, and unbind nulls both fields.
 */
package com.dormelia.module.info.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class SolveMessageListActivity$$ViewBinder<T extends com.dormelia.module.info.activity.SolveMessageListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_msglist_solve, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_msglist_solve, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.lyt_msglist_solve_nodata, "field 'mLytNoData'");
    target.mLytNoData = finder.castView(view, R.id.lyt_msglist_solve_nodata, "field 'mLytNoData'");
  }

  @Override
  public void unbind(T target) {
    target.mListView = null;
    target.mLytNoData = null;
  }
}
