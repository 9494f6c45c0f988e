/*
 * Fills the five fields of a RedPocketAdapterBase.ViewHolder from a row and clears them again.
 * bind looks up each id in the source with findRequiredView, which fails with the quoted field
 * name when the id is missing. castView turns the three text fields into TextView, while mLytItem
 * and mTvRules stay plain View.
 */
package com.dormelia.module.shopmgr.adapter;

import android.view.View;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;

import com.dormelia.shop.R;

/**
 * Binds the five views of RedPocketAdapterBase.ViewHolder by id; every id must be in the row.
 */
public class RedPocketAdapterBase$ViewHolder$$ViewBinder<T extends RedPocketAdapterBase.ViewHolder> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lyt_redpocket_item, "field 'mLytItem'");
    target.mLytItem = view;
    view = finder.findRequiredView(source, R.id.tv_packet_type, "field 'mTvPacketType'");
    target.mTvPacketType = finder.castView(view, R.id.tv_packet_type, "field 'mTvPacketType'");
    view = finder.findRequiredView(source, R.id.tv_redpocket_rules, "field 'mTvRules'");
    target.mTvRules = view;
    view = finder.findRequiredView(source, R.id.tv_redpocket_money, "field 'mTvMoney'");
    target.mTvMoney = finder.castView(view, R.id.tv_redpocket_money, "field 'mTvMoney'");
    view = finder.findRequiredView(source, R.id.tv_redpocket_overdue, "field 'mTvOverdue'");
    target.mTvOverdue = finder.castView(view, R.id.tv_redpocket_overdue, "field 'mTvOverdue'");
  }

  /**
   * unbind sets every field to null, so the holder no longer references the row's views.
   */
  @Override public void unbind(T target) {
    target.mLytItem = null;
    target.mTvPacketType = null;
    target.mTvRules = null;
    target.mTvMoney = null;
    target.mTvOverdue = null;
  }
}
