/*
 * Looks up each of the eight views that AppraiseServiceRankItemActivity needs, by id in the source
 * layout, casts it to the type of the matching field and stores it on the target. unbind clears
 * the same eight fields, so the activity holds no view references after it runs.
 */
package com.dormelia.module.shopmgr.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class AppraiseServiceRankItemActivity$$ViewBinder<T extends com.dormelia.module.shopmgr.activity.AppraiseServiceRankItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // Each view is fetched and then cast under the same description string, so a missing id or a
    // wrong field type fails with a message naming the field.
    View view;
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
    view = finder.findRequiredView(source, R.id.evaulate_rating, "field 'mRating'");
    target.mRating = finder.castView(view, R.id.evaulate_rating, "field 'mRating'");
    view = finder.findRequiredView(source, R.id.evaulate_listview, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.evaulate_listview, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.evaulate_goods_price01, "field 'mPriceHint'");
    target.mPriceHint = finder.castView(view, R.id.evaulate_goods_price01, "field 'mPriceHint'");
  }

  /**
   * Only fields are reset here, since this binder attaches no listeners.
   */
  @Override
  public void unbind(T target) {
    target.mPrice = null;
    target.mRank = null;
    target.mGoodNum = null;
    target.mAllNum = null;
    target.mName = null;
    target.mRating = null;
    target.mListView = null;
    target.mPriceHint = null;
  }
}
