/*
 * Binds the eight views of a PurchaseOrderItemListAdapter row holder for ButterKnife. bind looks
 * each id up in the row view with findRequiredView, which fails when the id is absent, and casts
 * the view to the type of the matching holder field. The quoted string names that field in the
 * failure message. unbind sets all eight fields back to null so the holder no longer references
 * the row's views.
 */
package com.dormelia.module.shopmgr.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class PurchaseOrderItemListAdapter$OrderItemViewHolder$$ViewBinder<T extends PurchaseOrderItemListAdapter.OrderItemViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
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
        // layout_state is declared as a plain View, so it needs no cast.
        target.layout_state = view;
        view = finder.findRequiredView(source, R.id.tv_refund_state, "field 'tv_refund_state'");
        target.tv_refund_state = finder.castView(view, R.id.tv_refund_state, "field 'tv_refund_state'");
        view = finder.findRequiredView(source, R.id.tv_return_state, "field 'tv_return_state'");
        target.tv_return_state = finder.castView(view, R.id.tv_return_state, "field 'tv_return_state'");
    }

    @Override
    public void unbind(T target) {
        // Must clear every field bound above; a field added to the holder needs a line in both
        // methods.
        target.iv_product = null;
        target.tv_product_name = null;
        target.tv_price = null;
        target.tv_count = null;
        target.tv_description = null;
        target.layout_state = null;
        target.tv_refund_state = null;
        target.tv_return_state = null;
    }
}
