/*
 * Connects the chepai selection screen's fields to the views of its inflated layout, and clears
 * them again. bind looks up each of eight required views by resource id in the given source and
 * stores it on the target, cast to the field's declared type. unbind sets the same eight fields
 * back to null. bind has to run before the activity touches any of these fields.
 */
package com.dormelia.module.addcar.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class ChepaiSelectActivity$$ViewBinder<T extends ChepaiSelectActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // findRequiredView throws an exception naming the quoted field when the id is absent. A
    // renamed or removed view id therefore shows up at bind time, not as a later null dereference.
    view = finder.findRequiredView(source, R.id.left_image, "field 'mLeftImage'");
    target.mLeftImage = finder.castView(view, R.id.left_image, "field 'mLeftImage'");
    view = finder.findRequiredView(source, R.id.province_gw, "field 'mProvinceGw'");
    target.mProvinceGw = finder.castView(view, R.id.province_gw, "field 'mProvinceGw'");
    view = finder.findRequiredView(source, R.id.city_gw, "field 'mCityGw'");
    target.mCityGw = finder.castView(view, R.id.city_gw, "field 'mCityGw'");
    view = finder.findRequiredView(source, R.id.right_image, "field 'mRightImage'");
    target.mRightImage = finder.castView(view, R.id.right_image, "field 'mRightImage'");
    view = finder.findRequiredView(source, R.id.right_text, "field 'mRightText'");
    target.mRightText = finder.castView(view, R.id.right_text, "field 'mRightText'");
    view = finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitlebar'");
    target.mTitlebar = finder.castView(view, R.id.titlebar, "field 'mTitlebar'");
    view = finder.findRequiredView(source, R.id.city_layout, "field 'mCityLayout'");
    target.mCityLayout = finder.castView(view, R.id.city_layout, "field 'mCityLayout'");
  }

  @Override
  public void unbind(T target) {
    // Nulling each field drops the activity's references to the old view tree. The fields are
    // unusable until bound again.
    target.mLeftImage = null;
    target.mProvinceGw = null;
    target.mCityGw = null;
    target.mRightImage = null;
    target.mRightText = null;
    target.mTitleText = null;
    target.mTitlebar = null;
    target.mCityLayout = null;
  }
}
