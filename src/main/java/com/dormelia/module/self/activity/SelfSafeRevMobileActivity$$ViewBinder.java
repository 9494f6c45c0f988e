/*
 * Attaches the four views of the mobile-binding screen to the activity's fields and routes their
 * events to its methods. The phone and code inputs each send focus changes to focusChange and
 * every text change to subWatcher. The submit and get-code buttons send clicks to eventClick
 * through a debouncing listener. The description strings are what ButterKnife puts into its error
 * when a required view is missing or has the wrong type.
 */
package com.dormelia.module.self.activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class SelfSafeRevMobileActivity$$ViewBinder<T extends com.dormelia.module.self.activity.SelfSafeRevMobileActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same view object is reused below: once as a View for the focus listener and once as a
    // TextView for the text watcher.
    view = finder.findRequiredView(source, R.id.self_safe_revmob_tel, "field 'mTel', method 'focusChange', and method 'subWatcher'");
    target.mTel = finder.castView(view, R.id.self_safe_revmob_tel, "field 'mTel'");
    ((View) view).setOnFocusChangeListener(
      new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View p0, boolean p1) {
          target.focusChange(p0, p1);
        }
      });
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.subWatcher();
      }
    });
    view = finder.findRequiredView(source, R.id.self_safe_revmob_code, "field 'mCode', method 'focusChange', and method 'subWatcher'");
    target.mCode = finder.castView(view, R.id.self_safe_revmob_code, "field 'mCode'");
    ((View) view).setOnFocusChangeListener(
      new View.OnFocusChangeListener() {
        @Override
        public void onFocusChange(View p0, boolean p1) {
          target.focusChange(p0, p1);
        }
      });
    ((TextView) view).addTextChangedListener(new TextWatcher() {
      @Override
      public void afterTextChanged(Editable p0) {
      }

      @Override
      public void beforeTextChanged(CharSequence p0, int p1, int p2, int p3) {
      }

      @Override
      public void onTextChanged(CharSequence p0, int p1, int p2, int p3) {
        target.subWatcher();
      }
    });
    view = finder.findRequiredView(source, R.id.self_safe_revmob_sub, "field 'mSub' and method 'eventClick'");
    target.mSub = finder.castView(view, R.id.self_safe_revmob_sub, "field 'mSub'");
    // The debouncing listener drops repeat clicks that arrive before the first one has been
    // handled, so a double tap does not start two requests.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.eventClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.self_safe_revmob_getcode, "field 'mGet' and method 'eventClick'");
    target.mGet = finder.castView(view, R.id.self_safe_revmob_getcode, "field 'mGet'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.eventClick(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    // Only the field references are cleared here; the listeners stay attached to the views
    // themselves.
    target.mTel = null;
    target.mCode = null;
    target.mSub = null;
    target.mGet = null;
  }
}
