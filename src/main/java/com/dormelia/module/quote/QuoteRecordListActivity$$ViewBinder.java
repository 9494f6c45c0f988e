/*
 * Looks up the list view and the back-to-top image of QuoteRecordListActivity by id and assigns
 * them to its fields. A lookup fails, naming the field, if a view is missing. Unbinding clears
 * both fields.
 */
package com.dormelia.module.quote;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;
import com.dormelia.view.pulltoswiplistview.PullToRefreshSwipeMenuListView;

public class QuoteRecordListActivity$$ViewBinder<T extends QuoteRecordListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_theone, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.list_theone, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.img_backtop, "field 'mReturnTop'");
    target.mReturnTop = finder.castView(view, R.id.img_backtop, "field 'mReturnTop'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mReturnTop = null;
  }
}
