/*
 * Resolves the eleven views of a service appraisal row by resource id into the holder's fields:
 * seven TextViews, one plain View and three RatingBars. unbind resets all eleven to null. The
 * holder's constructor calls this through ButterKnife.bind, so every field is set before getView
 * reads it.
 */
package com.dormelia.module.shopmgr.adapter;

import android.view.View;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class AppraiseServiceBuyerListAdapter$ViewHolder$$ViewBinder<T extends AppraiseServiceBuyerListAdapter.ViewHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, T target, Object source) {
    View view;
    // Each lookup fails with the quoted field description when the id is missing from the row
    // layout, and castView fails likewise when the found view is not the field's declared type.
    view = finder.findRequiredView(source, R.id.evaluate_icon, "field 'mIcon'");
    target.mIcon = finder.castView(view, R.id.evaluate_icon, "field 'mIcon'");
    view = finder.findRequiredView(source, R.id.evaluate_name, "field 'mName'");
    target.mName = finder.castView(view, R.id.evaluate_name, "field 'mName'");
    view = finder.findRequiredView(source, R.id.evaluate_time, "field 'mTime'");
    target.mTime = finder.castView(view, R.id.evaluate_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.evaluate_end, "field 'mRemark'");
    target.mRemark = finder.castView(view, R.id.evaluate_end, "field 'mRemark'");
    view = finder.findRequiredView(source, R.id.evaluate_text, "field 'mText'");
    target.mText = finder.castView(view, R.id.evaluate_text, "field 'mText'");
    view = finder.findRequiredView(source, R.id.evaluate_explain, "field 'mExplain'");
    target.mExplain = finder.castView(view, R.id.evaluate_explain, "field 'mExplain'");
    view = finder.findRequiredView(source, R.id.evaluate_click, "field 'mClick'");
    target.mClick = finder.castView(view, R.id.evaluate_click, "field 'mClick'");
    view = finder.findRequiredView(source, R.id.evaluate_view01, "field 'mView'");
    // mView is declared as a plain View, so the found view is stored without a cast.
    target.mView = view;
    view = finder.findRequiredView(source, R.id.evaluate_rating01, "field 'mRating01'");
    target.mRating01 = finder.castView(view, R.id.evaluate_rating01, "field 'mRating01'");
    view = finder.findRequiredView(source, R.id.evaluate_rating02, "field 'mRating02'");
    target.mRating02 = finder.castView(view, R.id.evaluate_rating02, "field 'mRating02'");
    view = finder.findRequiredView(source, R.id.evaluate_rating03, "field 'mRating03'");
    target.mRating03 = finder.castView(view, R.id.evaluate_rating03, "field 'mRating03'");
  }

  /**
   * Clearing the fields drops the holder's references to the row's views.
   */
  @Override public void unbind(T target) {
    target.mIcon = null;
    target.mName = null;
    target.mTime = null;
    target.mRemark = null;
    target.mText = null;
    target.mExplain = null;
    target.mClick = null;
    target.mView = null;
    target.mRating01 = null;
    target.mRating02 = null;
    target.mRating03 = null;
  }
}
