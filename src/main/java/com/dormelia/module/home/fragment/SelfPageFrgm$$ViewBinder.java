/*
 * Connects a SelfPageFrgm to its inflated views. bind looks up each required view by id and stores
 * three of them in the fragment's fields. It also gives eleven views a debouncing click listener,
 * and each of these listeners calls the fragment's eventClick. unbind clears only those three
 * fields.
 */
package com.dormelia.module.home.fragment;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class SelfPageFrgm$$ViewBinder<T extends com.dormelia.module.home.fragment.SelfPageFrgm> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string is used only in the error that findRequiredView raises when the id is
    // missing, so one absent view makes the whole bind fail.
    view = finder.findRequiredView(source, R.id.self_ver, "field 'mTvVersion'");
    target.mTvVersion = finder.castView(view, R.id.self_ver, "field 'mTvVersion'");
    view = finder.findRequiredView(source, R.id.my_technician_LinearLayout, "field 'mLinearLayout'");
    target.mLinearLayout = finder.castView(view, R.id.my_technician_LinearLayout, "field 'mLinearLayout'");
    // self_list is both a stored field and a click target, so the same looked-up view is cast into
    // mselfList and then given a listener.
    view = finder.findRequiredView(source, R.id.self_list, "field 'mselfList' and method 'eventClick'");
    target.mselfList = finder.castView(view, R.id.self_list, "field 'mselfList'");
    // DebouncingOnClickListener filters rapid repeat clicks before passing the view on to
    // eventClick, which switches on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventClick(p0);
      }
    });
    // From here on, the ids are only click targets: each view is looked up just to attach the
    // listener and is not stored.
    view = finder.findRequiredView(source, R.id.self_address, "method 'eventClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.self_exit, "method 'eventClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.self_net, "method 'eventClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_data, "method 'eventClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_performance, "method 'eventClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.my_service_experience, "method 'eventClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.self_repair, "method 'eventClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.self_safe, "method 'eventClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.self_store, "method 'eventClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.self_tel, "method 'eventClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.eventClick(p0);
      }
    });
  }

  /**
   * Only the three bound fields are nulled; the click listeners stay on their views.
   */
  @Override
  public void unbind(T target) {
    target.mTvVersion = null;
    target.mLinearLayout = null;
    target.mselfList = null;
  }
}
