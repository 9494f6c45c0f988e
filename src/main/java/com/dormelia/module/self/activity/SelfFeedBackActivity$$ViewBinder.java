/*
 * ButterKnife binder for the feedback screen. It looks up the two input boxes and the
 * remaining-count hint and stores them in feedbackContentEditText, contactInfoEditText and mHint.
 * It attaches no listeners, because the screen wires its submit action and text watcher itself.
 * unbind nulls the three fields.
 */
package com.dormelia.module.self.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class SelfFeedBackActivity$$ViewBinder<T extends com.dormelia.module.self.activity.SelfFeedBackActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.feedbackContentEditText, "field 'feedbackContentEditText'");
    target.feedbackContentEditText = finder.castView(view, R.id.feedbackContentEditText, "field 'feedbackContentEditText'");
    view = finder.findRequiredView(source, R.id.contactInfoEditText, "field 'contactInfoEditText'");
    target.contactInfoEditText = finder.castView(view, R.id.contactInfoEditText, "field 'contactInfoEditText'");
    view = finder.findRequiredView(source, R.id.hint, "field 'mHint'");
    target.mHint = finder.castView(view, R.id.hint, "field 'mHint'");
  }

  @Override
  public void unbind(T target) {
    target.feedbackContentEditText = null;
    target.contactInfoEditText = null;
    target.mHint = null;
  }
}
