/*
 * Binds RedPocketActivity's three views. bind looks up each view by its id in the source, casts it
 * and stores it in the matching target field. unbind clears those same fields so the activity
 * stops holding the views.
 */
package com.dormelia.module.shopmgr.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class RedPocketActivity$$ViewBinder<T extends RedPocketActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails, naming the quoted field, when the layout has no view with this id,
    // so every id bound here must exist in activity_redpocket.
    view = finder.findRequiredView(source, R.id.lv_revenue_redpocket, "field 'mLvRedpocket'");
    target.mLvRedpocket = finder.castView(view, R.id.lv_revenue_redpocket, "field 'mLvRedpocket'");
    view = finder.findRequiredView(source, R.id.lyt_redpocket_null, "field 'mLytNull'");
    target.mLytNull = finder.castView(view, R.id.lyt_redpocket_null, "field 'mLytNull'");
    view = finder.findRequiredView(source, R.id.tv_redpocket_nodata, "field 'mTvNoData'");
    target.mTvNoData = finder.castView(view, R.id.tv_redpocket_nodata, "field 'mTvNoData'");
  }

  @Override
  public void unbind(T target) {
    target.mLvRedpocket = null;
    target.mLytNull = null;
    target.mTvNoData = null;
  }
}
