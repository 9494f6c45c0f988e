/*
 * Wires a MaintenanceOrderPageAdapter row holder to its views. bind looks up five required views
 * in the inflated row by resource id and stores each one in the matching holder field. unbind
 * clears those same fields. The quoted field names appear only in ButterKnife's error message when
 * a view is absent.
 */
package com.dormelia.module.shopmgr.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class MaintenanceOrderPageAdapter$ViewHolder$$ViewBinder<T extends MaintenanceOrderPageAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView call throws an exception naming the field when its id is not in the row,
   * so the row layout must contain all five ids. castView converts each view to the field's
   * declared TextView type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.list_maintenance_order, "field 'mListTenanceOrder'");
    target.mListTenanceOrder = finder.castView(view, R.id.list_maintenance_order, "field 'mListTenanceOrder'");
    view = finder.findRequiredView(source, R.id.list_maintenance_order_state, "field 'mListTenanceOrderState'");
    target.mListTenanceOrderState = finder.castView(view, R.id.list_maintenance_order_state, "field 'mListTenanceOrderState'");
    view = finder.findRequiredView(source, R.id.service_maintenance_list_orderNumber, "field 'mListTenanceOrderNumber'");
    target.mListTenanceOrderNumber = finder.castView(view, R.id.service_maintenance_list_orderNumber, "field 'mListTenanceOrderNumber'");
    view = finder.findRequiredView(source, R.id.service_maintenance_list_partnersAll, "field 'mListTenancePartnersAll'");
    target.mListTenancePartnersAll = finder.castView(view, R.id.service_maintenance_list_partnersAll, "field 'mListTenancePartnersAll'");
    view = finder.findRequiredView(source, R.id.service_maintenance_list_AllPrice, "field 'mListTenanceAllPrice'");
    target.mListTenanceAllPrice = finder.castView(view, R.id.service_maintenance_list_AllPrice, "field 'mListTenanceAllPrice'");
  }

  /**
   * Setting the fields to null means the holder no longer references the row's views after
   * unbinding.
   */
  @Override public void unbind(T target) {
    target.mListTenanceOrder = null;
    target.mListTenanceOrderState = null;
    target.mListTenanceOrderNumber = null;
    target.mListTenancePartnersAll = null;
    target.mListTenanceAllPrice = null;
  }
}
