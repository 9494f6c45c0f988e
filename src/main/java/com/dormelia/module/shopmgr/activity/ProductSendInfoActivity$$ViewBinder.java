/*
 * Wires ProductSendInfoActivity's bound fields to views found by id in source, and routes clicks
 * on tv_hasTransport, tv_noTransport, tv_transCompany and tv_confirmSend to target.onViewClick.
 * Each lookup uses findRequiredView, which fails with the quoted description if the id is absent
 * from the layout. unbind clears the seven fields afterwards.
 */
package com.dormelia.module.shopmgr.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class ProductSendInfoActivity$$ViewBinder<T extends com.dormelia.module.shopmgr.activity.ProductSendInfoActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and method so a missing view can be traced in the
    // error message.
    view = finder.findRequiredView(source, R.id.tv_hasTransport, "field 'tv_hasTransport' and method 'onViewClick'");
    // castView converts the found View to the field's declared TextView type, reporting the same
    // id if the cast fails.
    target.tv_hasTransport = finder.castView(view, R.id.tv_hasTransport, "field 'tv_hasTransport'");
    // DebouncingOnClickListener collapses repeated rapid clicks into one call before onViewClick
    // runs.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_noTransport, "field 'tv_noTransport' and method 'onViewClick'");
    target.tv_noTransport = finder.castView(view, R.id.tv_noTransport, "field 'tv_noTransport'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    // Stored as a plain View with no cast and no click handler, because it is only shown or
    // hidden.
    view = finder.findRequiredView(source, R.id.layout_transport_info, "field 'layout_transport_info'");
    target.layout_transport_info = view;
    view = finder.findRequiredView(source, R.id.tv_transCompany, "field 'tv_transCompany' and method 'onViewClick'");
    target.tv_transCompany = finder.castView(view, R.id.tv_transCompany, "field 'tv_transCompany'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
    // Both input fields are bound without listeners; their text is read only when the form is
    // submitted.
    view = finder.findRequiredView(source, R.id.et_transport_num, "field 'et_transport_num'");
    target.et_transport_num = finder.castView(view, R.id.et_transport_num, "field 'et_transport_num'");
    view = finder.findRequiredView(source, R.id.et_description, "field 'et_description'");
    target.et_description = finder.castView(view, R.id.et_description, "field 'et_description'");
    view = finder.findRequiredView(source, R.id.tv_confirmSend, "field 'tv_confirmSend' and method 'onViewClick'");
    target.tv_confirmSend = finder.castView(view, R.id.tv_confirmSend, "field 'tv_confirmSend'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.onViewClick(p0);
        }
      });
  }

  /**
   * Clears every field set in bind; the click listeners remain on the views themselves.
   */
  @Override
  public void unbind(T target) {
    target.tv_hasTransport = null;
    target.tv_noTransport = null;
    target.layout_transport_info = null;
    target.tv_transCompany = null;
    target.et_transport_num = null;
    target.et_description = null;
    target.tv_confirmSend = null;
  }
}
