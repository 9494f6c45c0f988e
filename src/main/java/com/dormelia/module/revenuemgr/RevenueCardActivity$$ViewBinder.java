/*
 * Looks up the card list and the empty-state panel in the source, stores them on the target
 * activity and sends list item clicks to its selectCard method. unbind clears both fields so the
 * activity no longer holds its views.
 */
package com.dormelia.module.revenuemgr;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class RevenueCardActivity$$ViewBinder<T extends com.dormelia.module.revenuemgr.RevenueCardActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error raised when the required view is missing
    // from the layout.
    view = finder.findRequiredView(source, R.id.card_list, "field 'mListView' and method 'selectCard'");
    target.mListView = finder.castView(view, R.id.card_list, "field 'mListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(
        AdapterView<?> p0,
        View p1,
        int p2,
        long p3
      ) {
        target.selectCard(p0, p1, p2, p3);
      }
    });
    view = finder.findRequiredView(source, R.id.nullset, "field 'mNullSet'");
    target.mNullSet = finder.castView(view, R.id.nullset, "field 'mNullSet'");
  }

  @Override public void unbind(T target) {
    target.mListView = null;
    target.mNullSet = null;
  }
}
