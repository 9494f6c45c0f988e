/*
 * Binds each view field of ProductBackOrderDetailActivity to the view with the matching resource
 * id under the given source, and clears those fields again in unbind. bind looks up every id with
 * findRequiredView, whose description string names the field in the failure raised when the view
 * is absent, then casts it to the field's declared type with castView. unbind nulls the same
 * nineteen fields that bind assigns, so the activity stops holding references to its layout's
 * views.
 */
package com.dormelia.module.shopmgr.activity;

import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class ProductBackOrderDetailActivity$$ViewBinder<T extends com.dormelia.module.shopmgr.activity.ProductBackOrderDetailActivity> implements ButterKnife.ViewBinder<T> {

  /**
   * Runs the lookups in a fixed sequence; if any required id is missing, the lookup fails at that
   * point and the fields after it stay unassigned.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.tv_receive_name, "field 'tv_receive_name'");
    target.tv_receive_name = finder.castView(view, R.id.tv_receive_name, "field 'tv_receive_name'");
    view = finder.findRequiredView(source, R.id.tv_receive_tel, "field 'tv_receive_tel'");
    target.tv_receive_tel = finder.castView(view, R.id.tv_receive_tel, "field 'tv_receive_tel'");
    view = finder.findRequiredView(source, R.id.tv_receive_address, "field 'tv_receive_address'");
    target.tv_receive_address = finder.castView(view, R.id.tv_receive_address, "field 'tv_receive_address'");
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
    view = finder.findRequiredView(source, R.id.tv_freight, "field 'tv_freight'");
    target.tv_freight = finder.castView(view, R.id.tv_freight, "field 'tv_freight'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tv_total_price'");
    target.tv_total_price = finder.castView(view, R.id.tv_total_price, "field 'tv_total_price'");
    view = finder.findRequiredView(source, R.id.tv_order_times, "field 'tv_order_times'");
    target.tv_order_times = finder.castView(view, R.id.tv_order_times, "field 'tv_order_times'");
    // The field is declared as a plain View, so the found view is stored directly and needs no
    // castView.
    view = finder.findRequiredView(source, R.id.layout_backreason, "field 'layout_backreason'");
    target.layout_backreason = view;
    view = finder.findRequiredView(source, R.id.tv_backtitle, "field 'tv_backtitle'");
    target.tv_backtitle = finder.castView(view, R.id.tv_backtitle, "field 'tv_backtitle'");
    view = finder.findRequiredView(source, R.id.tv_backremarks, "field 'tv_backremarks'");
    target.tv_backremarks = finder.castView(view, R.id.tv_backremarks, "field 'tv_backremarks'");
    view = finder.findRequiredView(source, R.id.gv_backphotos, "field 'gv_backphotos'");
    target.gv_backphotos = finder.castView(view, R.id.gv_backphotos, "field 'gv_backphotos'");
    // The layout id is transport_detail_layout while the field is transport_layout; the
    // description names the field, so a failure message points to transport_layout.
    view = finder.findRequiredView(source, R.id.transport_detail_layout, "field 'transport_layout'");
    target.transport_layout = view;
    view = finder.findRequiredView(source, R.id.tv_transport_number, "field 'tv_transport_number'");
    target.tv_transport_number = finder.castView(view, R.id.tv_transport_number, "field 'tv_transport_number'");
    view = finder.findRequiredView(source, R.id.tv_transport_company, "field 'tv_transport_company'");
    target.tv_transport_company = finder.castView(view, R.id.tv_transport_company, "field 'tv_transport_company'");
    // This is the container that receives one inflated row per tracking entry, which is why it is
    // cast to LinearLayout rather than kept as a View.
    view = finder.findRequiredView(source, R.id.transport_data_layout, "field 'transport_data_layout'");
    target.transport_data_layout = finder.castView(view, R.id.transport_data_layout, "field 'transport_data_layout'");
  }

  /**
   * Every field set in bind is cleared here, including the two plain View fields, so no view
   * outlives the binding.
   */
  @Override public void unbind(T target) {
    target.tv_receive_name = null;
    target.tv_receive_tel = null;
    target.tv_receive_address = null;
    target.iv_product = null;
    target.tv_product_name = null;
    target.tv_price = null;
    target.tv_count = null;
    target.tv_description = null;
    target.tv_freight = null;
    target.tv_total_price = null;
    target.tv_order_times = null;
    target.layout_backreason = null;
    target.tv_backtitle = null;
    target.tv_backremarks = null;
    target.gv_backphotos = null;
    target.transport_layout = null;
    target.tv_transport_number = null;
    target.tv_transport_company = null;
    target.transport_data_layout = null;
  }
}
