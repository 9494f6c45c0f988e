/*
 * Fills a property row holder: the view with id productProp1_textView becomes tv_propertyTitle and
 * tv_productProp becomes tv_propertyContent, so the field names do not follow the ids. Both views
 * are required and cast to TextView. unbind clears both fields, leaving the holder without view
 * references.
 */
package com.dormelia.module.shopmgr.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class SendProductSecondActivity$PropertyListAdapter$PropertyViewHolder$$ViewBinder<T extends com.dormelia.module.shopmgr.activity.SendProductSecondActivity.PropertyListAdapter.PropertyViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.productProp1_textView, "field 'tv_propertyTitle'");
    target.tv_propertyTitle = (TextView) finder.castView(view, R.id.productProp1_textView, "field 'tv_propertyTitle'");
    view = finder.findRequiredView(source, R.id.tv_productProp, "field 'tv_propertyContent'");
    target.tv_propertyContent = (TextView) finder.castView(view, R.id.tv_productProp, "field 'tv_propertyContent'");
  }

  @Override public void unbind(T target) {
    target.tv_propertyTitle = null;
    target.tv_propertyContent = null;
  }
}
