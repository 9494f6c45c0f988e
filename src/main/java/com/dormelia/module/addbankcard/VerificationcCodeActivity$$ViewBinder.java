/*
 * Binds the verification screen's five views to the activity's fields by id, sends clicks on the
 * no-code view through a debouncing listener to the activity's onViewClicked, and sets the fields
 * back to null on unbind.
 */
package com.dormelia.module.addbankcard;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class VerificationcCodeActivity$$ViewBinder<T extends com.dormelia.module.addbankcard.VerificationcCodeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is missing from the layout; the quoted description names
    // the field in that error message.
    view = finder.findRequiredView(source, R.id.des, "field 'mDes'");
    target.mDes = finder.castView(view, R.id.des, "field 'mDes'");
    view = finder.findRequiredView(source, R.id.get_code, "field 'mGetCode'");
    target.mGetCode = finder.castView(view, R.id.get_code, "field 'mGetCode'");
    view = finder.findRequiredView(source, R.id.next_btn, "field 'mNextBtn'");
    target.mNextBtn = finder.castView(view, R.id.next_btn, "field 'mNextBtn'");
    view = finder.findRequiredView(source, R.id.no_code, "field 'mNoCode' and method 'onViewClicked'");
    target.mNoCode = finder.castView(view, R.id.no_code, "field 'mNoCode'");
    // The debouncing listener drops clicks that arrive right after one was handled, so a quick
    // double tap opens the help page once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(android.view.View p0) {
        target.onViewClicked(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.et_code, "field 'mEtCode'");
    target.mEtCode = finder.castView(view, R.id.et_code, "field 'mEtCode'");
  }

  @Override
  public void unbind(T target) {
    // Clearing every bound field lets the activity drop its view references after unbinding.
    target.mDes = null;
    target.mGetCode = null;
    target.mNextBtn = null;
    target.mNoCode = null;
    target.mEtCode = null;
  }
}
