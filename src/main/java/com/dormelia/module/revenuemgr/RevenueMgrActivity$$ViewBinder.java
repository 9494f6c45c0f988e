/*
 * Wires the revenue screen: five balance and bank text views are stored in the activity's fields,
 * and six tappable views are routed to its click handlers. The bank view is both stored and
 * clickable. The hotline view calls clkCallHotLine; the other five call eventClick with the tapped
 * view, so that method can switch on its id. unbind clears only the five stored fields.
 */
package com.dormelia.module.revenuemgr;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

// Generated code from Butter Knife. Do not modify!
public class RevenueMgrActivity$$ViewBinder<T extends com.dormelia.module.revenuemgr.RevenueMgrActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup fails on a missing id, so the layout set before binding must contain every id
   * named here.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_revenue_totalnum, "field 'mTvTotalNum'");
    target.mTvTotalNum = (TextView) finder.castView(view, R.id.tv_revenue_totalnum, "field 'mTvTotalNum'");
    view = finder.findRequiredView(source, R.id.tv_revenue_freezenum, "field 'mTvFreezeNum'");
    target.mTvFreezeNum = (TextView) finder.castView(view, R.id.tv_revenue_freezenum, "field 'mTvFreezeNum'");
    view = finder.findRequiredView(source, R.id.tv_revenue_cashnum, "field 'mTvCashNum'");
    target.mTvCashNum = (TextView) finder.castView(view, R.id.tv_revenue_cashnum, "field 'mTvCashNum'");
    view = finder.findRequiredView(source, R.id.money_red, "field 'mTvRedBalance'");
    target.mTvRedBalance = (TextView) finder.castView(view, R.id.money_red, "field 'mTvRedBalance'");
    // The description names both the field and the method because this one view is stored and also
    // handles clicks.
    view = finder.findRequiredView(source, R.id.tv_revenue_card, "field 'mTvBank' and method 'eventClick'");
    target.mTvBank = (TextView) finder.castView(view, R.id.tv_revenue_card, "field 'mTvBank'");
    // DebouncingOnClickListener drops a click that follows another too quickly, so a double tap
    // does not open the next screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.eventClick(p0);
      }
    });
    // The hotline handler takes no argument, so the tapped view is not passed on.
    view = finder.findRequiredView(source, R.id.tv_hot_tel, "method 'clkCallHotLine'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.clkCallHotLine();
      }
    });
    view = finder.findRequiredView(source, R.id.tv_revenue_detail, "method 'eventClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.eventClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_revenue_cash, "method 'eventClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.eventClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_revenue_redpocket, "method 'eventClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.eventClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_revenue_fund, "method 'eventClick'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.eventClick(p0);
      }
    });
  }

  /**
   * Only the stored fields are cleared; the click listeners stay attached to their views.
   */
  @Override public void unbind(T target) {
    target.mTvTotalNum = null;
    target.mTvFreezeNum = null;
    target.mTvCashNum = null;
    target.mTvRedBalance = null;
    target.mTvBank = null;
  }
}
