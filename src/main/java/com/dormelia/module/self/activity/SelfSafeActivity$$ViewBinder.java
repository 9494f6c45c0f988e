/*
 * Wires SelfSafeActivity's views after its layout is set: bind looks up the mobile-number text,
 * the pay row, and the login and mobile rows. It stores the first two in the activity's fields and
 * routes clicks on the last three to eventClick. unbind clears the two fields again.
 */
package com.dormelia.module.self.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class SelfSafeActivity$$ViewBinder<T extends com.dormelia.module.self.activity.SelfSafeActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error naming the field when the id is absent from the layout,
    // so each of these ids must exist in the activity's layout.
    view = finder.findRequiredView(source, R.id.self_safe_mobile_num, "field 'mMobileNum'");
    target.mMobileNum = finder.castView(view, R.id.self_safe_mobile_num, "field 'mMobileNum'");
    view = finder.findRequiredView(source, R.id.self_safe_pay, "field 'mselfSafePay' and method 'eventClick'");
    target.mselfSafePay = finder.castView(view, R.id.self_safe_pay, "field 'mselfSafePay'");
    // DebouncingOnClickListener drops clicks that arrive in quick succession, so a rapid double
    // tap does not call eventClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.self_safe_login, "method 'eventClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.self_safe_mobile, "method 'eventClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventClick(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listeners set in bind stay on the views.
   */
  @Override public void unbind(T target) {
    target.mMobileNum = null;
    target.mselfSafePay = null;
  }
}
