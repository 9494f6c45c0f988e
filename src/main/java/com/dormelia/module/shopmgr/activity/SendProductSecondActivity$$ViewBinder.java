/*
 * Binds the product-form views of SendProductSecondActivity. bind looks up each layout id in the
 * given source through the finder, casts it to the field's declared type and stores it on the
 * target; the two section containers are kept as plain View with no cast. Every lookup is
 * required, so a layout lacking any of these ids fails inside bind rather than leaving a null
 * field, and the quoted strings name that field in the error. bind has to run after the layout is
 * set and before any field is read.
 */
package com.dormelia.module.shopmgr.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnetec.widget.MeasureGridView;
import com.zalnetec.widget.MeasureListView;
import com.dormelia.shop.R;

public class SendProductSecondActivity$$ViewBinder<T extends com.dormelia.module.shopmgr.activity.SendProductSecondActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.carType_layout, "field 'carType_layout'");
    target.carType_layout = view;
    view = finder.findRequiredView(source, R.id.tv_addCarType, "field 'tv_addCarType'");
    target.tv_addCarType = (TextView) finder.castView(view, R.id.tv_addCarType, "field 'tv_addCarType'");
    view = finder.findRequiredView(source, R.id.lsw_carTypes, "field 'lsw_carTypes'");
    target.lsw_carTypes = (MeasureListView) finder.castView(view, R.id.lsw_carTypes, "field 'lsw_carTypes'");
    view = finder.findRequiredView(source, R.id.layout_productProps, "field 'layout_productProps'");
    target.layout_productProps = view;
    view = finder.findRequiredView(source, R.id.lsw_productProperty, "field 'lsw_productProperty'");
    target.lsw_productProperty = (MeasureListView) finder.castView(view, R.id.lsw_productProperty, "field 'lsw_productProperty'");
    view = finder.findRequiredView(source, R.id.gv_productPhotos, "field 'mPhotoGridView'");
    target.mPhotoGridView = (MeasureGridView) finder.castView(view, R.id.gv_productPhotos, "field 'mPhotoGridView'");
    view = finder.findRequiredView(source, R.id.et_Description, "field 'et_Description'");
    target.et_Description = (EditText) finder.castView(view, R.id.et_Description, "field 'et_Description'");
    view = finder.findRequiredView(source, R.id.tv_submit, "field 'tv_submit'");
    target.tv_submit = (TextView) finder.castView(view, R.id.tv_submit, "field 'tv_submit'");
  }

  /**
   * Clears the same eight fields that bind sets, so the target stops holding the views. Reading
   * any of them afterwards gives a NullPointerException.
   */
  @Override public void unbind(T target) {
    target.carType_layout = null;
    target.tv_addCarType = null;
    target.lsw_carTypes = null;
    target.layout_productProps = null;
    target.lsw_productProperty = null;
    target.mPhotoGridView = null;
    target.et_Description = null;
    target.tv_submit = null;
  }
}
