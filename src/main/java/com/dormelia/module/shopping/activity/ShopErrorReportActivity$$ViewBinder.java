/*
 * Connects an activity to its layout for the ButterKnife library. bind() looks up each widget by
 * resource id, casts it, and stores it in the matching field of the target. It also attaches click
 * handlers that call the target's delete and commit methods. unbind() clears those field
 * references, while the click listeners stay attached to their views.
 */
package com.dormelia.module.shopping.activity;

import android.view.View;

import com.dormelia.shop.R;

public class ShopErrorReportActivity$$ViewBinder<T extends com.dormelia.module.shopping.activity.ShopErrorReportActivity> implements butterknife.ButterKnife.ViewBinder<T> {
  @Override public void bind(final butterknife.ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView throws if the id is absent from the source, and the quoted text names the
    // field or method in that error. castView then converts the view to the field's declared type.
    view = finder.findRequiredView(source, R.id.sv_shopreport, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.sv_shopreport, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.lyt_shopreport_tips, "field 'mLytTips'");
    target.mLytTips = finder.castView(view, R.id.lyt_shopreport_tips, "field 'mLytTips'");
    view = finder.findRequiredView(source, R.id.et_shopreport_name, "field 'mEtName'");
    target.mEtName = finder.castView(view, R.id.et_shopreport_name, "field 'mEtName'");
    view = finder.findRequiredView(source, R.id.et_shopreport_phone, "field 'mEtPhone'");
    target.mEtPhone = finder.castView(view, R.id.et_shopreport_phone, "field 'mEtPhone'");
    view = finder.findRequiredView(source, R.id.et_shopreport_address, "field 'mEtAddress'");
    target.mEtAddress = finder.castView(view, R.id.et_shopreport_address, "field 'mEtAddress'");
    view = finder.findRequiredView(source, R.id.et_shopreport_speak, "field 'mEtSpeak'");
    target.mEtSpeak = finder.castView(view, R.id.et_shopreport_speak, "field 'mEtSpeak'");
    view = finder.findRequiredView(source, R.id.rv_shopreport, "field 'mRv'");
    target.mRv = finder.castView(view, R.id.rv_shopreport, "field 'mRv'");
    view = finder.findRequiredView(source, R.id.mv_shopreport, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.mv_shopreport, "field 'mMapView'");
    view = finder.findRequiredView(source, R.id.iv_report_delete, "method 'clickDelete'");
    // The debouncing listener drops rapid repeat taps, so quick double taps do not run clickDelete
    // or clickCommit twice in a row.
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickDelete(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.tv_shopreport_commit, "method 'clickCommit'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override public void doClick(
          android.view.View p0
        ) {
          target.clickCommit(p0);
        }
      });
  }

  /**
   * Only the eight view fields are nulled here; the listeners set in bind() are not removed.
   */
  @Override public void unbind(T target) {
    target.mScrollView = null;
    target.mLytTips = null;
    target.mEtName = null;
    target.mEtPhone = null;
    target.mEtAddress = null;
    target.mEtSpeak = null;
    target.mRv = null;
    target.mMapView = null;
  }
}
