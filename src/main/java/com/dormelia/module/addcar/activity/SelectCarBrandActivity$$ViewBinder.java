/*
 * Binds the brand screen's RecyclerView and PinYinSideBar fields to the views with ids
 * rv_carselect and pybar_carselect, and nulls both in unbind. A missing id fails in bind with the
 * quoted field name in the exception.
 */
package com.dormelia.module.addcar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dormelia.module.addcar.popview.PinYinSideBar;
import com.dormelia.shop.R;

public class SelectCarBrandActivity$$ViewBinder<T extends SelectCarBrandActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_carselect, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv_carselect, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.pybar_carselect, "field 'mPyBar'");
    target.mPyBar = finder.castView(view, R.id.pybar_carselect, "field 'mPyBar'");
  }

  @Override
  public void unbind(T target) {
    target.mRv = null;
    target.mPyBar = null;
  }
}
