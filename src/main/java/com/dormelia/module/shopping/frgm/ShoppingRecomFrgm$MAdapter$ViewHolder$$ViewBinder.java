/*
 * Wires the three views of one recommendation grid cell: bind looks up item_image, item_price_text
 * and item_title_text in source and stores them in the ViewHolder's fields, failing if any id is
 * missing, and unbind clears the fields again.
 */
package com.dormelia.module.shopping.frgm;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class ShoppingRecomFrgm$MAdapter$ViewHolder$$ViewBinder<T extends ShoppingRecomFrgm.MAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.item_image, "field 'itemImage'");
    target.itemImage = finder.castView(view, R.id.item_image, "field 'itemImage'");
    view = finder.findRequiredView(source, R.id.item_price_text, "field 'priceText'");
    target.priceText = finder.castView(view, R.id.item_price_text, "field 'priceText'");
    view = finder.findRequiredView(source, R.id.item_title_text, "field 'titleText'");
    target.titleText = finder.castView(view, R.id.item_title_text, "field 'titleText'");
  }

  /**
   * Nulling the fields drops the holder's references to the cell's views.
   */
  @Override public void unbind(T target) {
    target.itemImage = null;
    target.priceText = null;
    target.titleText = null;
  }
}
