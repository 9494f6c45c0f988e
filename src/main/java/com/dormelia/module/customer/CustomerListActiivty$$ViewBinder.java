/*
 * Connects the customer list screen's fields to views found by id in the given source, and wires
 * click handling. bind looks up each required view and casts it into the matching field of the
 * target. For the three clickable ids it also attaches a debouncing listener that forwards to the
 * target's single onClick, which then switches on the view id. unbind clears all seven fields, so
 * the target stops holding the views; bind must run before the screen touches any of those fields.
 */
package com.dormelia.module.customer;

import android.view.View;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class CustomerListActiivty$$ViewBinder<T extends CustomerListActiivty> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails instead of returning null when the id is missing, so the layout must
    // contain every id bound here.
    view = finder.findRequiredView(source, R.id.et_content, "field 'mEtContent'");
    target.mEtContent = finder.castView(view, R.id.et_content, "field 'mEtContent'");
    view = finder.findRequiredView(source, R.id.img_right, "field 'mImgRight' and method 'onClick'");
    target.mImgRight = finder.castView(view, R.id.img_right, "field 'mImgRight'");
    // Debouncing drops a click that arrives while an earlier one is still being handled, so a fast
    // double tap reaches onClick once.
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_search, "field 'mTvSearch' and method 'onClick'");
    target.mTvSearch = finder.castView(view, R.id.tv_search, "field 'mTvSearch'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_search, "field 'mLayoutSearch'");
    target.mLayoutSearch = finder.castView(view, R.id.layout_search, "field 'mLayoutSearch'");
    view = finder.findRequiredView(source, R.id.rv_customers, "field 'mRvCustomers'");
    target.mRvCustomers = finder.castView(view, R.id.rv_customers, "field 'mRvCustomers'");
    view = finder.findRequiredView(source, R.id.tv_emptytext, "field 'mTvEmptytext'");
    target.mTvEmptytext = finder.castView(view, R.id.tv_emptytext, "field 'mTvEmptytext'");
    view = finder.findRequiredView(source, R.id.btn_add, "field 'mBtnAdd' and method 'onClick'");
    target.mBtnAdd = finder.castView(view, R.id.btn_add, "field 'mBtnAdd'");
    view.setOnClickListener(new butterknife.internal.DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override public void unbind(T target) {
    // Only the fields are cleared here; the click listeners set in bind stay attached to the
    // views.
    target.mEtContent = null;
    target.mImgRight = null;
    target.mTvSearch = null;
    target.mLayoutSearch = null;
    target.mRvCustomers = null;
    target.mTvEmptytext = null;
    target.mBtnAdd = null;
  }
}
