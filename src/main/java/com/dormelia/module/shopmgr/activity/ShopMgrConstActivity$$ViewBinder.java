/*
 * Fills ShopMgrConstActivity's name and phone EditText fields from the views with ids
 * shopmgr_const_name and shopmgr_const_tel. A missing view fails with a message that names the
 * field, and unbind sets both fields to null.
 */
package com.dormelia.module.shopmgr.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class ShopMgrConstActivity$$ViewBinder<T extends ShopMgrConstActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopmgr_const_name, "field 'mNameEd'");
    target.mNameEd = finder.castView(view, R.id.shopmgr_const_name, "field 'mNameEd'");
    view = finder.findRequiredView(source, R.id.shopmgr_const_tel, "field 'mTelEd'");
    target.mTelEd = finder.castView(view, R.id.shopmgr_const_tel, "field 'mTelEd'");
  }

  @Override public void unbind(T target) {
    target.mNameEd = null;
    target.mTelEd = null;
  }
}
