/*
 * Connects the send-product form's layout views to the matching fields of SendProductFirstActivity
 * and sends their clicks to its onClickEvent handler. bind looks up each view by id in the given
 * source, casts it to the field's declared type and stores it on the target. It attaches a
 * debounced click listener to the eight views that the activity's @OnClick list names. unbind
 * clears the same seventeen fields that bind sets, so the activity holds no view references after
 * teardown.
 */
package com.dormelia.module.shopmgr.activity;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

/**
 * The type bound T lets the binder write the package-private view fields and call onClickEvent on
 * any subclass of the activity.
 */
public class SendProductFirstActivity$$ViewBinder<T extends SendProductFirstActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * Each lookup is a required one: if an id is absent from the source, or the view is not the
   * declared widget type, binding stops with an error whose text is the quoted description, so
   * every id here must exist in the inflated layout.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // One local is reused for every lookup; each listener captures target rather than this
    // variable, so reassigning it later does not affect earlier listeners.
    View view;
    // The description names both the field and the method because this view serves both; it only
    // appears in the error text when the lookup fails.
    view = finder.findRequiredView(source, R.id.tv_productType, "field 'tv_productType' and method 'onClickEvent'");
    target.tv_productType = finder.castView(view, R.id.tv_productType, "field 'tv_productType'");
    // DebouncingOnClickListener drops a second click that arrives before the first has been
    // handled, and every clickable view forwards to the same onClickEvent, which switches on the
    // view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
    view = finder.findRequiredView(source, R.id.et_productName, "field 'et_productName'");
    target.et_productName = finder.castView(view, R.id.et_productName, "field 'et_productName'");
    // Layout containers are declared as plain View, so no cast is needed and the found view is
    // assigned directly.
    view = finder.findRequiredView(source, R.id.layout_pinpai, "field 'layout_pinpai'");
    target.layout_pinpai = view;
    view = finder.findRequiredView(source, R.id.tv_pinpai, "field 'tv_pinpai' and method 'onClickEvent'");
    target.tv_pinpai = finder.castView(view, R.id.tv_pinpai, "field 'tv_pinpai'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
    view = finder.findRequiredView(source, R.id.partType_layout, "field 'partType_layout'");
    target.partType_layout = view;
    view = finder.findRequiredView(source, R.id.tv_partType, "field 'tv_partType' and method 'onClickEvent'");
    target.tv_partType = finder.castView(view, R.id.tv_partType, "field 'tv_partType'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_productUnit, "field 'tv_productUnit' and method 'onClickEvent'");
    target.tv_productUnit = finder.castView(view, R.id.tv_productUnit, "field 'tv_productUnit'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
    view = finder.findRequiredView(source, R.id.check_canTrade, "field 'check_canTrade' and method 'onClickEvent'");
    target.check_canTrade = finder.castView(view, R.id.check_canTrade, "field 'check_canTrade'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
    view = finder.findRequiredView(source, R.id.tradeprice_layout, "field 'tradeprice_layout'");
    target.tradeprice_layout = view;
    view = finder.findRequiredView(source, R.id.et_storeAmount, "field 'et_storeAmount'");
    target.et_storeAmount = finder.castView(view, R.id.et_storeAmount, "field 'et_storeAmount'");
    view = finder.findRequiredView(source, R.id.et_retailPrice, "field 'et_retailPrice'");
    target.et_retailPrice = finder.castView(view, R.id.et_retailPrice, "field 'et_retailPrice'");
    view = finder.findRequiredView(source, R.id.et_tradePrice, "field 'et_tradePrice'");
    target.et_tradePrice = finder.castView(view, R.id.et_tradePrice, "field 'et_tradePrice'");
    view = finder.findRequiredView(source, R.id.check_baoyou, "field 'check_baoyou' and method 'onClickEvent'");
    target.check_baoyou = finder.castView(view, R.id.check_baoyou, "field 'check_baoyou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
    view = finder.findRequiredView(source, R.id.check_bubaoyou, "field 'check_bubaoyou' and method 'onClickEvent'");
    target.check_bubaoyou = finder.castView(view, R.id.check_bubaoyou, "field 'check_bubaoyou'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
    view = finder.findRequiredView(source, R.id.et_freight, "field 'et_freight'");
    target.et_freight = finder.castView(view, R.id.et_freight, "field 'et_freight'");
    view = finder.findRequiredView(source, R.id.tv_nextStep, "field 'tv_nextStep' and method 'onClickEvent'");
    target.tv_nextStep = finder.castView(view, R.id.tv_nextStep, "field 'tv_nextStep'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View view) {
        target.onClickEvent(view);
      }
    });
    // The layout id and the field name differ here (et_marketPrice versus mEtMarketPrice); the
    // description uses the field name.
    view = finder.findRequiredView(source, R.id.et_marketPrice, "field 'mEtMarketPrice'");
    target.mEtMarketPrice = finder.castView(view, R.id.et_marketPrice, "field 'mEtMarketPrice'");
  }

  /**
   * Only the fields are cleared; the click listeners stay on the views, which are released
   * together with the layout.
   */
  @Override public void unbind(T target) {
    target.tv_productType = null;
    target.et_productName = null;
    target.layout_pinpai = null;
    target.tv_pinpai = null;
    target.partType_layout = null;
    target.tv_partType = null;
    target.tv_productUnit = null;
    target.check_canTrade = null;
    target.tradeprice_layout = null;
    target.et_storeAmount = null;
    target.et_retailPrice = null;
    target.et_tradePrice = null;
    target.check_baoyou = null;
    target.check_bubaoyou = null;
    target.et_freight = null;
    target.tv_nextStep = null;
    target.mEtMarketPrice = null;
  }
}
