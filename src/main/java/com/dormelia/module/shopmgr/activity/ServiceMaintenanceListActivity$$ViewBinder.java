/*
 * Fills the three view fields of ServiceMaintenanceListActivity from its layout and clears them
 * again. bind looks up each view by resource id as a required view, so a layout without one of
 * these ids makes ButterKnife throw with the field named in the message; it then casts the view to
 * the field's type.
 */
package com.dormelia.module.shopmgr.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class ServiceMaintenanceListActivity$$ViewBinder<T extends ServiceMaintenanceListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.maintenance_list_viewPager, "field 'mMaintenanceViewPager'");
    target.mMaintenanceViewPager = finder.castView(view, R.id.maintenance_list_viewPager, "field 'mMaintenanceViewPager'");
    view = finder.findRequiredView(source, R.id.maintenance_rp_order, "field 'mMaintenaneRpOrder'");
    target.mMaintenaneRpOrder = finder.castView(view, R.id.maintenance_rp_order, "field 'mMaintenaneRpOrder'");
    view = finder.findRequiredView(source, R.id.maintenance_tab_scrolview, "field 'mMaintenanceTabScorlview'");
    target.mMaintenanceTabScorlview = finder.castView(view, R.id.maintenance_tab_scrolview, "field 'mMaintenanceTabScorlview'");
  }

  /**
   * After this the activity's fields are null, which is why its page-change listener checks the
   * radio group before using it.
   */
  @Override public void unbind(T target) {
    target.mMaintenanceViewPager = null;
    target.mMaintenaneRpOrder = null;
    target.mMaintenanceTabScorlview = null;
  }
}
