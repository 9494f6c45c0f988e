/*
 * Copies the five row views of a product list item into a ProductListFragment.ViewHolder, and
 * clears them again. ButterKnife.bind calls bind on a freshly inflated row, and unbind drops the
 * view references.
 */
package com.dormelia.module.shopmgr.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class ProductListFragment$ViewHolder$$ViewBinder<T extends ProductListFragment.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each field is looked up by its id in source and cast to the field's type. findRequiredView
   * fails with an error naming the quoted field if the layout lacks that id, so the row layout and
   * the holder must list the same five ids.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.iv_product, "field 'iv_product'");
    target.iv_product = finder.castView(view, R.id.iv_product, "field 'iv_product'");
    view = finder.findRequiredView(source, R.id.tv_product_name, "field 'tv_product_name'");
    target.tv_product_name = finder.castView(view, R.id.tv_product_name, "field 'tv_product_name'");
    view = finder.findRequiredView(source, R.id.tv_single_price, "field 'tv_single_price'");
    target.tv_single_price = finder.castView(view, R.id.tv_single_price, "field 'tv_single_price'");
    view = finder.findRequiredView(source, R.id.tv_store_amount, "field 'tv_store_amount'");
    target.tv_store_amount = finder.castView(view, R.id.tv_store_amount, "field 'tv_store_amount'");
    view = finder.findRequiredView(source, R.id.tv_operate, "field 'tv_operate'");
    target.tv_operate = finder.castView(view, R.id.tv_operate, "field 'tv_operate'");
  }

  @Override public void unbind(T target) {
    target.iv_product = null;
    target.tv_product_name = null;
    target.tv_single_price = null;
    target.tv_store_amount = null;
    target.tv_operate = null;
  }
}
