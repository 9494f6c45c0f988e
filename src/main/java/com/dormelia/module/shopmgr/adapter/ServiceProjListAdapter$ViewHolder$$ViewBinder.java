/*
 * Finds the three required text views of a service-project row by id in the given source and
 * assigns them to the matching ViewHolder fields, then sets those fields back to null on unbind.
 */
package com.dormelia.module.shopmgr.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dormelia.shop.R;

public class ServiceProjListAdapter$ViewHolder$$ViewBinder<T extends com.dormelia.module.shopmgr.adapter.ServiceProjListAdapter.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws when the id is missing from the row, and the quoted field text names
    // the field in that error; castView converts the found view to the field's type.
    view = finder.findRequiredView(source, R.id.tv_servicePro_name, "field 'tv_servicePro_name'");
    target.tv_servicePro_name = finder.castView(view, R.id.tv_servicePro_name, "field 'tv_servicePro_name'");
    view = finder.findRequiredView(source, R.id.tv_servicePro_price, "field 'tv_servicePro_price'");
    target.tv_servicePro_price = finder.castView(view, R.id.tv_servicePro_price, "field 'tv_servicePro_price'");
    view = finder.findRequiredView(source, R.id.tv_servicePro_amount, "field 'tv_servicePro_amount'");
    target.tv_servicePro_amount = finder.castView(view, R.id.tv_servicePro_amount, "field 'tv_servicePro_amount'");
  }

  @Override public void unbind(T target) {
    target.tv_servicePro_name = null;
    target.tv_servicePro_price = null;
    target.tv_servicePro_amount = null;
  }
}
