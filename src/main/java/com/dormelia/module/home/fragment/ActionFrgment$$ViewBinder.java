/*
 * Looks up the required list view with id lv_actionfrgm in the given source and stores it in the
 * fragment's mListView. unbind clears that field so the fragment stops holding the view.
 */
package com.dormelia.module.home.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dormelia.shop.R;

public class ActionFrgment$$ViewBinder<T extends ActionFrgment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_actionfrgm, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_actionfrgm, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
