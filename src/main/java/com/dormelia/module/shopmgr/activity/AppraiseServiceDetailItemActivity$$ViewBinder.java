/*
 * Binds the appraisal activity's two filter tabs and its list view by resource id. Clicks on
 * either tab are routed to EventClick through debouncing listeners, and unbind clears all three
 * fields.
 */
package com.dormelia.module.shopmgr.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class AppraiseServiceDetailItemActivity$$ViewBinder<T extends AppraiseServiceDetailItemActivity> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the layout lacks this id; the same view
    // gets a field and a click handler.
    view = finder.findRequiredView(source, R.id.evaulate_all, "field 'mAllRev' and method 'EventClick'");
    target.mAllRev = finder.castView(view, R.id.evaulate_all, "field 'mAllRev'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.EventClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.evaulate_none, "field 'mNoneRev' and method 'EventClick'");
    target.mNoneRev = finder.castView(view, R.id.evaulate_none, "field 'mNoneRev'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.EventClick(p0);
        }
      });
    // The list view is bound as a field only and gets no click handler.
    view = finder.findRequiredView(source, R.id.evaulate_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.evaulate_list, "field 'mListView'");
  }

  /**
   * Clearing the fields drops the activity's references to the views after unbinding.
   */
  @Override public void unbind(T target) {
    target.mAllRev = null;
    target.mNoneRev = null;
    target.mListView = null;
  }
}
