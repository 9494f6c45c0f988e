/*
 * Binds the customer row holder's phone text, content column and arrow image to views found by id
 * in the row, and clears those three fields on unbind. Each view is required, so the row layout
 * must contain all three ids.
 */
package com.dormelia.module.customer;

import android.view.View;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class CustomerListAdapter$ViewHolder$$ViewBinder<T extends CustomerListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_phone, "field 'mTvPhone'");
    target.mTvPhone = finder.castView(view, R.id.tv_phone, "field 'mTvPhone'");
    view = finder.findRequiredView(source, R.id.layout_content, "field 'mLayoutContent'");
    target.mLayoutContent = finder.castView(view, R.id.layout_content, "field 'mLayoutContent'");
    view = finder.findRequiredView(source, R.id.img_toright, "field 'mImgToright'");
    target.mImgToright = finder.castView(view, R.id.img_toright, "field 'mImgToright'");
  }

  @Override public void unbind(T target) {
    target.mTvPhone = null;
    target.mLayoutContent = null;
    target.mImgToright = null;
  }
}
