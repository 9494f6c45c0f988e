/*
 * Binds the two ImageViews of a ProductPhotoAdapter row holder for ButterKnife. bind looks up each
 * id in the row view, requires it to exist and casts it into the holder field. unbind clears both
 * fields so the holder no longer references the views.
 */
package com.dormelia.module.shopmgr.adapter;

import android.view.View;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class ProductPhotoAdapter$ViewHolder$$ViewBinder<T extends ProductPhotoAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {

    @Override
    public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.iv_product_img, "field 'photoView'");
        target.photoView = finder.castView(view, R.id.iv_product_img, "field 'photoView'");
        view = finder.findRequiredView(source, R.id.iv_product_delete, "field 'deleteView'");
        target.deleteView = finder.castView(view, R.id.iv_product_delete, "field 'deleteView'");
    }

    @Override
    public void unbind(T target) {
        target.photoView = null;
        target.deleteView = null;
    }
}
