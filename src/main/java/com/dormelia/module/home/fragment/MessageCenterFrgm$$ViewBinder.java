/*
 * Binds MessageCenterFrgm's two recycler lists, the scroll view that holds them, the empty-state
 * layout, the loading layout and the loading image by id, casting each to its field's type.
 */
package com.dormelia.module.home.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.zalnetec.widget.IScrollView;
import com.zalnetec.widget.KuScrollRecyclerView;
import com.dormelia.shop.R;

public class MessageCenterFrgm$$ViewBinder<T extends MessageCenterFrgm> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each lookup is required, so the layout must contain all six ids. A missing one makes
    // ButterKnife fail with the quoted field description instead of leaving the field null.
    view = finder.findRequiredView(source, R.id.rv_messagecenter, "field 'mRvMessageCenter'");
    target.mRvMessageCenter = finder.castView(view, R.id.rv_messagecenter, "field 'mRvMessageCenter'");
    view = finder.findRequiredView(source, R.id.rv_messagecenter_chat, "field 'mRvChat'");
    target.mRvChat = finder.castView(view, R.id.rv_messagecenter_chat, "field 'mRvChat'");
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
   * Unbind clears all six fields set in bind and has nothing else to release.
   */
  @Override public void unbind(T target) {
    target.mRvMessageCenter = null;
    target.mRvChat = null;
    target.mScrollView = null;
    target.mLytNoMsg = null;
    target.mRlLoading = null;
    target.mIvLoading = null;
  }
}
