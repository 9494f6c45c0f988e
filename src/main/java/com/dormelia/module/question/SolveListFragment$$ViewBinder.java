/*
 * Binds SolveListFragment's pull-to-refresh list view from the inflated root by id, and unbind
 * clears that field; findRequiredView throws if the id is missing from the layout.
 */
package com.dormelia.module.question;

import android.view.View;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class SolveListFragment$$ViewBinder<T extends com.dormelia.module.question.SolveListFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.fragment_volice_listView, "field 'FragVoiceListView'");
    target.FragVoiceListView = finder.castView(view, R.id.fragment_volice_listView, "field 'FragVoiceListView'");
  }

  @Override public void unbind(T target) {
    target.FragVoiceListView = null;
  }
}
