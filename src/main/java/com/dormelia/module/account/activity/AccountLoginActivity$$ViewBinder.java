/*
 * Wires the login screen's views to AccountLoginActivity. bind looks up each view by resource id
 * from the source, stores five of them in the activity's package-visible fields, and attaches
 * listeners. Those listeners forward clicks, text changes and checkbox changes to the activity's
 * onClick, onTextWatcher and onPwdChange. unbind clears the stored fields afterwards, and views
 * that only carry a listener are never stored.
 */
package com.dormelia.module.account.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class AccountLoginActivity$$ViewBinder<T extends AccountLoginActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an error naming the quoted field or method when the id is missing,
   * so every id here must exist in the inflated layout before bind runs.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_host, "field 'mBtnSwitchHost' and method 'onClick'");
    target.mBtnSwitchHost = finder.castView(view, R.id.btn_host, "field 'mBtnSwitchHost'");
    // DebouncingOnClickListener drops clicks that arrive right after another one, so a fast double
    // tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tel, "field 'mLoginTel' and method 'onTextWatcher'");
    target.mLoginTel = finder.castView(view, R.id.login_tel, "field 'mLoginTel'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextWatcher();
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.login_pwd, "field 'mLoginPwd' and method 'onTextWatcher'");
    target.mLoginPwd = finder.castView(view, R.id.login_pwd, "field 'mLoginPwd'");
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.onTextWatcher();
      }
      @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }
      @Override public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.login_sub, "field 'mLoginSub' and method 'onClick'");
    target.mLoginSub = finder.castView(view, R.id.login_sub, "field 'mLoginSub'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tel_delete, "field 'mLoginDelTel'");
    target.mLoginDelTel = finder.castView(view, R.id.login_tel_delete, "field 'mLoginDelTel'");
    // The checkbox is not kept in a field; its only role is to pass the checked state to
    // onPwdChange.
    view = finder.findRequiredView(source, R.id.login_checkbox, "method 'onPwdChange'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onPwdChange(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.login_forget, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_register, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.login_tel_delete_v1, "method 'onClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }
  /**
   * Only the five stored fields are nulled; listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mBtnSwitchHost = null;
    target.mLoginTel = null;
    target.mLoginPwd = null;
    target.mLoginSub = null;
    target.mLoginDelTel = null;
  }
}
