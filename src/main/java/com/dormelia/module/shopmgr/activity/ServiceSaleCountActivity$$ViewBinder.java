/*
 * Connects ServiceSaleCountActivity to its inflated layout. bind looks up each required view by
 * resource id, casts it to the declared field type and stores it on the activity. The back button
 * and the three tab headers also get a click listener that passes the tapped view to the
 * activity's eventClick, which tells them apart by id. unbind clears the same seventeen fields
 * that bind assigned, so the two must stay in step when a field is added or removed.
 */
package com.dormelia.module.shopmgr.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class ServiceSaleCountActivity$$ViewBinder<T extends ServiceSaleCountActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * finder hides where the views are searched for, and source is the object searched. The single
   * view variable is reused for each lookup in turn, so each listener must be attached before the
   * next lookup replaces it.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The description string names the field and the method being bound. It only ends up in the
    // error raised when the id is absent from the layout.
    view = finder.findRequiredView(source, R.id.sale_title_left, "field 'mBackBtn' and method 'eventClick'");
    target.mBackBtn = finder.castView(view, R.id.sale_title_left, "field 'mBackBtn'");
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a fast double
    // tap on a header reaches eventClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.eventClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sale_title01, "field 'mTitle01' and method 'eventClick'");
    target.mTitle01 = finder.castView(view, R.id.sale_title01, "field 'mTitle01'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.eventClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sale_title02, "field 'mTitle02' and method 'eventClick'");
    target.mTitle02 = finder.castView(view, R.id.sale_title02, "field 'mTitle02'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.eventClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.sale_title03, "field 'mTitle03' and method 'eventClick'");
    target.mTitle03 = finder.castView(view, R.id.sale_title03, "field 'mTitle03'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.eventClick(p0);
      }
    });
    // From here on the views only display values, so they are stored without listeners.
    view = finder.findRequiredView(source, R.id.sale_flow, "field 'mNumFlow'");
    target.mNumFlow = finder.castView(view, R.id.sale_flow, "field 'mNumFlow'");
    view = finder.findRequiredView(source, R.id.sale_order, "field 'mNumOrder'");
    target.mNumOrder = finder.castView(view, R.id.sale_order, "field 'mNumOrder'");
    view = finder.findRequiredView(source, R.id.sale_view, "field 'mNumView'");
    target.mNumView = finder.castView(view, R.id.sale_view, "field 'mNumView'");
    view = finder.findRequiredView(source, R.id.sale_tv01, "field 'mTv01'");
    target.mTv01 = finder.castView(view, R.id.sale_tv01, "field 'mTv01'");
    view = finder.findRequiredView(source, R.id.sale_tv02, "field 'mTv02'");
    target.mTv02 = finder.castView(view, R.id.sale_tv02, "field 'mTv02'");
    view = finder.findRequiredView(source, R.id.sale_num01, "field 'mNum01'");
    target.mNum01 = finder.castView(view, R.id.sale_num01, "field 'mNum01'");
    view = finder.findRequiredView(source, R.id.sale_num02, "field 'mNum02'");
    target.mNum02 = finder.castView(view, R.id.sale_num02, "field 'mNum02'");
    view = finder.findRequiredView(source, R.id.sale_name01, "field 'mName01'");
    target.mName01 = finder.castView(view, R.id.sale_name01, "field 'mName01'");
    view = finder.findRequiredView(source, R.id.sale_name02, "field 'mName02'");
    target.mName02 = finder.castView(view, R.id.sale_name02, "field 'mName02'");
    view = finder.findRequiredView(source, R.id.sale_name03, "field 'mName03'");
    target.mName03 = finder.castView(view, R.id.sale_name03, "field 'mName03'");
    view = finder.findRequiredView(source, R.id.sale_totaltv, "field 'mTotalText'");
    target.mTotalText = finder.castView(view, R.id.sale_totaltv, "field 'mTotalText'");
    view = finder.findRequiredView(source, R.id.chart_layout, "field 'mChartLayout'");
    target.mChartLayout = finder.castView(view, R.id.chart_layout, "field 'mChartLayout'");
    // mView is declared as a plain View, so it is stored without a cast.
    view = finder.findRequiredView(source, R.id.view, "field 'mView'");
    target.mView = view;
  }

  /**
   * After this the fields stay null until bind runs again.
   */
  @Override public void unbind(T target) {
    target.mBackBtn = null;
    target.mTitle01 = null;
    target.mTitle02 = null;
    target.mTitle03 = null;
    target.mNumFlow = null;
    target.mNumOrder = null;
    target.mNumView = null;
    target.mTv01 = null;
    target.mTv02 = null;
    target.mNum01 = null;
    target.mNum02 = null;
    target.mName01 = null;
    target.mName02 = null;
    target.mName03 = null;
    target.mTotalText = null;
    target.mChartLayout = null;
    target.mView = null;
  }
}
