/*
 * Binds CarSuppliesFrgm's title TextView, ViewPager and CirclePagerIndicator by id when
 * ButterKnife.bind runs. findRequiredView fails if an id is missing from the layout, and castView
 * casts the view to the field's type.
 */
package com.dormelia.module.shopping.frgm;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.module.shopmgr.widget.CirclePagerIndicator;
import com.dormelia.shop.R;

public class CarSuppliesFrgm$$ViewBinder<T extends CarSuppliesFrgm> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.group_title, "field 'mGroupTitle'");
    target.mGroupTitle = finder.castView(view, R.id.group_title, "field 'mGroupTitle'");
    view = finder.findRequiredView(source, R.id.group_pager, "field 'mGroupPager'");
    target.mGroupPager = finder.castView(view, R.id.group_pager, "field 'mGroupPager'");
    view = finder.findRequiredView(source, R.id.indicator, "field 'mIndicator'");
    target.mIndicator = finder.castView(view, R.id.indicator, "field 'mIndicator'");
  }

  /**
   * Clears the three bound fields so the fragment no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.mGroupTitle = null;
    target.mGroupPager = null;
    target.mIndicator = null;
  }
}
