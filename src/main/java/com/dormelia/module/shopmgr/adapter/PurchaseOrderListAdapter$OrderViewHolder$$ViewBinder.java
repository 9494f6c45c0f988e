/*
 * Wires the eight widget fields of an order row's view holder to their views in the row layout,
 * and clears them again. bind looks up each id under source through the finder, which reports the
 * quoted field name if a view is missing, and casts the view to the field's declared type. unbind
 * sets the same eight fields to null so the holder stops referencing the row's views.
 */
package com.dormelia.module.shopmgr.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnetec.widget.MeasureListView;
import com.dormelia.shop.R;

public class PurchaseOrderListAdapter$OrderViewHolder$$ViewBinder<T extends PurchaseOrderListAdapter.OrderViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.tv_buyerName, "field 'tv_buyerName'");
        target.tv_buyerName = finder.castView(view, R.id.tv_buyerName, "field 'tv_buyerName'");
        view = finder.findRequiredView(source, R.id.tv_orderState, "field 'tv_orderState'");
        target.tv_orderState = finder.castView(view, R.id.tv_orderState, "field 'tv_orderState'");
        view = finder.findRequiredView(source, R.id.tv_total_price, "field 'tv_total_price'");
        target.tv_total_price = finder.castView(view, R.id.tv_total_price, "field 'tv_total_price'");
        view = finder.findRequiredView(source, R.id.tv_transport, "field 'tv_transport'");
        target.tv_transport = finder.castView(view, R.id.tv_transport, "field 'tv_transport'");
        view = finder.findRequiredView(source, R.id.lsw_order_item, "field 'lsw_order_item'");
        target.lsw_order_item = finder.castView(view, R.id.lsw_order_item, "field 'lsw_order_item'");
        view = finder.findRequiredView(source, R.id.layout_operate, "field 'layout_operate'");
        // layout_operate is declared as a plain View, so the found view is assigned without a
        // cast.
        target.layout_operate = view;
        view = finder.findRequiredView(source, R.id.textView1, "field 'textView1'");
        target.textView1 = finder.castView(view, R.id.textView1, "field 'textView1'");
        view = finder.findRequiredView(source, R.id.textView2, "field 'textView2'");
        target.textView2 = finder.castView(view, R.id.textView2, "field 'textView2'");
    }

    @Override
    public void unbind(T target) {
        // Clears exactly the fields that bind set, in the same order; a field added to bind needs
        // a matching line here.
        target.tv_buyerName = null;
        target.tv_orderState = null;
        target.tv_total_price = null;
        target.tv_transport = null;
        target.lsw_order_item = null;
        target.layout_operate = null;
        target.textView1 = null;
        target.textView2 = null;
    }
}
