/*
 * ButterKnife binder for the about screen. bind stores the self_ver text view in mSelfVer and
 * sends taps on both update and idea to the single eventClick handler. It passes the tapped view,
 * so the handler can tell the two rows apart by id. unbind clears mSelfVer.
 */
package com.dormelia.module.self.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class SelfAboutDormeliaActicity$$ViewBinder<T extends com.dormelia.module.self.activity.SelfAboutDormeliaActicity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.self_ver, "field 'mSelfVer'");
    target.mSelfVer = finder.castView(view, R.id.self_ver, "field 'mSelfVer'");
    view = finder.findRequiredView(source, R.id.update, "method 'eventClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventClick(p0);
      }
    });
    // Each row gets its own debouncing listener, and both forward the tapped view.
    view = finder.findRequiredView(source, R.id.idea, "method 'eventClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventClick(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mSelfVer = null;
  }
}
