/*
 * Finds the six views of a ranking row by resource id, five TextViews and one RatingBar, and
 * stores them in the holder. unbind sets the same six fields back to null.
 */
package com.dormelia.module.shopmgr.adapter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class AppraiseServiceRankAdapter$ViewHolder$$ViewBinder<T extends AppraiseServiceRankAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // A missing id, or a view of the wrong type, makes binding fail with the quoted field
    // description, so the layout must contain all six views.
    view = finder.findRequiredView(source, R.id.rank_num, "field 'mNum'");
    target.mNum = finder.castView(view, R.id.rank_num, "field 'mNum'");
    view = finder.findRequiredView(source, R.id.rank_text, "field 'mName'");
    target.mName = finder.castView(view, R.id.rank_text, "field 'mName'");
    view = finder.findRequiredView(source, R.id.evaulate_goods_price01, "field 'mPriceHint'");
    target.mPriceHint = finder.castView(view, R.id.evaulate_goods_price01, "field 'mPriceHint'");
    view = finder.findRequiredView(source, R.id.evaulate_goods_price, "field 'mPrice'");
    target.mPrice = finder.castView(view, R.id.evaulate_goods_price, "field 'mPrice'");
    view = finder.findRequiredView(source, R.id.evaluate_rating, "field 'mRating'");
    target.mRating = finder.castView(view, R.id.evaluate_rating, "field 'mRating'");
    view = finder.findRequiredView(source, R.id.evaulate_goods_num_all, "field 'mAll'");
    target.mAll = finder.castView(view, R.id.evaulate_goods_num_all, "field 'mAll'");
  }

  @Override public void unbind(T target) {
    target.mNum = null;
    target.mName = null;
    target.mPriceHint = null;
    target.mPrice = null;
    target.mRating = null;
    target.mAll = null;
  }
}
