/*
 * Binds ProductOrderItemListAdapter's item holder to eight views of an order-item row, looked up
 * by id. bind runs once when a row is first inflated, and unbind clears every field. Each view is
 * required, so if the row layout lacks any of these ids, bind throws an exception that cites the
 * quoted field name.
 */
package com.dormelia.module.shopmgr.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class ProductOrderItemListAdapter$OrderItemViewHolder$$ViewBinder<T extends ProductOrderItemListAdapter.OrderItemViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_product, "field 'iv_product'");
    // castView hands back the view typed as the field, so the layout must use an ImageView at this
    // id for the assignment to succeed.
    target.iv_product = (ImageView) finder.castView(view, R.id.iv_product, "field 'iv_product'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tv_product_name'");
    target.tv_product_name = (TextView) finder.castView(view, R.id.tv_product_name, "field 'tv_product_name'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = (TextView) finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = (TextView) finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tv_description'");
    target.tv_description = (TextView) finder.castView(view, R.id.tv_description, "field 'tv_description'");
    // layout_state is declared as a plain View, so it is stored without a cast. Only the text and
    // image fields go through castView.
    view = finder.findRequiredView(source, R.id.layout_state, "field 'layout_state'");
    target.layout_state = view;
    view = finder.findRequiredView(source, R.id.tv_return_state, "field 'tv_return_state'");
    target.tv_return_state = (TextView) finder.castView(view, R.id.tv_return_state, "field 'tv_return_state'");
    view = finder.findRequiredView(source, R.id.tv_refund_state, "field 'tv_refund_state'");
    target.tv_refund_state = (TextView) finder.castView(view, R.id.tv_refund_state, "field 'tv_refund_state'");
  }

  /**
   * Sets all eight fields back to null so the holder drops its references to the row's views.
   */
  @Override public void unbind(T target) {
    target.iv_product = null;
    target.tv_product_name = null;
    target.tv_price = null;
    target.tv_count = null;
    target.tv_description = null;
    target.layout_state = null;
    target.tv_return_state = null;
    target.tv_refund_state = null;
  }
}
