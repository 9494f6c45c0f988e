/*
 * Binds the agreement screen's only view, the TextView with id tc_register_protocol, to the
 * agreement field, failing if the id is absent; unbind clears that field.
 */
package com.dormelia.module.account.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class AccountRegisterAgreeActivity$$ViewBinder<T extends com.dormelia.module.account.activity.AccountRegisterAgreeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tc_register_protocol, "field 'agreement'");
    target.agreement = finder.castView(view, R.id.tc_register_protocol, "field 'agreement'");
  }

  @Override
  public void unbind(T target) {
    target.agreement = null;
  }
}
