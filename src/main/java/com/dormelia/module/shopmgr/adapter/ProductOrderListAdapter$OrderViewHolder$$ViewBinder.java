/*
 * Connects ProductOrderListAdapter's order holder to seven views of an order row: buyer name,
 * order state, total, freight, the nested item list, the operation area and its button. bind
 * fetches each required view by id and stores it in the holder. It throws an exception naming the
 * field if the row lacks that id. unbind clears all seven fields.
 */
package com.dormelia.module.shopmgr.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnetec.widget.MeasureListView;
import com.dormelia.shop.R;

public class ProductOrderListAdapter$OrderViewHolder$$ViewBinder<T extends ProductOrderListAdapter.OrderViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_buyerName, "field 'tv_buyerName'");
    target.tv_buyerName = (TextView) finder.castView(view, R.id.tv_buyerName, "field 'tv_buyerName'");
    view = finder.findRequiredView(source, R.id.tv_orderState, "field 'tv_orderState'");
    target.tv_orderState = (TextView) finder.castView(view, R.id.tv_orderState, "field 'tv_orderState'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tv_total_price'");
    target.tv_total_price = (TextView) finder.castView(view, R.id.tv_total_price, "field 'tv_total_price'");
    view = finder.findRequiredView(source, R.id.tv_transport, "field 'tv_transport'");
    target.tv_transport = (TextView) finder.castView(view, R.id.tv_transport, "field 'tv_transport'");
    view = finder.findRequiredView(source, R.id.lsw_order_item, "field 'lsw_order_item'");
    // The nested item list is cast to MeasureListView, so the row layout must declare that widget
    // type at this id.
    target.lsw_order_item = (MeasureListView) finder.castView(view, R.id.lsw_order_item, "field 'lsw_order_item'");
    view = finder.findRequiredView(source, R.id.layout_operate, "field 'layout_operate'");
    // The operation area is kept as a plain View with no cast, since the adapter only changes its
    // visibility.
    target.layout_operate = view;
    view = finder.findRequiredView(source, R.id.textView1, "field 'textView1'");
    target.textView1 = (TextView) finder.castView(view, R.id.textView1, "field 'textView1'");
  }

  @Override public void unbind(T target) {
    target.tv_buyerName = null;
    target.tv_orderState = null;
    target.tv_total_price = null;
    target.tv_transport = null;
    target.lsw_order_item = null;
    target.layout_operate = null;
    target.textView1 = null;
  }
}
