/*
 * Binds KuWebViewActivity's three views and clears them again. bind looks up lucky_web,
 * progressBar and titlebar in source and casts each into mWeb, mProgressBar and mTitleBar. If a
 * view is missing, findRequiredView throws, so bind fails instead of leaving a field null. unbind
 * sets all three to null so the target no longer holds the views.
 */
package com.dormelia.module.kuweb;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class KuWebViewActivity$$ViewBinder<T extends com.dormelia.module.kuweb.KuWebViewActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lucky_web, "field 'mWeb'");
    target.mWeb = finder.castView(view, R.id.lucky_web, "field 'mWeb'");
    view = finder.findRequiredView(source, R.id.progressBar, "field 'mProgressBar'");
    target.mProgressBar = finder.castView(view, R.id.progressBar, "field 'mProgressBar'");
    view = finder.findRequiredView(source, R.id.titlebar, "field 'mTitleBar'");
    target.mTitleBar = finder.castView(view, R.id.titlebar, "field 'mTitleBar'");
  }

  @Override public void unbind(T target) {
    target.mWeb = null;
    target.mProgressBar = null;
    target.mTitleBar = null;
  }
}
