/*
 * Connects the bank list screen's list, background layout and title to fields of the activity.
 * Item clicks go to itemSelect with the clicked position, and clicks on the layout go to
 * eventClick. unbind clears the three fields.
 */
package com.dormelia.module.revenuemgr;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class RevenueAddCardListActivity$$ViewBinder<T extends RevenueAddCardListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // One lookup serves both the listview field and its item-click listener, so the list must
    // exist in the layout for either to work.
    view = finder.findRequiredView(source, R.id.addcard_list, "field 'listview' and method 'itemSelect'");
    target.listview = finder.castView(view, R.id.addcard_list, "field 'listview'");
    ((AdapterView<?>) view).setOnItemClickListener(
      new AdapterView.OnItemClickListener() {
        @Override
        public void onItemClick(
          AdapterView<?> p0,
          View p1,
          int p2,
          long p3
        ) {
          target.itemSelect(p0, p1, p2, p3);
        }
      });
    view = finder.findRequiredView(source, R.id.addcard_lay, "field 'lay' and method 'eventClick'");
    target.lay = finder.castView(view, R.id.addcard_lay, "field 'lay'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.eventClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.addcard_title, "field 'title'");
    target.title = finder.castView(view, R.id.addcard_title, "field 'title'");
  }

  @Override public void unbind(T target) {
    target.listview = null;
    target.lay = null;
    target.title = null;
  }
}
