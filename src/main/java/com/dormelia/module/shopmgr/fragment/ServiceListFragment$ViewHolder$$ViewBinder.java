/*
 * Finds the six required views of a service-list row by id in the given source and casts each to
 * its TextView field on a ServiceListFragment.ViewHolder. On unbind it sets all six fields back to
 * null, so the holder no longer references the row's views.
 */
package com.dormelia.module.shopmgr.fragment;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dormelia.shop.R;

public class ServiceListFragment$ViewHolder$$ViewBinder<T extends com.dormelia.module.shopmgr.fragment.ServiceListFragment.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // The name field is looked up under the id tv_service_name, which differs from the field name
    // tv_serviceName; the quoted text uses the field name and appears in the error
    // findRequiredView throws if the id is absent.
    view = finder.findRequiredView(source, R.id.tv_service_name, "field 'tv_serviceName'");
    target.tv_serviceName = finder.castView(view, R.id.tv_service_name, "field 'tv_serviceName'");
    view = finder.findRequiredView(source, R.id.tv_nowPrice, "field 'tv_nowPrice'");
    target.tv_nowPrice = finder.castView(view, R.id.tv_nowPrice, "field 'tv_nowPrice'");
    view = finder.findRequiredView(source, R.id.tv_oldPrice, "field 'tv_oldPrice'");
    target.tv_oldPrice = finder.castView(view, R.id.tv_oldPrice, "field 'tv_oldPrice'");
    view = finder.findRequiredView(source, R.id.tv_effectDate, "field 'tv_effectDate'");
    target.tv_effectDate = finder.castView(view, R.id.tv_effectDate, "field 'tv_effectDate'");
    view = finder.findRequiredView(source, R.id.tv_serviceState, "field 'tv_serviceState'");
    target.tv_serviceState = finder.castView(view, R.id.tv_serviceState, "field 'tv_serviceState'");
    view = finder.findRequiredView(source, R.id.tv_noPassReason, "field 'tv_noPassReason'");
    target.tv_noPassReason = finder.castView(view, R.id.tv_noPassReason, "field 'tv_noPassReason'");
  }

  @Override public void unbind(T target) {
    target.tv_serviceName = null;
    target.tv_nowPrice = null;
    target.tv_oldPrice = null;
    target.tv_effectDate = null;
    target.tv_serviceState = null;
    target.tv_noPassReason = null;
  }
}
