/*
 * Connects RechargeAccountActivity's seven view fields to their views by id and sends clicks on
 * three of them (img_delete, tv_next, text_getfund) to the activity's shared clickEvent. bind
 * fills the fields in layout order, and unbind clears the same seven fields so the activity no
 * longer holds the views after teardown.
 */
package com.dormelia.module.revenuemgr;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class RechargeAccountActivity$$ViewBinder<T extends com.dormelia.module.revenuemgr.RechargeAccountActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with the given description if the id is not in the bound layout, so
    // every listed view must exist; castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.onChargeLayout, "field 'onChargeLayout'");
    target.onChargeLayout = finder.castView(view, R.id.onChargeLayout, "field 'onChargeLayout'");
    view = finder.findRequiredView(source, R.id.edit_inputAmount, "field 'edit_inputAmount'");
    target.edit_inputAmount = finder.castView(view, R.id.edit_inputAmount, "field 'edit_inputAmount'");
    view = finder.findRequiredView(source, R.id.img_delete, "field 'img_delete' and method 'clickEvent'");
    target.img_delete = finder.castView(view, R.id.img_delete, "field 'img_delete'");
    // The debouncing listener ignores a rapid repeat click before passing the view to clickEvent,
    // which tells the three views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_next, "field 'tv_next' and method 'clickEvent'");
    target.tv_next = finder.castView(view, R.id.tv_next, "field 'tv_next'");
    // Same shared handler as img_delete; clickEvent's switch sends this id to the pay-type flow.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.chargeOverLayout, "field 'chargeOverLayout'");
    target.chargeOverLayout = finder.castView(view, R.id.chargeOverLayout, "field 'chargeOverLayout'");
    view = finder.findRequiredView(source, R.id.text_kufunds, "field 'text_kufunds'");
    target.text_kufunds = finder.castView(view, R.id.text_kufunds, "field 'text_kufunds'");
    view = finder.findRequiredView(source, R.id.text_getfund, "field 'text_getfund' and method 'clickEvent'");
    target.text_getfund = finder.castView(view, R.id.text_getfund, "field 'text_getfund'");
    // Third view routed to clickEvent; its id leads to the red pocket screen.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickEvent(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay attached to the
    // views.
    target.onChargeLayout = null;
    target.edit_inputAmount = null;
    target.img_delete = null;
    target.tv_next = null;
    target.chargeOverLayout = null;
    target.text_kufunds = null;
    target.text_getfund = null;
  }
}
