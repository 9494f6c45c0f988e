/*
 * Attaches the nine views of the store business-card screen to the activity's fields. Two of them
 * also get click handlers through a debouncing listener: the QR-code image calls checkImgCK with
 * the clicked view, and the retry button calls AbolshCK. unbind clears the same nine fields.
 */
package com.dormelia.module.self.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class SelfStoreActivity$$ViewBinder<T extends com.dormelia.module.self.activity.SelfStoreActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.store_imageView, "field 'mStoreImageView'");
    target.mStoreImageView = finder.castView(view, R.id.store_imageView, "field 'mStoreImageView'");
    view = finder.findRequiredView(source, R.id.store_titleName, "field 'mStoreTitleName'");
    target.mStoreTitleName = finder.castView(view, R.id.store_titleName, "field 'mStoreTitleName'");
    view = finder.findRequiredView(source, R.id.store_NamePhone, "field 'mStoreNamePhone'");
    target.mStoreNamePhone = finder.castView(view, R.id.store_NamePhone, "field 'mStoreNamePhone'");
    // The description names both the field and the click method, so a missing-view error covers
    // both bindings.
    view = finder.findRequiredView(source, R.id.store_weima_imageView, "field 'mStoreWeimaImageView' and method 'checkImgCK'");
    target.mStoreWeimaImageView = finder.castView(view, R.id.store_weima_imageView, "field 'mStoreWeimaImageView'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          target.checkImgCK(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.store_address, "field 'mStoreAddress'");
    target.mStoreAddress = finder.castView(view, R.id.store_address, "field 'mStoreAddress'");
    view = finder.findRequiredView(source, R.id.nodata_textview, "field 'mNodataTextview'");
    target.mNodataTextview = finder.castView(view, R.id.nodata_textview, "field 'mNodataTextview'");
    view = finder.findRequiredView(source, R.id.nodata_textview_abolish, "field 'mNodataAbolish' and method 'AbolshCK'");
    target.mNodataAbolish = finder.castView(view, R.id.nodata_textview_abolish, "field 'mNodataAbolish'");
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override
        public void doClick(View p0) {
          // AbolshCK takes no argument, so unlike checkImgCK the clicked view is not passed on.
          target.AbolshCK();
        }
      });
    view = finder.findRequiredView(source, R.id.selfs_relativeLayout, "field 'mSelfsRelative'");
    target.mSelfsRelative = finder.castView(view, R.id.selfs_relativeLayout, "field 'mSelfsRelative'");
    view = finder.findRequiredView(source, R.id.textView001, "field 'mTextview001'");
    target.mTextview001 = finder.castView(view, R.id.textView001, "field 'mTextview001'");
  }

  @Override
  public void unbind(T target) {
    // Clearing these references lets the activity's views be released after unbinding; the click
    // listeners are left on the views.
    target.mStoreImageView = null;
    target.mStoreTitleName = null;
    target.mStoreNamePhone = null;
    target.mStoreWeimaImageView = null;
    target.mStoreAddress = null;
    target.mNodataTextview = null;
    target.mNodataAbolish = null;
    target.mSelfsRelative = null;
    target.mTextview001 = null;
  }
}
