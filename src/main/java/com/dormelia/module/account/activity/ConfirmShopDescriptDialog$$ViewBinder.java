/*
 * Binds the four views of the shop description dialog to its fields and routes each of their
 * clicks to clickEvent. Each lookup by resource id must succeed in the inflated root, or bind
 * throws. unbind clears the four fields again.
 */
package com.dormelia.module.account.activity;

import android.view.View;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class ConfirmShopDescriptDialog$$ViewBinder<T extends ConfirmShopDescriptDialog> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.left_text, "field 'tv_left' and method 'clickEvent'");
    target.tv_left = finder.castView(view, R.id.left_text, "field 'tv_left'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.right_image, "field 'img_left' and method 'clickEvent'");
    target.img_left = finder.castView(view, R.id.right_image, "field 'img_left'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clickEvent(p0);
        }
      });
    // The edit field also gets a listener, but clickEvent has no case for its id, so a tap on it
    // changes nothing beyond the field's normal behaviour.
    view = finder.findRequiredView(source, R.id.et_shopdescrip, "field 'et_content' and method 'clickEvent'");
    target.et_content = finder.castView(view, R.id.et_shopdescrip, "field 'et_content'");
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clickEvent(p0);
        }
      });
    view = finder.findRequiredView(source, R.id.view_empty, "field 'view_empty' and method 'clickEvent'");
    // view_empty is declared as a plain View, so it is stored without a cast.
    target.view_empty = view;
    view.setOnClickListener(
      new butterknife.internal.DebouncingOnClickListener() {
        @Override
        public void doClick(
          android.view.View p0
        ) {
          target.clickEvent(p0);
        }
      });
  }

  @Override
  public void unbind(T target) {
    target.tv_left = null;
    target.img_left = null;
    target.et_content = null;
    target.view_empty = null;
  }
}
