/*
 * Connects a LastImListActivity to its layout. bind looks up seven required views by id, casts
 * each one and stores it in the matching field. unbind nulls the same seven fields. No click
 * listeners are attached here; the activity adds its own.
 */
package com.dormelia.module.info.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class LastImListActivity$$ViewBinder<T extends com.dormelia.module.info.activity.LastImListActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup fails the bind if its id is missing from the activity's layout, and the string
    // only names the field in that error.
    view = finder.findRequiredView(source, R.id.left_text, "field 'mLeftText'");
    target.mLeftText = finder.castView(view, R.id.left_text, "field 'mLeftText'");
    view = finder.findRequiredView(source, R.id.right_image, "field 'mRightImage'");
    target.mRightImage = finder.castView(view, R.id.right_image, "field 'mRightImage'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.right_text, "field 'mRightText'");
    target.mRightText = finder.castView(view, R.id.right_text, "field 'mRightText'");
    view = finder.findRequiredView(source, R.id.tv_lastim_bar, "field 'mTvBar'");
    target.mTvBar = finder.castView(view, R.id.tv_lastim_bar, "field 'mTvBar'");
    view = finder.findRequiredView(source, R.id.lyt_lastim_nodata, "field 'mLytNodata'");
    target.mLytNodata = finder.castView(view, R.id.lyt_lastim_nodata, "field 'mLytNodata'");
    view = finder.findRequiredView(source, R.id.rv_lastimlist_chat, "field 'mRvChat'");
    target.mRvChat = finder.castView(view, R.id.rv_lastimlist_chat, "field 'mRvChat'");
  }

  /**
   * Nulls every field that bind set, so the activity holds no view references afterwards.
   */
  @Override
  public void unbind(T target) {
    target.mLeftText = null;
    target.mRightImage = null;
    target.mTitleText = null;
    target.mRightText = null;
    target.mTvBar = null;
    target.mLytNodata = null;
    target.mRvChat = null;
  }
}
