/*
 * Binds QuestionNewListActivity's radio group, view pager and ranking layout by id, and routes
 * debounced clicks on the ranking layout to mAcSolveLayoutCK; unbind clears the three fields.
 */
package com.dormelia.module.question;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class QuestionNewListActivity$$ViewBinder<T extends com.dormelia.module.question.QuestionNewListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rp_order_type, "field 'mRpOrderType'");
    target.mRpOrderType = finder.castView(view, R.id.rp_order_type, "field 'mRpOrderType'");
    view = finder.findRequiredView(source, R.id.solve_list_viewPager, "field 'mSolveListViewPager'");
    target.mSolveListViewPager = finder.castView(view, R.id.solve_list_viewPager, "field 'mSolveListViewPager'");
    // The ranking layout is both stored as a field and given the click listener, so one lookup
    // serves both.
    view = finder.findRequiredView(source, R.id.ac_solve_layout, "field 'mAcSolveLayout' and method 'mAcSolveLayoutCK'");
    target.mAcSolveLayout = finder.castView(view, R.id.ac_solve_layout, "field 'mAcSolveLayout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.mAcSolveLayoutCK(p0);
      }
    });
  }

  /**
   * The listener set in bind is not removed here.
   */
  @Override public void unbind(T target) {
    target.mRpOrderType = null;
    target.mSolveListViewPager = null;
    target.mAcSolveLayout = null;
  }
}
