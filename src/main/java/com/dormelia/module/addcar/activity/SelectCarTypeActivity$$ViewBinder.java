/*
 * Binds the type screen's only RecyclerView field to the view with id rv_selectcartype, failing
 * with the quoted field name if it is missing. unbind nulls the field again.
 */
package com.dormelia.module.addcar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class SelectCarTypeActivity$$ViewBinder<T extends SelectCarTypeActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_selectcartype, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv_selectcartype, "field 'mRv'");
  }

  @Override
  public void unbind(T target) {
    target.mRv = null;
  }
}
