/*
 * Generated Butter Knife binder that assigns TipHolder's four view fields from the view passed to
 * ButterKnife.bind and clears them again on unbind. Each view is looked up by id, required to
 * exist, and cast to the field's declared type.
 */
package com.dormelia.utils;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

// Generated code from Butter Knife. Do not modify!
public class TipHolder$$ViewBinder<T extends com.dormelia.utils.TipHolder> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // findRequiredView fails at once if the id is absent, naming the field in its message.
    view = finder.findRequiredView(source, R.id.img_tipleft, "field 'mImgLeft'");
    target.mImgLeft = finder.castView(view, R.id.img_tipleft, "field 'mImgLeft'");
    view = finder.findRequiredView(source, R.id.tv_tipcontent, "field 'mTvContent'");
    target.mTvContent = finder.castView(view, R.id.tv_tipcontent, "field 'mTvContent'");
    view = finder.findRequiredView(source, R.id.tv_righttext, "field 'mTvRight'");
    target.mTvRight = finder.castView(view, R.id.tv_righttext, "field 'mTvRight'");
    view = finder.findRequiredView(source, R.id.img_tipright, "field 'mImgRight'");
    target.mImgRight = finder.castView(view, R.id.img_tipright, "field 'mImgRight'");
  }

  /**
   * Drops the view references so the holder no longer keeps the layout alive.
   */
  @Override public void unbind(T target) {
    target.mImgLeft = null;
    target.mTvContent = null;
    target.mTvRight = null;
    target.mImgRight = null;
  }
}
