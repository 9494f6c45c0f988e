/*
 * Binds ActionFrgm's list view from its layout by id and casts it to the field's type. It clears
 * that field again on unbind, so the fragment drops the view reference.
 */
package com.dormelia.module.home.fragment;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class ActionFrgm$$ViewBinder<T extends ActionFrgm> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_actionfrgm, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.lv_actionfrgm, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
