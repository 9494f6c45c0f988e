/*
 * Binds AdvertisingPageActivity's countdown label and ad image to the layout, and attaches a
 * debouncing click listener to each view. The listener forwards the clicked view to skipCK or
 * PageImgCK. Each view serves both as a field and as a click target, so one lookup feeds both.
 * unbind nulls the two fields and leaves the listeners in place.
 */
package com.dormelia.module.home.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class AdvertisingPageActivity$$ViewBinder<T extends AdvertisingPageActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description names both the field and the method, so a missing view's error mentions both
    // uses.
    view = finder.findRequiredView(source, R.id.advertising_page_times, "field 'mPageTimesTextView' and method 'skipCK'");
    target.mPageTimesTextView = finder.castView(view, R.id.advertising_page_times, "field 'mPageTimesTextView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.skipCK(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.advertising_page_image, "field 'madvertisingPageImageView' and method 'PageImgCK'");
    target.madvertisingPageImageView = finder.castView(view, R.id.advertising_page_image, "field 'madvertisingPageImageView'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(
        View p0
      ) {
        target.PageImgCK(p0);
      }
    });
  }

  /**
   * Only the fields are cleared; the listeners still reference the target.
   */
  @Override public void unbind(T target) {
    target.mPageTimesTextView = null;
    target.madvertisingPageImageView = null;
  }
}
