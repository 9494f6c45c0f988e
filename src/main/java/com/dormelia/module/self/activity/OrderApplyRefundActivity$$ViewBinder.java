/*
 * Binds nine views of the refund screen into the target activity's fields, and clears them again.
 * bind looks up each id through the Finder and casts the view to the field's type; the text passed
 * with each id describes that field. refund_money_hint is stored as a plain View without a cast.
 * unbind sets the same nine fields back to null so the activity no longer holds the views. The
 * fields are only usable between bind and unbind.
 */
package com.dormelia.module.self.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class OrderApplyRefundActivity$$ViewBinder<T extends OrderApplyRefundActivity> implements ButterKnife.ViewBinder<T> {
    @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
        View view;
        // findRequiredView fails with the description text when the id is missing from the source,
        // so a layout without any of these ids stops binding at that point.
        view = finder.findRequiredView(source, R.id.order_money, "field 'order_money'");
        target.order_money = finder.castView(view, R.id.order_money, "field 'order_money'");
        view = finder.findRequiredView(source, R.id.refund_number, "field 'refund_number'");
        target.refund_number = finder.castView(view, R.id.refund_number, "field 'refund_number'");
        view = finder.findRequiredView(source, R.id.refund_money, "field 'refund_money'");
        target.refund_money = finder.castView(view, R.id.refund_money, "field 'refund_money'");
        view = finder.findRequiredView(source, R.id.refund_reason1, "field 'refund_reason1'");
        target.refund_reason1 = finder.castView(view, R.id.refund_reason1, "field 'refund_reason1'");
        view = finder.findRequiredView(source, R.id.refund_add_photo_delete1, "field 'delete1'");
        target.delete1 = finder.castView(view, R.id.refund_add_photo_delete1, "field 'delete1'");
        view = finder.findRequiredView(source, R.id.refund_add_photo_delete2, "field 'delete2'");
        target.delete2 = finder.castView(view, R.id.refund_add_photo_delete2, "field 'delete2'");
        view = finder.findRequiredView(source, R.id.refund_add_photo_delete3, "field 'delete3'");
        target.delete3 = finder.castView(view, R.id.refund_add_photo_delete3, "field 'delete3'");
        view = finder.findRequiredView(source, R.id.refund_money2, "field 'refund_money2'");
        target.refund_money2 = finder.castView(view, R.id.refund_money2, "field 'refund_money2'");
        view = finder.findRequiredView(source, R.id.refund_money_hint, "field 'refund_money_hint'");
        // No castView here because the target field is declared as View, so any view type under
        // this id is accepted.
        target.refund_money_hint = view;
    }

  /**
   * Clears exactly the fields that bind filled; a field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.order_money = null;
    target.refund_number = null;
    target.refund_money = null;
    target.refund_reason1 = null;
    target.delete1 = null;
    target.delete2 = null;
    target.delete3 = null;
    target.refund_money2 = null;
    target.refund_money_hint = null;
  }
}
