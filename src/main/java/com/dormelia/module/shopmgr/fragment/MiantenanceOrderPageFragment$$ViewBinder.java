/*
 * Binds the fragment's list view by id to mListView, failing if the layout lacks it, and clears
 * the field on unbind.
 */
package com.dormelia.module.shopmgr.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dormelia.shop.R;
import com.dormelia.view.pulltoswiplistview.PullToRefreshSwipeMenuListView;

public class MiantenanceOrderPageFragment$$ViewBinder<T extends MiantenanceOrderPageFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.Pull_Refresh_SwipeMenu_ListView, "field 'mListView'");
    // castView checks the found view against the field's declared type.
    target.mListView = (PullToRefreshSwipeMenuListView) finder.castView(view, R.id.Pull_Refresh_SwipeMenu_ListView, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
