/*
 * Wires the views of the certification result screen to the activity's fields and to its single
 * click handler. bind looks up each of nine views by resource id in the source, casts it to the
 * type of the matching field and stores it on the target. Five of them also get a click listener
 * that forwards the tapped view to national_hotlineCK, which tells them apart by view id. unbind
 * clears the same nine fields, so the fields hold views only between a bind and the next unbind.
 */
package com.dormelia.module.account.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class CertificationResultsActivity$$ViewBinder<T extends CertificationResultsActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // findRequiredView throws when an id is missing from the inflated layout, so every id below
    // must exist there; the description string names the field (and method) for that error
    // message.
    View view;
    view = finder.findRequiredView(source, R.id.certification_body_images, "field 'mCertificationBodyImages'");
    // castView casts to the declared type of the field, here an ImageView, so a layout view of
    // another type fails at bind time rather than on first use.
    target.mCertificationBodyImages = finder.castView(view, R.id.certification_body_images, "field 'mCertificationBodyImages'");
    view = finder.findRequiredView(source, R.id.certification_body_title, "field 'mCertificationBodyTitle'");
    target.mCertificationBodyTitle = finder.castView(view, R.id.certification_body_title, "field 'mCertificationBodyTitle'");
    view = finder.findRequiredView(source, R.id.certification_body_error_message, "field 'mCertificationBodyErrorMessage'");
    target.mCertificationBodyErrorMessage = finder.castView(view, R.id.certification_body_error_message, "field 'mCertificationBodyErrorMessage'");
    view = finder.findRequiredView(source, R.id.certification_body_sweet, "field 'mCertificationBodySweet'");
    target.mCertificationBodySweet = finder.castView(view, R.id.certification_body_sweet, "field 'mCertificationBodySweet'");
    // From here on each bound view is also a click target; the listener passes the tapped view
    // along so the handler's switch on getId can pick the branch.
    view = finder.findRequiredView(source, R.id.certification_body_buttom2, "field 'mCertificationBodyTextView_two' and method 'national_hotlineCK'");
    target.mCertificationBodyTextView_two = finder.castView(view, R.id.certification_body_buttom2, "field 'mCertificationBodyTextView_two'");
    // DebouncingOnClickListener drops repeated taps that arrive in quick succession, so a double
    // tap on one of these buttons runs national_hotlineCK once.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.national_hotlineCK(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.certification_body_buttom, "field 'mCertificationBodyTextView' and method 'national_hotlineCK'");
    target.mCertificationBodyTextView = finder.castView(view, R.id.certification_body_buttom, "field 'mCertificationBodyTextView'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.national_hotlineCK(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.certification_body_buttom1, "field 'mCertificationBodyTextView_one' and method 'national_hotlineCK'");
    target.mCertificationBodyTextView_one = finder.castView(view, R.id.certification_body_buttom1, "field 'mCertificationBodyTextView_one'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.national_hotlineCK(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.certification_bottom_national_hotline, "field 'mCertificationBottomNational' and method 'national_hotlineCK'");
    target.mCertificationBottomNational = finder.castView(view, R.id.certification_bottom_national_hotline, "field 'mCertificationBottomNational'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.national_hotlineCK(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.certification_bottom_dongguan_hotline, "field 'mCertificationBottomHeadquarters' and method 'national_hotlineCK'");
    target.mCertificationBottomHeadquarters = finder.castView(view, R.id.certification_bottom_dongguan_hotline, "field 'mCertificationBottomHeadquarters'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.national_hotlineCK(p0);
        }
      });
  }

  /**
   * Only the field references are cleared; the click listeners attached in bind remain on the
   * views themselves.
   */
  @Override
  public void unbind(T target) {
    target.mCertificationBodyImages = null;
    target.mCertificationBodyTitle = null;
    target.mCertificationBodyErrorMessage = null;
    target.mCertificationBodySweet = null;
    target.mCertificationBodyTextView_two = null;
    target.mCertificationBodyTextView = null;
    target.mCertificationBodyTextView_one = null;
    target.mCertificationBottomNational = null;
    target.mCertificationBottomHeadquarters = null;
  }
}
