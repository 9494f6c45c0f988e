/*
 * Fills VIPConsumptionActivity's three TextView fields for the service name, the service price and
 * the member account from their matching view ids. A missing view fails with a message naming the
 * field. Unbind sets all three to null so the activity stops holding the views after teardown.
 */
package com.dormelia.module.shopmgr.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class VIPConsumptionActivity$$ViewBinder<T extends VIPConsumptionActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_service_name, "field 'mTvServiceName'");
    target.mTvServiceName = finder.castView(view, R.id.tv_service_name, "field 'mTvServiceName'");
    view = finder.findRequiredView(source, R.id.tv_service_price, "field 'mTvServicePrice'");
    target.mTvServicePrice = finder.castView(view, R.id.tv_service_price, "field 'mTvServicePrice'");
    view = finder.findRequiredView(source, R.id.tv_member_account, "field 'mTvMemberAccount'");
    target.mTvMemberAccount = finder.castView(view, R.id.tv_member_account, "field 'mTvMemberAccount'");
  }

  /**
   * After this call the fields are null, so the activity must not touch them again.
   */
  @Override public void unbind(T target) {
    target.mTvServiceName = null;
    target.mTvServicePrice = null;
    target.mTvMemberAccount = null;
  }
}
