/*
 * Wires QuestionAdoptedActivity to its layout. It looks up the reward hint view and stores it in
 * mHintText. It then attaches a debouncing click listener to each of the four share buttons, and
 * each listener forwards the clicked view to shareToOther. findRequiredView throws if an id is not
 * in the layout.
 */
package com.dormelia.module.question;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class QuestionAdoptedActivity$$ViewBinder<T extends com.dormelia.module.question.QuestionAdoptedActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.adopt_hint, "field 'mHintText'");
    target.mHintText = finder.castView(view, R.id.adopt_hint, "field 'mHintText'");
    // All four buttons call the same handler; shareToOther tells them apart by the id of the view
    // passed in.
    view = finder.findRequiredView(source, R.id.adopt_share_friend, "method 'shareToOther'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareToOther(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.adopt_share_qq, "method 'shareToOther'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareToOther(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.adopt_share_wechat, "method 'shareToOther'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareToOther(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.adopt_share_weibo, "method 'shareToOther'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.shareToOther(p0);
      }
    });
  }

  /**
   * Only the field is cleared; the click listeners stay on their views.
   */
  @Override public void unbind(T target) {
    target.mHintText = null;
  }
}
