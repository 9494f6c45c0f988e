/*
 * Binds the row views of the back-order list's view holder from a layout root. bind looks up each
 * required child by resource id and stores it in the matching holder field, casting to the field's
 * type for the text and image fields. unbind clears the same twelve fields so the holder no longer
 * references the views. ButterKnife runs bind when the adapter binds a holder to a freshly
 * inflated row.
 */
package com.dormelia.module.self.fragm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class PurchaseBackOrderListFragment$ViewHolder$$ViewBinder<T extends PurchaseBackOrderListFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup goes through findRequiredView, so a layout lacking any of these ids makes
   * ButterKnife throw, with the quoted field description in its message, rather than leaving a
   * field null.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_buyerName, "field 'tv_buyerName'");
    target.tv_buyerName = finder.castView(view, R.id.tv_buyerName, "field 'tv_buyerName'");
    view = finder.findRequiredView(source, R.id.tv_orderState, "field 'tv_orderState'");
    target.tv_orderState = finder.castView(view, R.id.tv_orderState, "field 'tv_orderState'");
    // The two layout containers are kept as plain View fields, so no cast is needed.
    view = finder.findRequiredView(source, R.id.layout_backorder_item, "field 'layout_backorder_item'");
    target.layout_backorder_item = view;
    view = finder.findRequiredView(source, R.id.iv_product, "field 'iv_product'");
    target.iv_product = finder.castView(view, R.id.iv_product, "field 'iv_product'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tv_product_name'");
    target.tv_product_name = finder.castView(view, R.id.tv_product_name, "field 'tv_product_name'");
    view = finder.findRequiredView(source, R.id.tv_price, "field 'tv_price'");
    target.tv_price = finder.castView(view, R.id.tv_price, "field 'tv_price'");
    view = finder.findRequiredView(source, R.id.tv_count, "field 'tv_count'");
    target.tv_count = finder.castView(view, R.id.tv_count, "field 'tv_count'");
    view = finder.findRequiredView(source, R.id.tv_description, "field 'tv_description'");
    target.tv_description = finder.castView(view, R.id.tv_description, "field 'tv_description'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tv_total_price'");
    target.tv_total_price = finder.castView(view, R.id.tv_total_price, "field 'tv_total_price'");
    view = finder.findRequiredView(source, R.id.layout_operate, "field 'layout_operate'");
    target.layout_operate = view;
    // The action buttons use the generic ids textView1 and textView2; the click listener switches
    // on R.id.textView1 to recognize the cancel button.
    view = finder.findRequiredView(source, R.id.textView1, "field 'tv_agree'");
    target.tv_agree = finder.castView(view, R.id.textView1, "field 'tv_agree'");
    view = finder.findRequiredView(source, R.id.textView2, "field 'tv_noagree'");
    target.tv_noagree = finder.castView(view, R.id.textView2, "field 'tv_noagree'");
  }

  @Override public void unbind(T target) {
    target.tv_buyerName = null;
    target.tv_orderState = null;
    target.layout_backorder_item = null;
    target.iv_product = null;
    target.tv_product_name = null;
    target.tv_price = null;
    target.tv_count = null;
    target.tv_description = null;
    target.tv_total_price = null;
    target.layout_operate = null;
    target.tv_agree = null;
    target.tv_noagree = null;
  }
}
