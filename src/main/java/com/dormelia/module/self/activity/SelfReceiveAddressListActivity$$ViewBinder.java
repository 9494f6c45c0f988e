/*
 * Binds the address-list screen's three fields to views in its layout by id, and unbind nulls the
 * same three. findRequiredView fails, quoting the field description, when an id is absent.
 */
package com.dormelia.module.self.activity;

import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.dormelia.shop.R;
import com.dormelia.view.pulltoswiplistview.PullToRefreshSwipeMenuListView;

public class SelfReceiveAddressListActivity$$ViewBinder<T extends com.dormelia.module.self.activity.SelfReceiveAddressListActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.btn_toAddress, "field 'toAddressBtn'");
    target.toAddressBtn = (Button) finder.castView(view, R.id.btn_toAddress, "field 'toAddressBtn'");
    view = finder.findRequiredView(source, R.id.listView1, "field 'mListView'");
    target.mListView = (PullToRefreshSwipeMenuListView) finder.castView(view, R.id.listView1, "field 'mListView'");
    view = finder.findRequiredView(source, R.id.noInfo_layout, "field 'noInfoLayout'");
    // No cast is needed because noInfoLayout is declared as a plain View.
    target.noInfoLayout = view;
  }

  @Override public void unbind(T target) {
    target.toAddressBtn = null;
    target.mListView = null;
    target.noInfoLayout = null;
  }
}
