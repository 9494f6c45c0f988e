/*
 * Binds the empty-state holder's text, button and image views by resource id, and clears them
 * again on unbind. Each lookup is required, so a missing id makes the finder fail instead of
 * leaving a field null. castView converts each found view to its field's declared type.
 */
package com.dormelia.module.shopmgr.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class NullSetHolder$$ViewBinder<T extends NullSetHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
      View view;
      view = finder.findRequiredView(source, R.id.nullset_tv, "field 'mNullText'");
      target.mNullText = finder.castView(view, R.id.nullset_tv, "field 'mNullText'");
      view = finder.findRequiredView(source, R.id.nullset_btn, "field 'mNullBtn'");
      target.mNullBtn = finder.castView(view, R.id.nullset_btn, "field 'mNullBtn'");
      view = finder.findRequiredView(source, R.id.nullset_img, "field 'mNullImg'");
      target.mNullImg = finder.castView(view, R.id.nullset_img, "field 'mNullImg'");
  }

  /**
   * Drops every view reference so the holder no longer keeps the layout alive.
   */
  @Override public void unbind(T target) {
      target.mNullText = null;
      target.mNullBtn = null;
      target.mNullImg = null;
  }
}
