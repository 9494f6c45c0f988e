/*
 * Wires SelfSafePayActivity's views: bind stores the phone text, the code input, the get-code
 * button and the submit button in the activity's fields. It forwards focus changes and text edits
 * of the code input to focusChange and mobileWatcher, and routes clicks on both buttons to
 * eventClick. unbind clears the four fields.
 */
package com.dormelia.module.self.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class SelfSafePayActivity$$ViewBinder<T extends com.dormelia.module.self.activity.SelfSafePayActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.self_safe_pay_tel, "field 'mPayTel'");
    target.mPayTel = finder.castView(view, R.id.self_safe_pay_tel, "field 'mPayTel'");
    // Each findRequiredView fails with a message naming the field and methods when the id is
    // missing from the layout.
    view = finder.findRequiredView(source, R.id.self_safe_pay_code, "field 'mPayCode', method 'focusChange', and method 'mobileWatcher'");
    target.mPayCode = finder.castView(view, R.id.self_safe_pay_code, "field 'mPayCode'");
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.focusChange(p0, p1);
      }
    });
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.mobileWatcher();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.self_safe_pay_getcode, "field 'mPayGetCode' and method 'eventClick'");
    target.mPayGetCode = finder.castView(view, R.id.self_safe_pay_getcode, "field 'mPayGetCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.self_safe_pay_sub, "field 'mPaySub' and method 'eventClick'");
    target.mPaySub = finder.castView(view, R.id.self_safe_pay_sub, "field 'mPaySub'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventClick(p0);
      }
    });
  }

  /**
   * Listeners added in bind stay on the views; only the field references are dropped.
   */
  @Override public void unbind(T target) {
    target.mPayTel = null;
    target.mPayCode = null;
    target.mPayGetCode = null;
    target.mPaySub = null;
  }
}
