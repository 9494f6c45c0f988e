/*
 * Binds the three view fields of CarBrandsActvity.SelectedHolder from a source view, and clears
 * them again on unbind. findRequiredView fails when an id is not found, and its message names the
 * field. castView converts the view to the field's declared type.
 */
package com.dormelia.module.carselect.activity;

import android.view.View;

import com.dormelia.shop.R;

public class CarBrandsActvity$SelectedHolder$$ViewBinder<T extends com.dormelia.module.carselect.activity.CarBrandsActvity.SelectedHolder> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // mSelectedLayout is declared as a plain View, so it is assigned without a cast.
    view = (View) finder.findRequiredView(source, R.id.selected_layout, "field 'mSelectedLayout'");
    target.mSelectedLayout = view;
    view = (View) finder.findRequiredView(source, R.id.selected_flow, "field 'mFlowLayout'");
    target.mFlowLayout = finder.castView(view, R.id.selected_flow, "field 'mFlowLayout'");
    view = (View) finder.findRequiredView(source, R.id.selected_count_text, "field 'mCountText'");
    target.mCountText = finder.castView(view, R.id.selected_count_text, "field 'mCountText'");
  }

  @Override
  public void unbind(T target) {
    // Unbinding nulls only the view fields, so the holder stops referencing views. mSelectedList
    // is left as it is.
    target.mSelectedLayout = null;
    target.mFlowLayout = null;
    target.mCountText = null;
  }
}
