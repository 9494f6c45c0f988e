/*
 * Binds SwitchHostActivity to its layout by looking up the host input and current-host label by id
 * and storing them in the target's fields. It also wires seven buttons to the target's single
 * btnClk handler, which tells them apart by id. bind must run before those fields are read. unbind
 * clears only the two fields and leaves the click listeners on the views.
 */
package com.dormelia.app;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class SwitchHostActivity$$ViewBinder<T extends SwitchHostActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup, since each view is needed only until it is stored or
    // given its listener.
    View view;
    // A required lookup fails with an error naming field mEtHost when the layout has no et_host,
    // so a layout change shows up at bind time.
    view = (View) finder.findRequiredView(source, R.id.et_host, "field 'mEtHost'");
    // castView converts the found View to the field's declared type, an EditText here.
    target.mEtHost = finder.castView(view, R.id.et_host, "field 'mEtHost'");
    view = (View) finder.findRequiredView(source, R.id.tv_current_host, "field 'mTvHost'");
    target.mTvHost = finder.castView(view, R.id.tv_current_host, "field 'mTvHost'");
    view = (View) finder.findRequiredView(source, R.id.btn_1, "method 'btnClk'");
    // The debouncing listener keeps a fast double tap from calling btnClk twice in a row.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClk(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_2, "method 'btnClk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClk(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_3, "method 'btnClk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClk(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_4, "method 'btnClk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClk(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_5, "method 'btnClk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClk(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_http, "method 'btnClk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClk(p0);
      }
    });
    view = (View) finder.findRequiredView(source, R.id.btn_https, "method 'btnClk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.btnClk(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    // The fields go back to null so the activity drops its view references.
    target.mEtHost = null;
    target.mTvHost = null;
  }
}
