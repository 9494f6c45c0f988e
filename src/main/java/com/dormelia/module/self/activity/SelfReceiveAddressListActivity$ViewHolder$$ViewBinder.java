/*
 * Fills one address row's holder from its row view. Bind finds the consignee, phone and
 * detail-address text views and the default-marker image by id, casts each to its declared type
 * and stores it on the holder, and unbind nulls all four. The adapter binds a holder once per
 * newly inflated row, so these fields are set before any text is written.
 */
package com.dormelia.module.self.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class SelfReceiveAddressListActivity$ViewHolder$$ViewBinder<T extends com.dormelia.module.self.activity.SelfReceiveAddressListActivity.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.consigneeTextView, "field 'consigneeTextView'");
    target.consigneeTextView = (TextView) finder.castView(view, R.id.consigneeTextView, "field 'consigneeTextView'");
    view = finder.findRequiredView(source, R.id.phoneNumberTextView, "field 'phoneNumberTextView'");
    target.phoneNumberTextView = (TextView) finder.castView(view, R.id.phoneNumberTextView, "field 'phoneNumberTextView'");
    view = finder.findRequiredView(source, R.id.detailAddressTextView, "field 'detailAddressTextView'");
    target.detailAddressTextView = (TextView) finder.castView(view, R.id.detailAddressTextView, "field 'detailAddressTextView'");
    // The layout id iv_default_logo feeds the field isDefaultImage; the names differ, so a rename
    // on either side must keep this pair.
    view = finder.findRequiredView(source, R.id.iv_default_logo, "field 'isDefaultImage'");
    target.isDefaultImage = (ImageView) finder.castView(view, R.id.iv_default_logo, "field 'isDefaultImage'");
  }

  @Override public void unbind(T target) {
    target.consigneeTextView = null;
    target.phoneNumberTextView = null;
    target.detailAddressTextView = null;
    target.isDefaultImage = null;
  }
}
