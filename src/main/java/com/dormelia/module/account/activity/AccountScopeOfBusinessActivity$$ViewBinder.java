/*
 * Connects AccountScopeOfBusinessActivity's annotated fields and handlers to its layout views.
 * bind looks up each required view by id and stores it in the target's field. It sends item clicks
 * on the two lists to ItemClick and TypeClick, and clicks on both bottom buttons to clickEvent.
 * unbind clears the four fields so the activity no longer holds the views.
 */
package com.dormelia.module.account.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class AccountScopeOfBusinessActivity$$ViewBinder<T extends AccountScopeOfBusinessActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only to name the field and method in the error raised when
    // the id is missing from the layout.
    view = finder.findRequiredView(source, R.id.scope_items, "field 'mItemsListView' and method 'ItemClick'");
    target.mItemsListView = finder.castView(view, R.id.scope_items, "field 'mItemsListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3
      ) {
        target.ItemClick(p0, p1, p2, p3);
      }
    });
    view = finder.findRequiredView(source, R.id.scope_type, "field 'mTypeListView' and method 'TypeClick'");
    target.mTypeListView = finder.castView(view, R.id.scope_type, "field 'mTypeListView'");
    ((AdapterView<?>) view).setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override public void onItemClick(AdapterView<?> p0, View p1, int p2, long p3
      ) {
        target.TypeClick(p0, p1, p2, p3);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_clean, "field 'mTv_clean' and method 'clickEvent'");
    target.mTv_clean = finder.castView(view, R.id.tv_clean, "field 'mTv_clean'");
    // DebouncingOnClickListener drops taps that arrive right after a handled one, on top of the
    // fast-double-click check inside clickEvent.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.clickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_save, "field 'mTv_save' and method 'clickEvent'");
    target.mTv_save = finder.castView(view, R.id.tv_save, "field 'mTv_save'");
    // Both buttons share clickEvent, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mItemsListView = null;
    target.mTypeListView = null;
    target.mTv_clean = null;
    target.mTv_save = null;
  }
}
