/*
 * Copies five views of the message-center layout into the fragment's fields by resource id, and
 * clears them again on unbind. bind must run after the layout is inflated, because every lookup is
 * required.
 */
package com.dormelia.module.home.fragment;

import android.view.View;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class MessageCenterFrgment$$ViewBinder<T extends com.dormelia.module.home.fragment.MessageCenterFrgment> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails when the id is missing from source, and the quoted text names the field
   * in that error. castView then converts the view to the field's declared type.
   */
  @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rv_messagecenter, "field 'mRvMessageCenter'");
    target.mRvMessageCenter = finder.castView(view, R.id.rv_messagecenter, "field 'mRvMessageCenter'");
    view = finder.findRequiredView(source, R.id.sv_messagecenter_scrollview, "field 'mScrollView'");
    target.mScrollView = finder.castView(view, R.id.sv_messagecenter_scrollview, "field 'mScrollView'");
    view = finder.findRequiredView(source, R.id.lyt_messagecenter_nomsg, "field 'mLytNoMsg'");
    target.mLytNoMsg = finder.castView(view, R.id.lyt_messagecenter_nomsg, "field 'mLytNoMsg'");
    view = finder.findRequiredView(source, R.id.rl_loading, "field 'mRlLoading'");
    target.mRlLoading = finder.castView(view, R.id.rl_loading, "field 'mRlLoading'");
    view = finder.findRequiredView(source, R.id.iv_img_animation, "field 'mIvLoading'");
    target.mIvLoading = finder.castView(view, R.id.iv_img_animation, "field 'mIvLoading'");
  }

  /**
   * Only these five fields are reset to null, so code touching them after unbind finds null.
   */
  @Override public void unbind(T target) {
    target.mRvMessageCenter = null;
    target.mScrollView = null;
    target.mLytNoMsg = null;
    target.mRlLoading = null;
    target.mIvLoading = null;
  }
}
