/*
 * Binds CustomerAddActivity's views by id into its fields and routes clicks on four views to its
 * onClick, using ButterKnife's Finder on the given source. unbind clears the six field references
 * afterwards but leaves the click listeners on the views.
 */
package com.dormelia.module.customer;

import android.inputmethodservice.KeyboardView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class CustomerAddActivity$$ViewBinder<T extends CustomerAddActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails when the id is absent from source, and the quoted text names the
    // field or method in that error.
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.et_input, "field 'mEtInput' and method 'onClick'");
    target.mEtInput = finder.castView(view, R.id.et_input, "field 'mEtInput'");
    // The debouncing listener drops a second tap that arrives before it re-enables, so a quick
    // double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_getcode, "field 'mTvGetcode' and method 'onClick'");
    target.mTvGetcode = finder.castView(view, R.id.tv_getcode, "field 'mTvGetcode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.btn_next, "field 'mBtnNext' and method 'onClick'");
    target.mBtnNext = finder.castView(view, R.id.btn_next, "field 'mBtnNext'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.keyboard_view, "field 'mKeyboardView'");
    target.mKeyboardView = finder.castView(view, R.id.keyboard_view, "field 'mKeyboardView'");
    view = finder.findRequiredView(source, R.id.layout_keyboard, "field 'mLayoutKeyboard'");
    target.mLayoutKeyboard = finder.castView(view, R.id.layout_keyboard, "field 'mLayoutKeyboard'");
    // root_layout gets only a click listener and no field, so unbind has nothing to clear for it.
    view = finder.findRequiredView(source, R.id.root_layout, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Nulling the fields releases the view references; any code touching them afterwards gets
    // null.
    target.mTvPhone = null;
    target.mEtInput = null;
    target.mTvGetcode = null;
    target.mBtnNext = null;
    target.mKeyboardView = null;
    target.mLayoutKeyboard = null;
  }
}
