/*
 * Binds the service-history screen's only list field: bind looks up experience_listView, casts it
 * to ListView and assigns mListView, and unbind clears it.
 */
package com.dormelia.module.self.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class SelfServiceExperienceActivity$$ViewBinder<T extends com.dormelia.module.self.activity.SelfServiceExperienceActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.experience_listView, "field 'mListView'");
    target.mListView = (ListView) finder.castView(view, R.id.experience_listView, "field 'mListView'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
  }
}
