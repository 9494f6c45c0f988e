/*
 * Wires the personal-page layout to the fragment. Four views are stored in fields, and nine
 * clickable views all forward their clicks to the fragment's single eventClick, which tells them
 * apart by view id. Two of the stored views are also click targets; the other two are only stored.
 * unbind clears the fields but leaves the click listeners on the views.
 */
package com.dormelia.module.home.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class SelfPageFrgment$$ViewBinder<T extends com.dormelia.module.home.fragment.SelfPageFrgment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing-view error mentions every
    // binding that needs this id.
    view = finder.findRequiredView(source, R.id.tv_wash_car_use_helps, "field 'tvWashCarUseHelps' and method 'eventClick'");
    target.tvWashCarUseHelps = finder.castView(view, R.id.tv_wash_car_use_helps, "field 'tvWashCarUseHelps'");
    // DebouncingOnClickListener ignores clicks that arrive before a re-enable step posted by the
    // previous click has run, so a quick double tap reaches eventClick once.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.eventClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.self_ver, "field 'mTvVersion'");
    target.mTvVersion = finder.castView(view, R.id.self_ver, "field 'mTvVersion'");
    view = finder.findRequiredView(source, R.id.my_technician_LinearLayout, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.my_technician_LinearLayout, "field 'mLinearLayout'");
    view = finder.findRequiredView(source, R.id.self_store, "field 'mTvSelfStore' and method 'eventClick'");
    target.mTvSelfStore = finder.castView(view, R.id.self_store, "field 'mTvSelfStore'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.eventClick(p0);
        }
      });
    // From here on the views are looked up only to attach the listener; no field keeps them.
    view = finder.findRequiredView(source, R.id.self_exit, "method 'eventClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.eventClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.self_net, "method 'eventClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.eventClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_data, "method 'eventClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.eventClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_performance, "method 'eventClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.eventClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.my_service_experience, "method 'eventClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.eventClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.self_safe, "method 'eventClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.eventClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.self_tel, "method 'eventClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.eventClick(p0);
        }
      });
  }

  /**
   * Only the four field-backed views are cleared; the listeners set in bind stay on their views.
   */
  @Override public void unbind(T target) {
    target.tvWashCarUseHelps = null;
    target.mTvVersion = null;
    target.mLinearLayout = null;
    target.mTvSelfStore = null;
  }
}
