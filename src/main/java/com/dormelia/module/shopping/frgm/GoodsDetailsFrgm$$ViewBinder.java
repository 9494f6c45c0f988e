/*
 * Binds GoodsDetailsFrgm's two buttons and two plain views by id when ButterKnife.bind runs. The
 * two plain views are assigned without castView because their fields are typed View.
 * findRequiredView fails if any id is missing.
 */
package com.dormelia.module.shopping.frgm;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class GoodsDetailsFrgm$$ViewBinder<T extends GoodsDetailsFrgm> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn1, "field 'Button1'");
    target.Button1 = finder.castView(view, R.id.btn1, "field 'Button1'");
    view = finder.findRequiredView(source, R.id.btn2, "field 'Button2'");
    target.Button2 = finder.castView(view, R.id.btn2, "field 'Button2'");
    view = finder.findRequiredView(source, R.id.photo_dome_view1, "field 'photo_dome_view1'");
    target.photo_dome_view1 = view;
    view = finder.findRequiredView(source, R.id.photo_dome_view2, "field 'photo_dome_view2'");
    target.photo_dome_view2 = view;
  }

  /**
   * Clears all four bound fields so the fragment no longer holds the views.
   */
  @Override public void unbind(T target) {
    target.Button1 = null;
    target.Button2 = null;
    target.photo_dome_view1 = null;
    target.photo_dome_view2 = null;
  }
}
