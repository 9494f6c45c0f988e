/*
 * Wires the six TextView fields of a ServiceOrderListFragment row holder to the matching views of
 * a row layout, and clears them again on unbind.
 */
package com.dormelia.module.shopmgr.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class ServiceOrderListFragment$ViewHolder$$ViewBinder<T extends ServiceOrderListFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Looks up each id under source and casts the view to the field's type. findRequiredView fails,
   * naming the quoted field in its message, when an id is absent, so every listed id must exist in
   * the row layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_serviceorder_name, "field 'tv_service_name'");
    target.tv_service_name = finder.castView(view, R.id.tv_serviceorder_name, "field 'tv_service_name'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_sold_count, "field 'tv_sold_count'");
    target.tv_sold_count = finder.castView(view, R.id.tv_sold_count, "field 'tv_sold_count'");
    view = finder.findRequiredView(source, R.id.tv_state, "field 'tv_state'");
    target.tv_state = finder.castView(view, R.id.tv_state, "field 'tv_state'");
    view = finder.findRequiredView(source, R.id.tv_buyerName, "field 'tv_buyerName'");
    target.tv_buyerName = finder.castView(view, R.id.tv_buyerName, "field 'tv_buyerName'");
    view = finder.findRequiredView(source, R.id.tv_single_price, "field 'tv_single_price'");
    target.tv_single_price = finder.castView(view, R.id.tv_single_price, "field 'tv_single_price'");
  }

  /**
   * Nulls the same six fields so the holder stops referencing the row's views.
   */
  @Override public void unbind(T target) {
    target.tv_service_name = null;
    target.tv_price = null;
    target.tv_sold_count = null;
    target.tv_state = null;
    target.tv_buyerName = null;
    target.tv_single_price = null;
  }
}
