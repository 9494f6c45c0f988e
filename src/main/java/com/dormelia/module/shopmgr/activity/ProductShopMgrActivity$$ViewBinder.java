/*
 * Butter Knife view binder for the shop management activity. bind finds each required view by its
 * resource id in the source, casts it to the type of the matching target field and assigns it. For
 * seven of the views it also sets a debouncing click listener that passes the click to
 * target.onClickEvent. unbind sets the same fields back to null so the activity stops referencing
 * them. bind has to run after the layout is in place, because findRequiredView fails when an id is
 * missing.
 */
package com.dormelia.module.shopmgr.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class ProductShopMgrActivity$$ViewBinder<T extends ProductShopMgrActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * The local view is reused on purpose: each assignment passes the found view to castView and
   * also leaves it in view, so the setOnClickListener that follows attaches to that same view. The
   * description string names the field, and the method where there is one, for the error raised
   * when the id is missing.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    target.root_scroll = finder.castView(view = finder.findRequiredView(source, R.id.root_scroll, "field 'root_scroll'"), R.id.root_scroll, "field 'root_scroll'");
    target.tip_layout = finder.castView(view = finder.findRequiredView(source, R.id.tip_layout, "field 'tip_layout'"), R.id.tip_layout, "field 'tip_layout'");
    target.iv_hideTip = finder.castView(view = finder.findRequiredView(source, R.id.iv_hideTip, "field 'iv_hideTip' and method 'onClickEvent'"), R.id.iv_hideTip, "field 'iv_hideTip'");
    // DebouncingOnClickListener ignores further clicks until the current one has been handled and
    // its reset has been posted, so quick repeated taps reach onClickEvent once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    target.tv_shopname = finder.castView(view = finder.findRequiredView(source, R.id.tv_shopname, "field 'tv_shopname'"), R.id.tv_shopname, "field 'tv_shopname'");
    target.opentime_layout = finder.castView(view = finder.findRequiredView(source, R.id.opentime_layout, "field 'opentime_layout'"), R.id.opentime_layout, "field 'opentime_layout'");
    target.tv_endTime = finder.castView(view = finder.findRequiredView(source, R.id.tv_endTime, "field 'tv_endTime' and method 'onClickEvent'"), R.id.tv_endTime, "field 'tv_endTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    target.tv_startTime = finder.castView(view = finder.findRequiredView(source, R.id.tv_startTime, "field 'tv_startTime' and method 'onClickEvent'"), R.id.tv_startTime, "field 'tv_startTime'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    target.shoparea_layout = finder.castView(view = finder.findRequiredView(source, R.id.shoparea_layout, "field 'shoparea_layout' and method 'onClickEvent'"), R.id.shoparea_layout, "field 'shoparea_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    target.tv_shoparea = finder.castView(view = finder.findRequiredView(source, R.id.tv_shoparea, "field 'tv_shoparea'"), R.id.tv_shoparea, "field 'tv_shoparea'");
    target.et_shopaddress = finder.castView(view = finder.findRequiredView(source, R.id.et_shopaddress, "field 'et_shopaddress'"), R.id.et_shopaddress, "field 'et_shopaddress'");
    target.shoplocation_layout = finder.castView(view = finder.findRequiredView(source, R.id.shoplocation_layout, "field 'shoplocation_layout' and method 'onClickEvent'"), R.id.shoplocation_layout, "field 'shoplocation_layout'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    target.tv_shoplopcation = finder.castView(view = finder.findRequiredView(source, R.id.tv_shoplopcation, "field 'tv_shoplopcation'"), R.id.tv_shoplopcation, "field 'tv_shoplopcation'");
    target.et_linkman = finder.castView(view = finder.findRequiredView(source, R.id.et_linkman, "field 'et_linkman'"), R.id.et_linkman, "field 'et_linkman'");
    target.et_linkTel = finder.castView(view = finder.findRequiredView(source, R.id.et_linkTel, "field 'et_linkTel'"), R.id.et_linkTel, "field 'et_linkTel'");
    target.et_introduction = finder.castView(view = finder.findRequiredView(source, R.id.et_introduction, "field 'et_introduction'"), R.id.et_introduction, "field 'et_introduction'");
    target.tv_save = finder.castView(view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClickEvent'"), R.id.tv_save, "field 'tv_save'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    target.iv_change_fw = finder.castView(view = finder.findRequiredView(source, R.id.iv_change_fw, "field 'iv_change_fw' and method 'onClickEvent'"), R.id.iv_change_fw, "field 'iv_change_fw'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClickEvent(v);
      }
    });
    // From here on the field names differ from the ids (tv_shop_type goes into mTv_shop_type).
    // Only the id has to match the layout.
    target.mTv_shop_type = finder.castView(view = finder.findRequiredView(source, R.id.tv_shop_type, "field 'mTv_shop_type'"), R.id.tv_shop_type, "field 'mTv_shop_type'");
    target.mGvShopType = finder.castView(view = finder.findRequiredView(source, R.id.gv_shop_type, "field 'mGvShopType'"), R.id.gv_shop_type, "field 'mGvShopType'");
    target.mTv_car_type = finder.castView(view = finder.findRequiredView(source, R.id.tv_car_type, "field 'mTv_car_type'"), R.id.tv_car_type, "field 'mTv_car_type'");
    target.mGvCarType = finder.castView(view = finder.findRequiredView(source, R.id.gv_car_type, "field 'mGvCarType'"), R.id.gv_car_type, "field 'mGvCarType'");
  }

  /**
   * Clears exactly the fields that bind sets. A field added to bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.root_scroll = null;
    target.tip_layout = null;
    target.iv_hideTip = null;
    target.tv_shopname = null;
    target.opentime_layout = null;
    target.tv_endTime = null;
    target.tv_startTime = null;
    target.shoparea_layout = null;
    target.tv_shoparea = null;
    target.et_shopaddress = null;
    target.shoplocation_layout = null;
    target.tv_shoplopcation = null;
    target.et_linkman = null;
    target.et_linkTel = null;
    target.et_introduction = null;
    target.tv_save = null;
    target.iv_change_fw = null;
    target.mTv_shop_type = null;
    target.mGvShopType = null;
    target.mTv_car_type = null;
    target.mGvCarType = null;
  }
}
