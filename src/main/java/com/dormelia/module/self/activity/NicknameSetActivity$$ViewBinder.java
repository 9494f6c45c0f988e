/*
 * Wires NicknameSetActivity to its layout for ButterKnife: bind puts the edittext view into
 * mEditText and sends taps on commit_btn to commit(), and unbind clears the field. bind must run
 * after the layout is set, since findRequiredView fails on an absent view.
 */
package com.dormelia.module.self.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class NicknameSetActivity$$ViewBinder<T extends com.dormelia.module.self.activity.NicknameSetActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.edittext, "field 'mEditText'");
    target.mEditText = finder.castView(view, R.id.edittext, "field 'mEditText'");
    view = finder.findRequiredView(source, R.id.commit_btn, "method 'commit'");
    // DebouncingOnClickListener drops a tap that arrives before the previous one has been handled,
    // so one press gives one commit call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commit();
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mEditText = null;
  }
}
