/*
 * Binds ShopMgrDetailActivity's single EditText to shopmgr_detail_text, fails with a message
 * naming the field if that view is missing, and clears the field on unbind.
 */
package com.dormelia.module.shopmgr.activity;

import android.view.View;
import android.widget.EditText;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class ShopMgrDetailActivity$$ViewBinder<T extends ShopMgrDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopmgr_detail_text, "field 'mDetailEd'");
    target.mDetailEd = finder.castView(view, R.id.shopmgr_detail_text, "field 'mDetailEd'");
  }

  @Override public void unbind(T target) {
    target.mDetailEd = null;
  }
}
