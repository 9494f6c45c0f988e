/*
 * Wires SelectCarBandActivity's list and letter side bar into its fields and routes taps on the
 * back, clear and save views to the matching activity methods. bind must run after the activity's
 * layout is set, since every lookup is by id in that layout. unbind clears only the two stored
 * fields; the click listeners stay attached to their views.
 */
package com.dormelia.module.carselect.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class SelectCarBandActivity$$ViewBinder<T extends com.dormelia.module.carselect.activity.SelectCarBandActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is not in source, so each of these ids must exist in the
    // bound layout.
    view = finder.findRequiredView(source, R.id.rv_selectcarband, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv_selectcarband, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.sidrbar_selectcarband, "field 'mPinYinBar'");
    target.mPinYinBar = finder.castView(view, R.id.sidrbar_selectcarband, "field 'mPinYinBar'");
    view = finder.findRequiredView(source, R.id.iv_selectcarband_back, "method 'OnClickBack'");
    // DebouncingOnClickListener ignores further clicks until the main thread has finished with the
    // current one, so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.OnClickBack(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_selectcarband_clear, "method 'OnClickClear'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.OnClickClear(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_selectcarband_save, "method 'OnClickSave'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        android.view.View p0
      ) {
        target.OnClickSave(p0);
      }
    });
  }

  @Override
  public void unbind(T target) {
    target.mRv = null;
    target.mPinYinBar = null;
  }
}
