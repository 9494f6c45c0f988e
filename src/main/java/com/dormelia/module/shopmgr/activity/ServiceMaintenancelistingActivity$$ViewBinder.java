/*
 * Fills the list, empty-state image and empty-state text fields of
 * ServiceMaintenancelistingActivity by resource id. Each is treated as required, so a missing id
 * makes ButterKnife throw, and each is cast to its field's type. unbind nulls all three, after
 * which the activity must not touch them.
 */
package com.dormelia.module.shopmgr.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;
import com.dormelia.view.pulltoswiplistview.PullToRefreshSwipeMenuListView;

public class ServiceMaintenancelistingActivity$$ViewBinder<T extends ServiceMaintenancelistingActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.service_listing_listView, "field 'mListingListView'");
    target.mListingListView = finder.castView(view, R.id.service_listing_listView, "field 'mListingListView'");
    view = finder.findRequiredView(source, R.id.service_listing_imageView_null, "field 'mListingImageView'");
    target.mListingImageView = finder.castView(view, R.id.service_listing_imageView_null, "field 'mListingImageView'");
    view = finder.findRequiredView(source, R.id.service_listing_textview_null, "field 'mListingTextView'");
    target.mListingTextView = finder.castView(view, R.id.service_listing_textview_null, "field 'mListingTextView'");
  }

  @Override public void unbind(T target) {
    target.mListingListView = null;
    target.mListingImageView = null;
    target.mListingTextView = null;
  }
}
