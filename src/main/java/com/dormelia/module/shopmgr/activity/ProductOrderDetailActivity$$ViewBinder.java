/*
 * Connects the order detail screen's view fields to the views in its layout, then releases them
 * again. bind looks up each required view by resource id in source and casts it to the field's
 * type. The string passed with each lookup names the field, so the finder's error for a missing
 * view or a wrong type says which field failed. unbind sets the same thirteen fields to null, so
 * the activity no longer holds the views.
 */
package com.dormelia.module.shopmgr.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnetec.widget.MeasureListView;
import com.dormelia.shop.R;

/**
 * T is bounded to ProductOrderDetailActivity, so the binder can assign that activity's
 * package-private fields directly.
 */
public class ProductOrderDetailActivity$$ViewBinder<T extends com.dormelia.module.shopmgr.activity.ProductOrderDetailActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One holder is reused for every lookup; each value is only needed until it is cast and
    // stored.
    View view;
    view = finder.findRequiredView(source, R.id.tv_receive_name, "field 'tv_receive_name'");
    target.tv_receive_name = (TextView) finder.castView(view, R.id.tv_receive_name, "field 'tv_receive_name'");
    view = finder.findRequiredView(source, R.id.tv_receive_tel, "field 'tv_receive_tel'");
    target.tv_receive_tel = (TextView) finder.castView(view, R.id.tv_receive_tel, "field 'tv_receive_tel'");
    view = finder.findRequiredView(source, R.id.tv_receive_address, "field 'tv_receive_address'");
    target.tv_receive_address = (TextView) finder.castView(view, R.id.tv_receive_address, "field 'tv_receive_address'");
    view = finder.findRequiredView(source, R.id.lsw_order_items, "field 'lsw_order_items'");
    target.lsw_order_items = (MeasureListView) finder.castView(view, R.id.lsw_order_items, "field 'lsw_order_items'");
    view = finder.findRequiredView(source, R.id.tv_freight, "field 'tv_freight'");
    target.tv_freight = (TextView) finder.castView(view, R.id.tv_freight, "field 'tv_freight'");
    view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tv_total_price'");
    target.tv_total_price = (TextView) finder.castView(view, R.id.tv_total_price, "field 'tv_total_price'");
    view = finder.findRequiredView(source, R.id.tv_order_times, "field 'tv_order_times'");
    target.tv_order_times = (TextView) finder.castView(view, R.id.tv_order_times, "field 'tv_order_times'");
    view = finder.findRequiredView(source, R.id.tv_todo, "field 'tv_todo'");
    target.tv_todo = (TextView) finder.castView(view, R.id.tv_todo, "field 'tv_todo'");
    // transport_layout is declared as a plain View, so no cast is needed. The message uses the
    // field name, not the id name transport_detail_layout.
    view = finder.findRequiredView(source, R.id.transport_detail_layout, "field 'transport_layout'");
    target.transport_layout = view;
    view = finder.findRequiredView(source, R.id.tv_transport_number, "field 'tv_transport_number'");
    target.tv_transport_number = (TextView) finder.castView(view, R.id.tv_transport_number, "field 'tv_transport_number'");
    view = finder.findRequiredView(source, R.id.tv_transport_company, "field 'tv_transport_company'");
    target.tv_transport_company = (TextView) finder.castView(view, R.id.tv_transport_company, "field 'tv_transport_company'");
    view = finder.findRequiredView(source, R.id.transport_data_layout, "field 'transport_data_layout'");
    target.transport_data_layout = (LinearLayout) finder.castView(view, R.id.transport_data_layout, "field 'transport_data_layout'");
    // The field name rlAddress differs from the id rl_address; the message always uses the field
    // name.
    view = finder.findRequiredView(source, R.id.rl_address, "field 'rlAddress'");
    target.rlAddress = (RelativeLayout) finder.castView(view, R.id.rl_address, "field 'rlAddress'");
  }

  /**
   * Sets every field that bind assigned to null, in the same order, so the views can be collected
   * after the activity unbinds.
   */
  @Override public void unbind(T target) {
    target.tv_receive_name = null;
    target.tv_receive_tel = null;
    target.tv_receive_address = null;
    target.lsw_order_items = null;
    target.tv_freight = null;
    target.tv_total_price = null;
    target.tv_order_times = null;
    target.tv_todo = null;
    target.transport_layout = null;
    target.tv_transport_number = null;
    target.tv_transport_company = null;
    target.transport_data_layout = null;
    target.rlAddress = null;
  }
}
