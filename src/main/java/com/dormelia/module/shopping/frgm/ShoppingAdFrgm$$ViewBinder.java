/*
 * Binds ShoppingAdFrgm's ViewFlow and the LinearLayout that holds the indicator by id when
 * ButterKnife.bind runs. findRequiredView fails if an id is missing, and castView casts each view
 * to its field's type.
 */
package com.dormelia.module.shopping.frgm;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.ButterKnife;

import com.dormelia.module.shopmgr.widget.ViewFlow;
import com.dormelia.shop.R;

public class ShoppingAdFrgm$$ViewBinder<T extends ShoppingAdFrgm> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.viewflow, "field 'viewFlow'");
    target.viewFlow = finder.castView(view, R.id.viewflow, "field 'viewFlow'");
    view = finder.findRequiredView(source, R.id.indicatorLayout, "field 'indicatorLayout'");
    target.indicatorLayout = finder.castView(view, R.id.indicatorLayout, "field 'indicatorLayout'");
  }

  /**
   * Clears both bound fields so the fragment no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.viewFlow = null;
    target.indicatorLayout = null;
  }
}
