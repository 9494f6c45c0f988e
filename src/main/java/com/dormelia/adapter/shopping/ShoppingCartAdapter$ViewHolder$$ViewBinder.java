/*
 * Binds the ShoppingCartAdapter.ViewHolder fields to the shop name text, the shop checkbox and the
 * nested list inside an inflated cart row, and unbind nulls the same three fields again.
 * findRequiredView fails if any of the three ids is missing from the row.
 */
package com.dormelia.adapter.shopping;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnetec.widget.MeasureListView;
import com.dormelia.shop.R;

public class ShoppingCartAdapter$ViewHolder$$ViewBinder<T extends ShoppingCartAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopTextView, "field 'shopTextView'");
    target.shopTextView = finder.castView(view, R.id.shopTextView, "field 'shopTextView'");
    view = finder.findRequiredView(source, R.id.checkBox1, "field 'checkBox1'");
    target.checkBox1 = finder.castView(view, R.id.checkBox1, "field 'checkBox1'");
    // Layout id shopcartslistView1 fills the field named listView; the quoted string only labels
    // the error message.
    view = finder.findRequiredView(source, R.id.shopcartslistView1, "field 'listView'");
    target.listView = finder.castView(view, R.id.shopcartslistView1, "field 'listView'");
  }

  @Override public void unbind(T target) {
    target.shopTextView = null;
    target.checkBox1 = null;
    target.listView = null;
  }
}
