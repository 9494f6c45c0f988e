/*
 * Fills the nine view fields of a WholeHolder from a given source, looking each one up by id, and
 * sets them back to null in unbind. bind must run before anything reads the holder. Every lookup
 * is a required one, so a layout missing any of these ids fails inside bind rather than later when
 * a field is used.
 */
package com.dormelia.activity.shopping;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class ShoppingProductTrueBuyActivity$WholeHolder$$ViewBinder<T extends com.dormelia.activity.shopping.ShoppingProductTrueBuyActivity.WholeHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  /**
   * Each TextView field is found and then passed through castView, so a view of the wrong type is
   * reported with the field name given here. mDefaultView is kept as a plain View and is not cast.
   */
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.default_layout, "field 'mDefaultView'");
    target.mDefaultView = view;
    view = (View) finder.findRequiredView(source, R.id.BuyCount0, "field 'buyCount0'");
    target.buyCount0 = (TextView) finder.castView(view, R.id.BuyCount0, "field 'buyCount0'");
    view = (View) finder.findRequiredView(source, R.id.BuyCount1, "field 'buyCount1'");
    target.buyCount1 = (TextView) finder.castView(view, R.id.BuyCount1, "field 'buyCount1'");
    view = (View) finder.findRequiredView(source, R.id.BuyCount2, "field 'buyCount2'");
    target.buyCount2 = (TextView) finder.castView(view, R.id.BuyCount2, "field 'buyCount2'");
    view = (View) finder.findRequiredView(source, R.id.BuyCount3, "field 'buyCount3'");
    target.buyCount3 = (TextView) finder.castView(view, R.id.BuyCount3, "field 'buyCount3'");
    view = (View) finder.findRequiredView(source, R.id.Price0, "field 'price0'");
    target.price0 = (TextView) finder.castView(view, R.id.Price0, "field 'price0'");
    view = (View) finder.findRequiredView(source, R.id.Price1, "field 'price1'");
    target.price1 = (TextView) finder.castView(view, R.id.Price1, "field 'price1'");
    view = (View) finder.findRequiredView(source, R.id.Price2, "field 'price2'");
    target.price2 = (TextView) finder.castView(view, R.id.Price2, "field 'price2'");
    view = (View) finder.findRequiredView(source, R.id.Price3, "field 'price3'");
    target.price3 = (TextView) finder.castView(view, R.id.Price3, "field 'price3'");
  }

  /**
   * Nulls exactly the fields that bind set, so the holder stops holding the views.
   */
  @Override public void unbind(T target) {
    target.mDefaultView = null;
    target.buyCount0 = null;
    target.buyCount1 = null;
    target.buyCount2 = null;
    target.buyCount3 = null;
    target.price0 = null;
    target.price1 = null;
    target.price2 = null;
    target.price3 = null;
  }
}
