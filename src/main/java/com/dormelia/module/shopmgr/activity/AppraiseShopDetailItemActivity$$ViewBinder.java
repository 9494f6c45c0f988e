/*
 * Looks up the two filter tabs and the list view in the given source, stores them in the target's
 * fields, and sends clicks on both tabs to the target's EventClick; unbind clears the same three
 * fields.
 */
package com.dormelia.module.shopmgr.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;
import com.dormelia.view.pulltoswiplistview.PullToRefreshSwipeMenuListView;

public class AppraiseShopDetailItemActivity$$ViewBinder<T extends AppraiseShopDetailItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The lookup is required: if the view is missing, the finder fails, and the quoted text names
    // the field and method that needed it.
    view = finder.findRequiredView(source, R.id.evaulate_all, "field 'mAllRev' and method 'EventClick'");
    target.mAllRev = finder.castView(view, R.id.evaulate_all, "field 'mAllRev'");
    // The debouncing listener drops rapid repeat clicks before they reach EventClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.EventClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.evaulate_none, "field 'mNoneRev' and method 'EventClick'");
    target.mNoneRev = finder.castView(view, R.id.evaulate_none, "field 'mNoneRev'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.EventClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.evaulate_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.evaulate_list, "field 'mListView'");
  }

  /**
   * Nulling the fields lets the target release its views once they are no longer shown.
   */
  @Override public void unbind(T target) {
    target.mAllRev = null;
    target.mNoneRev = null;
    target.mListView = null;
  }
}
