/*
 * Butter Knife view binder for PaySuccessedActivity: bind finds the two required buttons by id in
 * the source and casts them into the target's fields, failing with the quoted field name if either
 * is missing; unbind clears both fields.
 */
package com.dormelia.activity.shopping;

import android.view.View;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class PaySuccessedActivity$$ViewBinder<T extends PaySuccessedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.order_true_ding, "field 'order_true_ding'");
    target.order_true_ding = finder.castView(view, R.id.order_true_ding, "field 'order_true_ding'");
    view = finder.findRequiredView(source, R.id.order_true_buy, "field 'order_true_buy'");
    target.order_true_buy = finder.castView(view, R.id.order_true_buy, "field 'order_true_buy'");
  }

  @Override public void unbind(T target) {
    target.order_true_ding = null;
    target.order_true_buy = null;
  }
}
