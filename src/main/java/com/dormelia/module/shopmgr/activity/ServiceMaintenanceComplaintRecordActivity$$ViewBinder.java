/*
 * Binds the appeal-record list, the empty-state image and the empty-state text to the activity's
 * fields; unbind nulls all three.
 */
package com.dormelia.module.shopmgr.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class ServiceMaintenanceComplaintRecordActivity$$ViewBinder<T extends ServiceMaintenanceComplaintRecordActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup fails with its description when the id is missing from the layout, so all three
    // views must be present.
    view = finder.findRequiredView(source, R.id.complaint_record_list, "field 'mComplaintRecordList'");
    target.mComplaintRecordList = finder.castView(view, R.id.complaint_record_list, "field 'mComplaintRecordList'");
    view = finder.findRequiredView(source, R.id.service_listing_imageView_null, "field 'mListingImageView'");
    target.mListingImageView = finder.castView(view, R.id.service_listing_imageView_null, "field 'mListingImageView'");
    view = finder.findRequiredView(source, R.id.service_listing_textview_null, "field 'mListingTextView'");
    target.mListingTextView = finder.castView(view, R.id.service_listing_textview_null, "field 'mListingTextView'");
  }

  /**
   * After unbind the activity must not touch these views, including from a late network callback.
   */
  @Override public void unbind(T target) {
    target.mComplaintRecordList = null;
    target.mListingImageView = null;
    target.mListingTextView = null;
  }
}
