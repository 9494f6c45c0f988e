/*
 * Binds the activity's views by resource id into its fields and wires the four filter tabs to the
 * activity's click handler; unbind clears those fields again. bind needs the content layout
 * already set so every id resolves. A required lookup fails with the quoted field name if its view
 * is absent. Every tab click, debounced, goes to the single EventClick method.
 */
package com.dormelia.module.shopmgr.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;
import com.dormelia.view.pulltoswiplistview.PullToRefreshSwipeMenuListView;

/**
 * The type parameter lets this binder serve the activity or a subclass, writing its
 * package-visible fields directly.
 */
public class AppraiseShopRankItemActivity$$ViewBinder<T extends AppraiseShopRankItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The same View object is stored in Tv1 and given the listener, so the tab's field and its
    // click source are one view.
    view = finder.findRequiredView(source, R.id.event01, "field 'Tv1' and method 'EventClick'");
    target.Tv1 = finder.castView(view, R.id.event01, "field 'Tv1'");
    // DebouncingOnClickListener drops a click that arrives before the previous one was dispatched,
    // so a rapid double tap runs EventClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        // All four tabs call the same EventClick, which tells them apart by view id.
        target.EventClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.event02, "field 'Tv2' and method 'EventClick'");
    target.Tv2 = finder.castView(view, R.id.event02, "field 'Tv2'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.EventClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.event03, "field 'Tv3' and method 'EventClick'");
    target.Tv3 = finder.castView(view, R.id.event03, "field 'Tv3'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.EventClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.event04, "field 'Tv4' and method 'EventClick'");
    target.Tv4 = finder.castView(view, R.id.event04, "field 'Tv4'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.EventClick(p0);
      }
    });
    // The remaining views only fill fields; none of them gets a listener.
    view = finder.findRequiredView(source, R.id.evaulate_goods_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.evaulate_goods_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.evaulate_goods_rank, "field 'mRank'");
    target.mRank = finder.castView(view, R.id.evaulate_goods_rank, "field 'mRank'");
    view = finder.findRequiredView(source, R.id.evaulate_num_good, "field 'mGoodNum'");
    target.mGoodNum = finder.castView(view, R.id.evaulate_num_good, "field 'mGoodNum'");
    view = finder.findRequiredView(source, R.id.evaulate_goods_num_all, "field 'mAllNum'");
    target.mAllNum = finder.castView(view, R.id.evaulate_goods_num_all, "field 'mAllNum'");
    view = finder.findRequiredView(source, R.id.evaulate_goods_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.evaulate_goods_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.evaulate_listview, "field 'mListView'");
    // castView returns the field's declared type, here the pull-to-refresh list rather than a
    // TextView.
    target.mListView = finder.castView(view, R.id.evaulate_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.evaulate_goods_price01, "field 'mPriceHint'");
    target.mPriceHint = finder.castView(view, R.id.evaulate_goods_price01, "field 'mPriceHint'");
  }

  /**
   * Nulls every field bound above so the target no longer holds its views; bind must run again
   * before they are used.
   */
  @Override public void unbind(T target) {
    target.Tv1 = null;
    target.Tv2 = null;
    target.Tv3 = null;
    target.Tv4 = null;
    target.mPrice = null;
    target.mRank = null;
    target.mGoodNum = null;
    target.mAllNum = null;
    target.mName = null;
    target.mListView = null;
    target.mPriceHint = null;
  }
}
