/*
 * Connects the shopping list screen's views to its fields and lets them go again. bind looks up
 * each view by resource id in the given source and fails if the view is absent. Each found view is
 * cast to its field's declared type, except for the three fields declared as plain View, which
 * take the view as found. unbind sets the same thirteen fields back to null.
 */
package com.dormelia.activity.shopping;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;
import com.dormelia.view.pulltoswiplistview.PullToRefreshSwipeMenuListView;

public class ShoppingListActivity$$ViewBinder<T extends com.dormelia.activity.shopping.ShoppingListActivity> implements butterknife.ButterKnife.ViewBinder<T> {

  /**
   * The quoted field name passed with each lookup goes into the error that ButterKnife reports
   * when a view is missing or the cast fails. It has no effect on a successful bind.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopping_details_synthesize, "field 'details_synthesize'");
    target.details_synthesize = finder.castView(view, R.id.shopping_details_synthesize, "field 'details_synthesize'");
    view = finder.findRequiredView(source, R.id.shopping_details_price, "field 'details_price'");
    target.details_price = finder.castView(view, R.id.shopping_details_price, "field 'details_price'");
    view = finder.findRequiredView(source, R.id.shopping_details_quality, "field 'details_quality'");
    target.details_quality = finder.castView(view, R.id.shopping_details_quality, "field 'details_quality'");
    view = finder.findRequiredView(source, R.id.shopping_details_distance, "field 'details_distance'");
    target.details_distance = finder.castView(view, R.id.shopping_details_distance, "field 'details_distance'");
    view = finder.findRequiredView(source, R.id.shoppinglist_pinpai, "field 'mPinpaiBtn'");
    target.mPinpaiBtn = finder.castView(view, R.id.shoppinglist_pinpai, "field 'mPinpaiBtn'");
    view = finder.findRequiredView(source, R.id.shoppinglist_fahuodi, "field 'mFahuodiBtn'");
    target.mFahuodiBtn = finder.castView(view, R.id.shoppinglist_fahuodi, "field 'mFahuodiBtn'");
    view = finder.findRequiredView(source, R.id.shoppinglist_pricerange, "field 'mPriceRangeBtn'");
    target.mPriceRangeBtn = finder.castView(view, R.id.shoppinglist_pricerange, "field 'mPriceRangeBtn'");
    view = finder.findRequiredView(source, R.id.shoppinglist_popularity, "field 'mPopularityBtn'");
    target.mPopularityBtn = finder.castView(view, R.id.shoppinglist_popularity, "field 'mPopularityBtn'");
    // filterView, cover_view and content_layout are stored as plain View, so these three skip
    // castView.
    view = finder.findRequiredView(source, R.id.filterView, "field 'mFilterView'");
    target.mFilterView = view;
    view = finder.findRequiredView(source, R.id.cover_view, "field 'mCoverView'");
    target.mCoverView = view;
    view = finder.findRequiredView(source, R.id.content_layout, "field 'mContentLayout'");
    target.mContentLayout = view;
    view = finder.findRequiredView(source, R.id.orderListView, "field 'mContentLsw'");
    // The list's field type is PullToRefreshSwipeMenuListView, so the view under orderListView
    // must be that class for the cast to succeed.
    target.mContentLsw = finder.castView(view, R.id.orderListView, "field 'mContentLsw'");
    view = finder.findRequiredView(source, R.id.top_detailsa1_ListenerImageView, "field 'top_detailsa1_ListenerImageView'");
    target.top_detailsa1_ListenerImageView = finder.castView(view, R.id.top_detailsa1_ListenerImageView, "field 'top_detailsa1_ListenerImageView'");
  }

  /**
   * Must null exactly the fields that bind sets. A field added to bind but left out here would
   * keep its view referenced after unbind.
   */
  @Override public void unbind(T target) {
    target.details_synthesize = null;
    target.details_price = null;
    target.details_quality = null;
    target.details_distance = null;
    target.mPinpaiBtn = null;
    target.mFahuodiBtn = null;
    target.mPriceRangeBtn = null;
    target.mPopularityBtn = null;
    target.mFilterView = null;
    target.mCoverView = null;
    target.mContentLayout = null;
    target.mContentLsw = null;
    target.top_detailsa1_ListenerImageView = null;
  }
}
