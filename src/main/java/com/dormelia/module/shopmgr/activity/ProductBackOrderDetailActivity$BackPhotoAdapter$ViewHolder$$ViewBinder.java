/*
 * Binds the two ImageViews of a photo grid cell holder, photoView and deleteView, by id within the
 * cell view passed as source, and sets both back to null in unbind.
 */
package com.dormelia.module.shopmgr.activity;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class ProductBackOrderDetailActivity$BackPhotoAdapter$ViewHolder$$ViewBinder<T extends ProductBackOrderDetailActivity.BackPhotoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {

    View view;
    view = finder.findRequiredView(source, R.id.iv_product_img, "field 'photoView'");
    target.photoView = finder.castView(view, R.id.iv_product_img, "field 'photoView'");
    view = finder.findRequiredView(source, R.id.iv_product_delete, "field 'deleteView'");
    target.deleteView = finder.castView(view, R.id.iv_product_delete, "field 'deleteView'");
  }

  @Override public void unbind(T target) {
    target.photoView = null;
    target.deleteView = null;
  }
}
