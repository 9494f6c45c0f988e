/*
 * Connects the order-detail screen's layout to its activity: bind looks up each required view by
 * id, casts it to the field's declared type and stores it on the target, and unbind clears the
 * same fields. The shop-name view is the only one that also gets a click handler, which forwards
 * to the activity's toShop method. bind must run after the activity's content view is set, since
 * every lookup is required and an absent id fails the whole bind.
 */
package com.dormelia.module.self.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnetec.widget.MeasureListView;
import com.dormelia.shop.R;

public class PurchaseOrderDetailActivity$$ViewBinder<T extends PurchaseOrderDetailActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description strings passed to the finder are used only in error messages, to name which
   * field or method lost its view when an id is missing from the layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_receive_name, "field 'tv_receive_name'");
    target.tv_receive_name = finder.castView(view, R.id.tv_receive_name, "field 'tv_receive_name'");
    view = finder.findRequiredView(source, R.id.tv_receive_tel, "field 'tv_receive_tel'");
    target.tv_receive_tel = finder.castView(view, R.id.tv_receive_tel, "field 'tv_receive_tel'");
    view = finder.findRequiredView(source, R.id.tv_receive_address, "field 'tv_receive_address'");
    target.tv_receive_address = finder.castView(view, R.id.tv_receive_address, "field 'tv_receive_address'");
    view = finder.findRequiredView(source, R.id.layout_seller_tel, "field 'layout_seller_tel'");
    // No cast is made here because the target field is declared as a plain View, so any view type
    // at this id is accepted.
    target.layout_seller_tel = view;
    // This view serves two bindings, the field and the toShop click method, so a single lookup
    // feeds both the field assignment and the listener below.
    view = finder.findRequiredView(source, R.id.tv_shop_name, "field 'tv_shop_name' and method 'toShop'");
    target.tv_shop_name = finder.castView(view, R.id.tv_shop_name, "field 'tv_shop_name'");
    // The debouncing listener drops clicks that arrive in quick succession, so one tap on the shop
    // name starts toShop only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toShop();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_dianhua, "field 'iv_dianhua'");
    target.iv_dianhua = finder.castView(view, R.id.iv_dianhua, "field 'iv_dianhua'");
    view = finder.findRequiredView(source, R.id.lsw_order_items, "field 'lsw_order_items'");
    target.lsw_order_items = finder.castView(view, R.id.lsw_order_items, "field 'lsw_order_items'");
    view = finder.findRequiredView(source, R.id.tv_freight, "field 'tv_freight'");
    target.tv_freight = finder.castView(view, R.id.tv_freight, "field 'tv_freight'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tv_total_price'");
    target.tv_total_price = finder.castView(view, R.id.tv_total_price, "field 'tv_total_price'");
    view = finder.findRequiredView(source, R.id.tv_order_times, "field 'tv_order_times'");
    target.tv_order_times = finder.castView(view, R.id.tv_order_times, "field 'tv_order_times'");
    // The layout id and the field name differ here, so renaming either side must keep this pairing
    // in step.
    view = finder.findRequiredView(source, R.id.transport_detail_layout, "field 'transport_layout'");
    target.transport_layout = view;
    view = finder.findRequiredView(source, R.id.tv_transport_number, "field 'tv_transport_number'");
    target.tv_transport_number = finder.castView(view, R.id.tv_transport_number, "field 'tv_transport_number'");
    view = finder.findRequiredView(source, R.id.tv_transport_company, "field 'tv_transport_company'");
    target.tv_transport_company = finder.castView(view, R.id.tv_transport_company, "field 'tv_transport_company'");
    view = finder.findRequiredView(source, R.id.transport_data_layout, "field 'transport_data_layout'");
    target.transport_data_layout = finder.castView(view, R.id.transport_data_layout, "field 'transport_data_layout'");
    view = finder.findRequiredView(source, R.id.tv_todo, "field 'tv_todo'");
    target.tv_todo = finder.castView(view, R.id.tv_todo, "field 'tv_todo'");
  }

  /**
   * Every field set in bind is nulled here, which drops the activity's references to the layout's
   * views.
   */
  @Override public void unbind(T target) {
    target.tv_receive_name = null;
    target.tv_receive_tel = null;
    target.tv_receive_address = null;
    target.layout_seller_tel = null;
    target.tv_shop_name = null;
    target.iv_dianhua = null;
    target.lsw_order_items = null;
    target.tv_freight = null;
    target.tv_total_price = null;
    target.tv_order_times = null;
    target.transport_layout = null;
    target.tv_transport_number = null;
    target.tv_transport_company = null;
    target.transport_data_layout = null;
    target.tv_todo = null;
  }
}
