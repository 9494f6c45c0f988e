/*
 * Binds the evaluation screen's rating bar, score text, tag flow layout, expand toggle, two filter
 * tabs and pull-to-refresh list into an EvaluationDataActivity. Each view is found by resource id
 * and assigned to its matching field. Both filter tabs route clicks to EventClick, which chooses
 * the query by view id. unbind nulls every field that bind set.
 */
package com.dormelia.module.shopmgr.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnetec.widget.LabelFlowLayout;
import com.dormelia.shop.R;
import com.dormelia.view.pulltoswiplistview.PullToRefreshSwipeMenuListView;

public class EvaluationDataActivity$$ViewBinder<T extends EvaluationDataActivity> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each required lookup stops binding with its quoted description if the id is absent, so the
    // layout must contain all eight views.
    view = finder.findRequiredView(source, R.id.ratingbar, "field 'ratingbar'");
    target.ratingbar = finder.castView(view, R.id.ratingbar, "field 'ratingbar'");
    view = finder.findRequiredView(source, R.id.overall_tv, "field 'overallTv'");
    target.overallTv = finder.castView(view, R.id.overall_tv, "field 'overallTv'");
    view = finder.findRequiredView(source, R.id.lfl_label, "field 'mLabelLayout'");
    target.mLabelLayout = finder.castView(view, R.id.lfl_label, "field 'mLabelLayout'");
    view = finder.findRequiredView(source, R.id.tv_shrink, "field 'mshrinkTv'");
    target.mshrinkTv = finder.castView(view, R.id.tv_shrink, "field 'mshrinkTv'");
    view = finder.findRequiredView(source, R.id.ll_export, "field 'mLlExport'");
    target.mLlExport = finder.castView(view, R.id.ll_export, "field 'mLlExport'");
    // This view both fills mAllRev and gets the click listener, which is why the description names
    // a field and a method.
    view = finder.findRequiredView(source, R.id.evaulate_all, "field 'mAllRev' and method 'EventClick'");
    target.mAllRev = finder.castView(view, R.id.evaulate_all, "field 'mAllRev'");
    // Debounced, so rapid repeated taps on a tab reach EventClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.EventClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.evaulate_none, "field 'mNoneRev' and method 'EventClick'");
    target.mNoneRev = finder.castView(view, R.id.evaulate_none, "field 'mNoneRev'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.EventClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.evaulate_list, "field 'mListView'");
    target.mListView = finder.castView(view, R.id.evaulate_list, "field 'mListView'");
  }

  /**
   * Only the references are released; the listeners attached in bind remain on the tab views.
   */
  @Override
  public void unbind(T target) {
    target.ratingbar = null;
    target.overallTv = null;
    target.mLabelLayout = null;
    target.mshrinkTv = null;
    target.mLlExport = null;
    target.mAllRev = null;
    target.mNoneRev = null;
    target.mListView = null;
  }
}
