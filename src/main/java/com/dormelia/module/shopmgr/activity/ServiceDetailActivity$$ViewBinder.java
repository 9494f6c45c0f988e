/*
 * Connects the view fields of ServiceDetailActivity to its layout, and later clears them. bind
 * looks up each id in the given source through the ButterKnife finder, casts the view to the
 * field's type and stores it on the target. unbind resets the same seventeen fields to null, so
 * the target holds no view references after release.
 */
package com.dormelia.module.shopmgr.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnetec.widget.MeasureListView;
import com.dormelia.shop.R;

/**
 * The bound T lets this binder serve ServiceDetailActivity or any subclass. It assigns the fields
 * directly, so they must not be private.
 */
public class ServiceDetailActivity$$ViewBinder<T extends ServiceDetailActivity>
    implements ButterKnife.ViewBinder<T> {
  /**
   * Every lookup uses findRequiredView, so a layout that lacks any of these ids fails here during
   * binding instead of leaving a null field. The quoted text names the field in that failure's
   * message.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.servieImage, "field 'servieImage'");
    // castView converts the found view to the field's declared type, so a layout element of
    // another type under this id fails at bind time.
    target.servieImage = finder.castView(view, R.id.servieImage, "field 'servieImage'");
    // Field names and ids need not match. tv_serviceName comes from serviceName,
    // tv_serviceDescription from serviceoverview and tv_carType1 from textView4, so renaming
    // either side means editing the id and the description text together.
    view = finder.findRequiredView(source, R.id.serviceName, "field 'tv_serviceName'");
    target.tv_serviceName = finder.castView(view, R.id.serviceName, "field 'tv_serviceName'");
    view = finder.findRequiredView(source, R.id.serviceoverview, "field 'tv_serviceDescription'");
    target.tv_serviceDescription = finder.castView(view, R.id.serviceoverview, "field 'tv_serviceDescription'");
    view = finder.findRequiredView(source, R.id.tv_nowPrice, "field 'tv_nowPrice'");
    target.tv_nowPrice = finder.castView(view, R.id.tv_nowPrice, "field 'tv_nowPrice'");
    view = finder.findRequiredView(source, R.id.tv_oldPrice, "field 'tv_oldPrice'");
    target.tv_oldPrice = finder.castView(view, R.id.tv_oldPrice, "field 'tv_oldPrice'");
    view = finder.findRequiredView(source, R.id.tv_effectiveTime, "field 'tv_effectiveTime'");
    target.tv_effectiveTime = finder.castView(view, R.id.tv_effectiveTime, "field 'tv_effectiveTime'");
    view = finder.findRequiredView(source, R.id.tv_bookTime, "field 'tv_bookTime'");
    target.tv_bookTime = finder.castView(view, R.id.tv_bookTime, "field 'tv_bookTime'");
    view = finder.findRequiredView(source, R.id.tv_workTime, "field 'tv_workTime'");
    target.tv_workTime = finder.castView(view, R.id.tv_workTime, "field 'tv_workTime'");
    view = finder.findRequiredView(source, R.id.tv_carType, "field 'tv_carType'");
    target.tv_carType = finder.castView(view, R.id.tv_carType, "field 'tv_carType'");
    view = finder.findRequiredView(source, R.id.textView4, "field 'tv_carType1'");
    target.tv_carType1 = finder.castView(view, R.id.textView4, "field 'tv_carType1'");
    view = finder.findRequiredView(source, R.id.layout_serviceProjs, "field 'layout_serviceProjs'");
    // The layout_ fields are declared as plain View, so the found view is stored without a cast.
    target.layout_serviceProjs = view;
    view = finder.findRequiredView(source, R.id.lsw_serviceProj, "field 'lsw_serviceProj'");
    target.lsw_serviceProj = finder.castView(view, R.id.lsw_serviceProj, "field 'lsw_serviceProj'");
    view = finder.findRequiredView(source, R.id.web_serviceDetail, "field 'web_serviceDetail'");
    target.web_serviceDetail = finder.castView(view, R.id.web_serviceDetail, "field 'web_serviceDetail'");
    view = finder.findRequiredView(source, R.id.layout_noPassReason, "field 'layout_noPassReason'");
    target.layout_noPassReason = view;
    view = finder.findRequiredView(source, R.id.tv_noPassReason, "field 'tv_noPassReason'");
    target.tv_noPassReason = finder.castView(view, R.id.tv_noPassReason, "field 'tv_noPassReason'");
    view = finder.findRequiredView(source, R.id.layout_serviceProcess, "field 'layout_serviceProcess'");
    target.layout_serviceProcess = view;
    view = finder.findRequiredView(source, R.id.web_serviceProcess, "field 'web_serviceProcess'");
    target.web_serviceProcess = finder.castView(view, R.id.web_serviceProcess, "field 'web_serviceProcess'");
  }

  /**
   * Sets every field that bind assigned back to null, in the same order. It does not detach or
   * destroy the views, so the two WebViews still rely on the activity's onDestroy.
   */
  @Override public void unbind(T target) {
    target.servieImage = null;
    target.tv_serviceName = null;
    target.tv_serviceDescription = null;
    target.tv_nowPrice = null;
    target.tv_oldPrice = null;
    target.tv_effectiveTime = null;
    target.tv_bookTime = null;
    target.tv_workTime = null;
    target.tv_carType = null;
    target.tv_carType1 = null;
    target.layout_serviceProjs = null;
    target.lsw_serviceProj = null;
    target.web_serviceDetail = null;
    target.layout_noPassReason = null;
    target.tv_noPassReason = null;
    target.layout_serviceProcess = null;
    target.web_serviceProcess = null;
  }
}
