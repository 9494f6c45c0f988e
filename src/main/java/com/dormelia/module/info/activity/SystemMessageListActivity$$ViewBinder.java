/*
 * Binds the two views that SystemMessageListActivity marks with @Bind. bind finds each required
 * view in the source by its id, casts it and stores it in the matching target field. unbind sets
 * both fields back to null so the activity stops holding those views.
 */
package com.dormelia.module.info.activity;

import android.view.View;

import com.dormelia.shop.R;

public class SystemMessageListActivity$$ViewBinder<T extends com.dormelia.module.info.activity.SystemMessageListActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_msglist_system, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_msglist_system, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.lyt_msglist_system_nodata, "field 'mLytNoData'");
    target.mLytNoData = finder.castView(view, R.id.lyt_msglist_system_nodata, "field 'mLytNoData'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mLytNoData = null;
  }
}
