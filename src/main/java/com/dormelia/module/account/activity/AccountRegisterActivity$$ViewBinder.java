/*
 * Connects the registration screen's layout views to the fields and handler methods of
 * AccountRegisterActivity. bind looks up each view by id in the source and stores those that have
 * a field on the target. It also attaches listeners that forward focus, text, check and click
 * events to the target's focusChange, textChanged, onCheckAgree, onChecktype and eventClick.
 * unbind clears only the stored fields and leaves the listeners on the views. bind must run after
 * the layout is set, or the first missing id stops it.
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

/**
 * T is bounded to the activity so the binder can write its package-private fields and call its
 * package-private handlers directly from the same package.
 */
public class AccountRegisterActivity$$ViewBinder<T extends com.dormelia.module.account.activity.AccountRegisterActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails with an error that quotes the description string when the id is
    // absent, so binding stops at the first missing view; the single local view is reused for each
    // id in turn.
    view = finder.findRequiredView(source, R.id.et_register_phonenum, "field 'mEtPhoneNum', method 'focusChange', and method 'textChanged'");
    target.mEtPhoneNum = finder.castView(view, R.id.et_register_phonenum, "field 'mEtPhoneNum'");
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.focusChange(p0, p1);
      }
    });
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    // The phone layout gets no listener and is bound only as a field: it is the view that receives
    // the highlight border when the phone entry gains focus.
    view = finder.findRequiredView(source, R.id.lyt_register_phonenum, "field 'mLytPhoneNum'");
    target.mLytPhoneNum = finder.castView(view, R.id.lyt_register_phonenum, "field 'mLytPhoneNum'");
    view = finder.findRequiredView(source, R.id.et_register_identifycode, "field 'mEtIdentifyCode', method 'focusChange', and method 'textChanged'");
    target.mEtIdentifyCode = finder.castView(view, R.id.et_register_identifycode, "field 'mEtIdentifyCode'");
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.focusChange(p0, p1);
      }
    });
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    view = finder.findRequiredView(source, R.id.et_register_pwd, "field 'mEtPassword', method 'focusChange', and method 'textChanged'");
    target.mEtPassword = finder.castView(view, R.id.et_register_pwd, "field 'mEtPassword'");
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.focusChange(p0, p1);
      }
    });
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.textChanged();
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void afterTextChanged(Editable p0) {
      }
    });
    // The referrer field gets a focus listener but no text watcher, so typing in it never
    // re-evaluates whether submit is enabled.
    view = finder.findRequiredView(source, R.id.et_register_referer, "field 'mEtReferer' and method 'focusChange'");
    target.mEtReferer = finder.castView(view, R.id.et_register_referer, "field 'mEtReferer'");
    view.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View p0, boolean p1) {
        target.focusChange(p0, p1);
      }
    });
    // Checking or unchecking the agreement box goes to onCheckAgree, which either re-runs the
    // enable rule or disables submit.
    view = finder.findRequiredView(source, R.id.cb_register_agree, "field 'mCheckBox' and method 'onCheckAgree'");
    target.mCheckBox = finder.castView(view, R.id.cb_register_agree, "field 'mCheckBox'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onCheckAgree(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register_getidentifycode, "field 'mTvGetIdentifyCode' and method 'eventClick'");
    target.mTvGetIdentifyCode = finder.castView(view, R.id.tv_register_getidentifycode, "field 'mTvGetIdentifyCode'");
    // DebouncingOnClickListener ignores repeated clicks in quick succession, so a fast double tap
    // on get-code reaches eventClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_register_sub, "field 'mTvSubRegister' and method 'eventClick'");
    target.mTvSubRegister = finder.castView(view, R.id.tv_register_sub, "field 'mTvSubRegister'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventClick(p0);
      }
    });
    // The shop-type radio button and the protocol link are bound only for their events, so no
    // field is set for them and unbind has nothing to clear.
    view = finder.findRequiredView(source, R.id.rbtn_register_shoptype_service, "method 'onChecktype'");
    ((CompoundButton) view).setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
      @Override
      public void onCheckedChanged(CompoundButton p0, boolean p1) {
        target.onChecktype(p0, p1);
      }
    });
    view = finder.findRequiredView(source, R.id.tc_register_protocol, "method 'eventClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // Every field that bind stored is nulled here; the listeners attached in bind still reference
    // target, so the views keep forwarding events to it.
    target.mEtPhoneNum = null;
    target.mLytPhoneNum = null;
    target.mEtIdentifyCode = null;
    target.mEtPassword = null;
    target.mEtReferer = null;
    target.mCheckBox = null;
    target.mTvGetIdentifyCode = null;
    target.mTvSubRegister = null;
  }
}
