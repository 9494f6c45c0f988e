/*
 * ButterKnife binder for AccountIndexActivity. bind finds the login view, casts it into mLogTv,
 * and gives it and the register view debounced click listeners that both call onLoginOrReg, which
 * then tells them apart by view id. unbind clears only mLogTv.
 */
package com.dormelia.module.account;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class AccountIndexActivity$$ViewBinder<T extends AccountIndexActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.index_login, "field 'mLogTv' and method 'onLoginOrReg'");
    target.mLogTv = finder.castView(view, R.id.index_login, "field 'mLogTv'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLoginOrReg(p0);
      }
    });
    // The register view is looked up only to attach its listener and is never stored in a field,
    // so unbind has nothing to clear for it. findRequiredView fails here if the layout lacks the
    // id.
    view = finder.findRequiredView(source, R.id.index_register, "method 'onLoginOrReg'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onLoginOrReg(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    target.mLogTv = null;
  }
}
