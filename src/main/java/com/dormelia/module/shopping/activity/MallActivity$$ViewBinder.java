/*
 * Wires MallActivity's four clickable views to its click methods when ButterKnife.bind(this) runs
 * in that activity's onCreate. Each view is looked up with findRequiredView, which fails with the
 * quoted description if the id is missing from the layout. Each view then gets a
 * DebouncingOnClickListener, which drops further clicks arriving before the current one is
 * handled.
 */
package com.dormelia.module.shopping.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class MallActivity$$ViewBinder<T extends MallActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; only the listeners keep a reference to target after
    // binding.
    View view;
    view = finder.findRequiredView(source, R.id.iv_mall_back, "method 'clickBack'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickBack();
      }
    });
    view = finder.findRequiredView(source, R.id.iv_mall_switch, "method 'clickSwitch'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSwitch();
      }
    });
    view = finder.findRequiredView(source, R.id.lyt_mall_soso, "method 'clickSoso'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickSoso();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_mall_caigoulan, "method 'clickCaigoulan'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clickCaigoulan();
      }
    });
  }

  /**
   * Nothing is released here because the binder stores no views in fields.
   */
  @Override public void unbind(T target) {
  }
}
