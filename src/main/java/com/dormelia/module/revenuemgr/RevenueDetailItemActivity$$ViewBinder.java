/*
 * Connects the detail screen's four text views to their layout ids when bound and drops those
 * references when unbound. bind must run after the layout is set, because each lookup fails if its
 * id is absent or the view is not a TextView; unbind clears the same four fields.
 */
package com.dormelia.module.revenuemgr;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

// Generated code from Butter Knife. Do not modify!
public class RevenueDetailItemActivity$$ViewBinder<T extends com.dormelia.module.revenuemgr.RevenueDetailItemActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // The quoted field name is used only in the error raised when the view is missing or has the
    // wrong type.
    view = finder.findRequiredView(source, R.id.detail_item_money, "field 'mMoney'");
    target.mMoney = (TextView) finder.castView(view, R.id.detail_item_money, "field 'mMoney'");
    view = finder.findRequiredView(source, R.id.detail_item_time, "field 'mTime'");
    target.mTime = (TextView) finder.castView(view, R.id.detail_item_time, "field 'mTime'");
    view = finder.findRequiredView(source, R.id.detail_item_detail, "field 'mDetail'");
    target.mDetail = (TextView) finder.castView(view, R.id.detail_item_detail, "field 'mDetail'");
    view = finder.findRequiredView(source, R.id.detail_item_type, "field 'mType'");
    target.mType = (TextView) finder.castView(view, R.id.detail_item_type, "field 'mType'");
  }

  @Override public void unbind(T target) {
    target.mMoney = null;
    target.mTime = null;
    target.mDetail = null;
    target.mType = null;
  }
}
