/*
 * Butter Knife view binder for ChoseRedPocketActivity: bind looks up the list view, confirm button
 * and amount text view by id in the given source and casts each into the matching field of the
 * target, with the quoted field name used in the error if a view is missing; unbind sets the same
 * three fields back to null.
 */
package com.dormelia.activity.shopping;

import android.view.View;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class ChoseRedPocketActivity$$ViewBinder<T extends com.dormelia.activity.shopping.ChoseRedPocketActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_redpocket_select, "field 'voucher_packet_listview'");
    target.voucher_packet_listview = finder.castView(view, R.id.lv_redpocket_select, "field 'voucher_packet_listview'");
    view = finder.findRequiredView(source, R.id.btn_redpocket_select_confirm, "field 'voucher_button'");
    target.voucher_button = finder.castView(view, R.id.btn_redpocket_select_confirm, "field 'voucher_button'");
    view = finder.findRequiredView(source, R.id.cash_money_tv, "field 'cash_money_tv'");
    target.cash_money_tv = finder.castView(view, R.id.cash_money_tv, "field 'cash_money_tv'");
  }

  @Override public void unbind(T target) {
    target.voucher_packet_listview = null;
    target.voucher_button = null;
    target.cash_money_tv = null;
  }
}
