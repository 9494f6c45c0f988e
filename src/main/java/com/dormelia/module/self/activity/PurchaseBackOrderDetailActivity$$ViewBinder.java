/*
 * Wires the views of the refund/return detail screen into PurchaseBackOrderDetailActivity's fields
 * by resource id, and clears them again. bind looks up each id in the given source. Where a
 * field's declared type is narrower than View, it casts the result to that type. It also attaches
 * a debounced click handler to the shop name that calls toShop. unbind sets every field that bind
 * filled back to null. bind has to run after the layout is inflated, because every lookup is
 * required and a missing id aborts binding.
 */
package com.dormelia.module.self.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

/**
 * The fields are assigned directly from this class in the same package, so they must stay
 * non-private in the activity.
 */
public class PurchaseBackOrderDetailActivity$$ViewBinder<T extends PurchaseBackOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each description string names the field (and, for the shop name, the method too), so a failed
   * lookup reports which binding was missing. View-typed fields such as layout_receiver take the
   * lookup result without a cast.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.layout_receiver, "field 'layout_receiver'");
    target.layout_receiver = view;
    view = finder.findRequiredView(source, R.id.layout_seller_tel, "field 'layout_seller_tel'");
    target.layout_seller_tel = view;
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name' and method 'toShop'");
    target.tv_shop_name = finder.castView(view, R.id.tv_shop_name, "field 'tv_shop_name'");
    // This is the only click wiring done here. The activity registers its own listeners for the
    // phone icon, product row and cancel button later, after data has loaded. Debouncing drops
    // repeated taps that arrive before the first one is handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.toShop();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_dianhua, "field 'iv_dianhua'");
    target.iv_dianhua = finder.castView(view, R.id.iv_dianhua, "field 'iv_dianhua'");
    view = finder.findRequiredView(source, R.id.product_body_layout, "field 'product_body_layout'");
    target.product_body_layout = view;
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
    view = finder.findRequiredView(source, R.id.layout_state, "field 'layout_state'");
    target.layout_state = view;
    // The field name and the id differ here, and also for tv_return and transport_layout. Renaming
    // one of these ids in the layout must be matched both in the activity's Bind annotations and
    // in these lookups.
    view = finder.findRequiredView(source, R.id.tv_refund_state, "field 'tv_refund'");
    target.tv_refund = finder.castView(view, R.id.tv_refund_state, "field 'tv_refund'");
    view = finder.findRequiredView(source, R.id.tv_return_state, "field 'tv_return'");
    target.tv_return = finder.castView(view, R.id.tv_return_state, "field 'tv_return'");
    view = finder.findRequiredView(source, R.id.tv_freight, "field 'tv_freight'");
    target.tv_freight = finder.castView(view, R.id.tv_freight, "field 'tv_freight'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tv_total_price'");
    target.tv_total_price = finder.castView(view, R.id.tv_total_price, "field 'tv_total_price'");
    view = finder.findRequiredView(source, R.id.layout_refund_detail, "field 'layout_refund_detail'");
    target.layout_refund_detail = view;
    view = finder.findRequiredView(source, R.id.tv_refund_detail, "field 'tv_refund_detail'");
    target.tv_refund_detail = finder.castView(view, R.id.tv_refund_detail, "field 'tv_refund_detail'");
    view = finder.findRequiredView(source, R.id.tv_order_times, "field 'tv_order_times'");
    target.tv_order_times = finder.castView(view, R.id.tv_order_times, "field 'tv_order_times'");
    view = finder.findRequiredView(source, R.id.transport_detail_layout, "field 'transport_layout'");
    target.transport_layout = view;
    view = finder.findRequiredView(source, R.id.tv_transport_number, "field 'tv_transport_number'");
    target.tv_transport_number = finder.castView(view, R.id.tv_transport_number, "field 'tv_transport_number'");
    view = finder.findRequiredView(source, R.id.tv_transport_company, "field 'tv_transport_company'");
    target.tv_transport_company = finder.castView(view, R.id.tv_transport_company, "field 'tv_transport_company'");
    view = finder.findRequiredView(source, R.id.transport_data_layout, "field 'transport_data_layout'");
    target.transport_data_layout = finder.castView(view, R.id.transport_data_layout, "field 'transport_data_layout'");
    view = finder.findRequiredView(source, R.id.tv_cancle, "field 'tv_cancle'");
    target.tv_cancle = finder.castView(view, R.id.tv_cancle, "field 'tv_cancle'");
  }

  /**
   * Clears exactly the fields set in bind, in the same order, so a field added to bind needs a
   * matching line here.
   */
  @Override public void unbind(T target) {
    target.layout_receiver = null;
    target.layout_seller_tel = null;
    target.tv_shop_name = null;
    target.iv_dianhua = null;
    target.product_body_layout = null;
    target.iv_product = null;
    target.tv_product_name = null;
    target.tv_price = null;
    target.tv_count = null;
    target.tv_description = null;
    target.layout_state = null;
    target.tv_refund = null;
    target.tv_return = null;
    target.tv_freight = null;
    target.tv_total_price = null;
    target.layout_refund_detail = null;
    target.tv_refund_detail = null;
    target.tv_order_times = null;
    target.transport_layout = null;
    target.tv_transport_number = null;
    target.tv_transport_company = null;
    target.transport_data_layout = null;
    target.tv_cancle = null;
  }
}
