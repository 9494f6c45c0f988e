/*
 * Fills TitleHolder's four title-bar fields from the given source. Each id is looked up as
 * required, so binding fails if it is missing, and is cast to the field's type. unbind sets all
 * four back to null.
 */
package com.dormelia.app;

import android.view.View;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class TitleHolder$$ViewBinder<T extends TitleHolder> implements ButterKnife.ViewBinder<T> {
  @Override
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = (View) finder.findRequiredView(source, R.id.left_image, "field 'mLeftImage'");
    target.mLeftImage = finder.castView(view, R.id.left_image, "field 'mLeftImage'");
    view = (View) finder.findRequiredView(source, R.id.right_image, "field 'mRightImage'");
    target.mRightImage = finder.castView(view, R.id.right_image, "field 'mRightImage'");
    view = (View) finder.findRequiredView(source, R.id.title_text, "field 'mTitleText'");
    target.mTitleText = finder.castView(view, R.id.title_text, "field 'mTitleText'");
    view = (View) finder.findRequiredView(source, R.id.right_text, "field 'mRightText'");
    target.mRightText = finder.castView(view, R.id.right_text, "field 'mRightText'");
  }

  @Override
  public void unbind(T target) {
    // Every TitleHolder method uses these fields, so unbind must come after the holder's last use.
    target.mLeftImage = null;
    target.mRightImage = null;
    target.mTitleText = null;
    target.mRightText = null;
  }
}
