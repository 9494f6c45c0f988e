/*
 * Connects TechnicistListActivity to its single-list layout. bind finds the swipe-refresh
 * container, the recycler view and the empty-state text by id, and casts each into its field,
 * failing with the given description if one is missing. unbind clears all three. It runs from
 * ButterKnife.bind in onCreate, before the activity uses any of these views.
 */
package com.dormelia.module.technicist;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class TechnicistListActivity$$ViewBinder<T extends TechnicistListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.refresh_layout, "field 'mRefreshLayout'");
    target.mRefreshLayout = finder.castView(view, R.id.refresh_layout, "field 'mRefreshLayout'");
    view = finder.findRequiredView(source, R.id.recycle_theone, "field 'mRecycleView'");
    target.mRecycleView = finder.castView(view, R.id.recycle_theone, "field 'mRecycleView'");
    view = finder.findRequiredView(source, R.id.tv_nofind, "field 'tv_nofind'");
    target.tv_nofind = finder.castView(view, R.id.tv_nofind, "field 'tv_nofind'");
  }

  @Override public void unbind(T target) {
    target.mRefreshLayout = null;
    target.mRecycleView = null;
    target.tv_nofind = null;
  }
}
