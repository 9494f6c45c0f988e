/*
 * Wires the password-recovery screen's views into an AccountFindPassWordActivity instance. bind
 * looks up each view by id, stores it in the matching target field, and attaches listeners that
 * forward focus changes to focusChange, text edits to textWatcher and clicks to onGetCodeOrSub.
 * unbind only clears the seven view fields and does not detach the listeners, which stay on the
 * views themselves.
 */
package com.dormelia.module.account.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

/**
 * Generated code from Butter Knife. Do not modify!
 */
public class AccountFindPassWordActivity$$ViewBinder<T extends AccountFindPassWordActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Must run after the layout has been set, since every lookup is made against source; the local
   * view variable is reused for each id in turn.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted description names everything bound to this id, so if the view is missing from the
    // layout, the lookup fails with a message that lists the field and both methods.
    view = finder.findRequiredView(source, R.id.findpwd_tel, "field 'mFindTel', method 'focusChange', and method 'textWatcher'");
    target.mFindTel = finder.castView(view, R.id.findpwd_tel, "field 'mFindTel'");
    view.setOnFocusChangeListener(
      new View.OnFocusChangeListener() {
        @Override public void onFocusChange(View p0, boolean p1) {
          target.focusChange(p0, p1);
        }
      });
    ((TextView) view).addTextChangedListener(
      new TextWatcher() {
        @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
          target.textWatcher();
        }
        @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {          }
        @Override public void afterTextChanged(Editable p0) {          }
      });
    // The row container gets no listeners; it is stored so that focusChange can highlight it when
    // the phone field gains focus.
    view = finder.findRequiredView(source, R.id.findpwd_lin, "field 'mFindLin'");
    target.mFindLin = finder.castView(view, R.id.findpwd_lin, "field 'mFindLin'");
    view = finder.findRequiredView(source, R.id.findpwd_code, "field 'mFindCode', method 'focusChange', and method 'textWatcher'");
    target.mFindCode = finder.castView(view, R.id.findpwd_code, "field 'mFindCode'");
    view.setOnFocusChangeListener(
      new View.OnFocusChangeListener() {
        @Override public void onFocusChange(View p0, boolean p1) {
          target.focusChange(p0, p1);
        }
      });
    ((TextView) view).addTextChangedListener(
      new TextWatcher() {
        @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
          target.textWatcher();
        }
        @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {          }
        @Override public void afterTextChanged(Editable p0) {          }
      });
    view = finder.findRequiredView(source, R.id.findpwd_pwd, "field 'mFindPwd', method 'focusChange', and method 'textWatcher'");
    target.mFindPwd = finder.castView(view, R.id.findpwd_pwd, "field 'mFindPwd'");
    view.setOnFocusChangeListener(
      new View.OnFocusChangeListener() {
        @Override public void onFocusChange(View p0, boolean p1) {
          target.focusChange(p0, p1);
        }
      });
    ((TextView) view).addTextChangedListener(
      new TextWatcher() {
        @Override public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
          target.textWatcher();
        }
        @Override public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {          }
        @Override public void afterTextChanged(Editable p0) {          }
      });
    // The confirm-password field gets a focus listener but no text watcher, so typing here never
    // re-evaluates whether submit is enabled.
    view = finder.findRequiredView(source, R.id.findpwd_pwd_sure, "field 'mFindPwdSure' and method 'focusChange'");
    target.mFindPwdSure = finder.castView(view, R.id.findpwd_pwd_sure, "field 'mFindPwdSure'");
    view.setOnFocusChangeListener(
      new View.OnFocusChangeListener() {
        @Override public void onFocusChange(View p0, boolean p1) {
          target.focusChange(p0, p1);
        }
      });
    view = finder.findRequiredView(source, R.id.findpwd_getcode, "field 'mFindGetCode' and method 'onGetCodeOrSub'");
    target.mFindGetCode = finder.castView(view, R.id.findpwd_getcode, "field 'mFindGetCode'");
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap leads to one
    // onGetCodeOrSub call rather than two.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onGetCodeOrSub(p0);
        }
      });
    // Submit shares onGetCodeOrSub with the get-code button; the handler tells the two apart by
    // view id.
    view = finder.findRequiredView(source, R.id.findpwd_sub, "field 'mFindSub' and method 'onGetCodeOrSub'");
    target.mFindSub = finder.castView(view, R.id.findpwd_sub, "field 'mFindSub'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.onGetCodeOrSub(p0);
        }
      });
  }

  @Override public void unbind(T target) {
    target.mFindTel = null;
    target.mFindLin = null;
    target.mFindCode = null;
    target.mFindPwd = null;
    target.mFindPwdSure = null;
    target.mFindGetCode = null;
    target.mFindSub = null;
  }
}
