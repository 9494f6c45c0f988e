/*
 * Finds the eleven views that AppraiseServiceRevActivity needs in the source layout, casts each to
 * its field type and assigns it. It also wires two click targets to the activity's methods:
 * evaluate_sub calls subClick and evaluate_click calls RevClick. Both clicks go through
 * DebouncingOnClickListener, which ignores repeated clicks fired in quick succession, so one tap
 * on submit sends one request. unbind only nulls the view fields.
 */
package com.dormelia.module.shopmgr.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class AppraiseServiceRevActivity$$ViewBinder<T extends com.dormelia.module.shopmgr.activity.AppraiseServiceRevActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each required view is looked up and cast under a description naming its field, so a missing
    // id or a wrong type fails with that name.
    View view;
    view = finder.findRequiredView(source, R.id.evaluate_icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.evaluate_icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.evaluate_text, "field 'mText'");
    target.mText = finder.castView(view, R.id.evaluate_text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.evaluate_end, "field 'mRemark'");
    target.mRemark = finder.castView(view, R.id.evaluate_end, "field 'mRemark'");
    view = finder.findRequiredView(source, R.id.evaluate_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.evaluate_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.evaluate_edit, "field 'mEdit'");
    target.mEdit = finder.castView(view, R.id.evaluate_edit, "field 'mEdit'");
    view = finder.findRequiredView(source, R.id.evaluate_layedit, "field 'mEditLay'");
    target.mEditLay = finder.castView(view, R.id.evaluate_layedit, "field 'mEditLay'");
    view = finder.findRequiredView(source, R.id.evaluate_rating01, "field 'mRating01'");
    target.mRating01 = finder.castView(view, R.id.evaluate_rating01, "field 'mRating01'");
    view = finder.findRequiredView(source, R.id.evaluate_rating02, "field 'mRating02'");
    target.mRating02 = finder.castView(view, R.id.evaluate_rating02, "field 'mRating02'");
    view = finder.findRequiredView(source, R.id.evaluate_rating03, "field 'mRating03'");
    target.mRating03 = finder.castView(view, R.id.evaluate_rating03, "field 'mRating03'");
    view = finder.findRequiredView(source, R.id.evaluate_lay_main, "field 'mMainView'");
    target.mMainView = finder.castView(view, R.id.evaluate_lay_main, "field 'mMainView'");
    view = finder.findRequiredView(source, R.id.evaluate_date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.evaluate_date, "field 'mDate'");
    // The submit view is not stored in a field; it is only looked up to attach the debounced
    // handler that calls subClick.
    view = finder.findRequiredView(source, R.id.evaluate_sub, "method 'subClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.subClick();
        }
      });
    // This tap target opens the reply box through RevClick, and it too is debounced.
    view = finder.findRequiredView(source, R.id.evaluate_click, "method 'RevClick'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(
          View p0
        ) {
          target.RevClick();
        }
      });
  }

  /**
   * Only the eleven fields are cleared; the click listeners set in bind stay attached to their
   * views.
   */
  @Override
  public void unbind(T target) {
    target.mIcon = null;
    target.mText = null;
    target.mRemark = null;
    target.mName = null;
    target.mEdit = null;
    target.mEditLay = null;
    target.mRating01 = null;
    target.mRating02 = null;
    target.mRating03 = null;
    target.mMainView = null;
    target.mDate = null;
  }
}
