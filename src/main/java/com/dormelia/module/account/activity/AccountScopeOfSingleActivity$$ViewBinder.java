/*
 * Connects AccountScopeOfSingleActivity's fields and list handlers to its views. bind stores each
 * required view, including the bottom bar as a plain View, and sends item clicks on the two lists
 * to ItemClick and TypeClick. The clean and save buttons are bound as fields only, with no click
 * handlers. unbind clears all five fields.
 */
package com.dormelia.module.account.activity;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class AccountScopeOfSingleActivity$$ViewBinder<T extends AccountScopeOfSingleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // A missing id makes findRequiredView fail with this description, which names the field and
    // its handler.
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
    // Stored without a cast because the field is a plain View.
    view = finder.findRequiredView(source, R.id.ll_bottomoperate, "field 'mLl_bottomoperate'");
    target.mLl_bottomoperate = view;
    view = finder.findRequiredView(source, R.id.tv_clean, "field 'mTv_clean'");
    target.mTv_clean = finder.castView(view, R.id.tv_clean, "field 'mTv_clean'");
    view = finder.findRequiredView(source, R.id.tv_save, "field 'mTv_save'");
    target.mTv_save = finder.castView(view, R.id.tv_save, "field 'mTv_save'");
  }

  @Override public void unbind(T target) {
    target.mItemsListView = null;
    target.mTypeListView = null;
    target.mLl_bottomoperate = null;
    target.mTv_clean = null;
    target.mTv_save = null;
  }
}
