/*
 * Wires TechnicianDataActivity's layout to its fields and click handlers. bind looks up each
 * required view by id, casts five of them into the activity's widget fields, and attaches
 * debounced click listeners that call three handler methods on the target. unbind clears those
 * five fields but leaves the listeners on the views. bind must run after the content view is set,
 * because every lookup here is required.
 */
package com.dormelia.module.self.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class TechnicianDataActivity$$ViewBinder<T extends TechnicianDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The text argument names the field or method the view serves, and ButterKnife puts it in the
    // exception it throws when a required view is missing from the layout.
    view = finder.findRequiredView(source, R.id.head_portrait_name, "field 'mHeadPortraitName'");
    target.mHeadPortraitName = finder.castView(view, R.id.head_portrait_name, "field 'mHeadPortraitName'");
    view = finder.findRequiredView(source, R.id.head_portrait_account, "field 'mHeadPortraitAccount'");
    target.mHeadPortraitAccount = finder.castView(view, R.id.head_portrait_account, "field 'mHeadPortraitAccount'");
    view = finder.findRequiredView(source, R.id.head_portrait_account_static, "field 'mHeadPortraitAccountStatic'");
    target.mHeadPortraitAccountStatic = finder.castView(view, R.id.head_portrait_account_static, "field 'mHeadPortraitAccountStatic'");
    view = finder.findRequiredView(source, R.id.head_portrait_binding_time, "field 'mHeadPortraitBindingTime'");
    target.mHeadPortraitBindingTime = finder.castView(view, R.id.head_portrait_binding_time, "field 'mHeadPortraitBindingTime'");
    view = finder.findRequiredView(source, R.id.head_portrait_image, "field 'mHeadImage'");
    target.mHeadImage = finder.castView(view, R.id.head_portrait_image, "field 'mHeadImage'");
    view = finder.findRequiredView(source, R.id.head_portrait_name_layout, "method 'setHeadPortraitNameLayout'");
    // DebouncingOnClickListener ignores further clicks until the next frame, so a double tap opens
    // the nickname screen once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setHeadPortraitNameLayout();
      }
    });
    view = finder.findRequiredView(source, R.id.head_portrait_layout, "method 'onHeadClk'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onHeadClk();
      }
    });
    view = finder.findRequiredView(source, R.id.technician_remove_binding, "method 'setRemoveBinding'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.setRemoveBinding();
      }
    });
  }

  /**
   * Only the widget fields are nulled; the click listeners set in bind still reference target
   * until the views themselves are released.
   */
  @Override public void unbind(T target) {
    target.mHeadPortraitName = null;
    target.mHeadPortraitAccount = null;
    target.mHeadPortraitAccountStatic = null;
    target.mHeadPortraitBindingTime = null;
    target.mHeadImage = null;
  }
}
