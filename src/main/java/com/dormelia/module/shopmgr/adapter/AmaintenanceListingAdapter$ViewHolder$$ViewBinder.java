/*
 * Looks up each of the four TextViews of a maintenance listing row by resource id and stores it in
 * the matching holder field, and unbind clears the same four fields. bind must run on an inflated
 * row before the holder's fields are read.
 */
package com.dormelia.module.shopmgr.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class AmaintenanceListingAdapter$ViewHolder$$ViewBinder<T extends AmaintenanceListingAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView fails with the quoted field description if the id is absent from the row,
    // and castView fails the same way if the view is not the field's type, so a layout change
    // shows up at bind time.
    view = finder.findRequiredView(source, R.id.list_maintenance_title, "field 'mMaintenanceTitle'");
    target.mMaintenanceTitle = finder.castView(view, R.id.list_maintenance_title, "field 'mMaintenanceTitle'");
    view = finder.findRequiredView(source, R.id.list_maintenance_Nunber, "field 'mMaintenanceNumber'");
    target.mMaintenanceNumber = finder.castView(view, R.id.list_maintenance_Nunber, "field 'mMaintenanceNumber'");
    view = finder.findRequiredView(source, R.id.list_maintenance_prices, "field 'mMaintenancePrices'");
    target.mMaintenancePrices = finder.castView(view, R.id.list_maintenance_prices, "field 'mMaintenancePrices'");
    view = finder.findRequiredView(source, R.id.list_maintenance_tradeprice, "field 'tradeprice_text'");
    target.tradeprice_text = finder.castView(view, R.id.list_maintenance_tradeprice, "field 'tradeprice_text'");
  }

  @Override public void unbind(T target) {
    target.mMaintenanceTitle = null;
    target.mMaintenanceNumber = null;
    target.mMaintenancePrices = null;
    target.tradeprice_text = null;
  }
}
