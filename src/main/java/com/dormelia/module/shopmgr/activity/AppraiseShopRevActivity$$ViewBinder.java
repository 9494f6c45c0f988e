/*
 * Wires the reply-to-review screen's views to the activity. bind looks up each required view in
 * the source by resource id, casts it and stores it in the matching field of target. It also
 * attaches click listeners that forward taps on two views to the activity's subClick and RevClick
 * methods. unbind clears the eight view fields again, so bind must run before those fields are
 * used.
 */
package com.dormelia.module.shopmgr.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class AppraiseShopRevActivity$$ViewBinder<T extends AppraiseShopRevActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The description string passed to findRequiredView names the field or method the id was meant
   * for, so a missing view fails with a readable message; castView converts the found View to the
   * field's declared type.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    view = finder.findRequiredView(source, R.id.evaluate_lay_main, "field 'mMainView'");
    target.mMainView = finder.castView(view, R.id.evaluate_lay_main, "field 'mMainView'");
    view = finder.findRequiredView(source, R.id.evaluate_date, "field 'mDate'");
    target.mDate = finder.castView(view, R.id.evaluate_date, "field 'mDate'");
    // The submit view is kept in no field and is only looked up to attach its listener;
    // DebouncingOnClickListener suppresses rapid repeat clicks, so one tap triggers one subClick.
    view = finder.findRequiredView(source, R.id.evaluate_sub, "method 'subClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.subClick();
      }
    });
    view = finder.findRequiredView(source, R.id.evaluate_click, "method 'RevClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.RevClick();
      }
    });
  }

  /**
   * Only the eight view fields are cleared; the two click listeners set in bind stay attached to
   * their views.
   */
  @Override public void unbind(T target) {
    target.mIcon = null;
    target.mText = null;
    target.mRemark = null;
    target.mName = null;
    target.mEdit = null;
    target.mEditLay = null;
    target.mMainView = null;
    target.mDate = null;
  }
}
