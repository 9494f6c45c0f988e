/*
 * Fills a car-type row holder from an inflated row. The name text and the delete icon are each
 * looked up as required views and cast to TextView and ImageView, so a row layout missing either
 * id fails at bind time. unbind sets both fields back to null.
 */
package com.dormelia.module.shopmgr.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class SendProductSecondActivity$CarTypeAdapter$CarTypeHolder$$ViewBinder<T extends com.dormelia.module.shopmgr.activity.SendProductSecondActivity.CarTypeAdapter.CarTypeHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_carTypeName, "field 'tv_carTypeName'");
    target.tv_carTypeName = (TextView) finder.castView(view, R.id.tv_carTypeName, "field 'tv_carTypeName'");
    view = finder.findRequiredView(source, R.id.iv_deleteCartype, "field 'iv_deleteCartype'");
    target.iv_deleteCartype = (ImageView) finder.castView(view, R.id.iv_deleteCartype, "field 'iv_deleteCartype'");
  }

  @Override public void unbind(T target) {
    target.tv_carTypeName = null;
    target.iv_deleteCartype = null;
  }
}
