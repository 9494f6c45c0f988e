/*
 * Binds the views of ServiceShopMgrActivity for ButterKnife. bind looks up each view id in the
 * source through the Finder, casts it into the matching field of the target, and gives seven of
 * those views a debouncing click listener that forwards to the target's onClickEvent. bind needs
 * the layout to be inflated already, because findRequiredView fails for any id it cannot find and
 * uses the description string to name the field. unbind sets every field that bind filled back to
 * null, so the activity stops holding its views.
 */
package com.dormelia.module.shopmgr.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class ServiceShopMgrActivity$$ViewBinder<T extends com.dormelia.module.shopmgr.activity.ServiceShopMgrActivity> implements ButterKnife.ViewBinder<T> {
    /**
     * One local view is reused for each lookup, and each cast happens right after its own lookup.
     * Views that also get a click listener attach it before the next lookup replaces the local.
     */
    @Override public void bind(ButterKnife.Finder finder, final T target, Object source) {
        View view;
        view = finder.findRequiredView(source, R.id.root_scroll, "field 'root_scroll'");
        target.root_scroll = finder.castView(view, R.id.root_scroll, "field 'root_scroll'");
        view = finder.findRequiredView(source, R.id.tip_layout, "field 'tip_layout'");
        target.tip_layout = finder.castView(view, R.id.tip_layout, "field 'tip_layout'");
        // The description names both the field and the method because this view gets a listener as
        // well as a field assignment. A failed lookup reports both of them.
        view = finder.findRequiredView(source, R.id.iv_hideTip, "field 'iv_hideTip' and method 'onClickEvent'");
        target.iv_hideTip = finder.castView(view, R.id.iv_hideTip, "field 'iv_hideTip'");
        // ButterKnife's DebouncingOnClickListener ignores a click that arrives before the previous
        // one has been handled. Quick double taps therefore reach onClickEvent once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                // p0 is the clicked view, and onClickEvent switches on its id. That is why all
                // seven listeners can share one method.
                target.onClickEvent(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_shopname, "field 'tv_shopname'");
        target.tv_shopname = finder.castView(view, R.id.tv_shopname, "field 'tv_shopname'");
        view = finder.findRequiredView(source, R.id.opentime_layout, "field 'opentime_layout'");
        target.opentime_layout = finder.castView(view, R.id.opentime_layout, "field 'opentime_layout'");
        view = finder.findRequiredView(source, R.id.tv_endTime, "field 'tv_endTime' and method 'onClickEvent'");
        target.tv_endTime = finder.castView(view, R.id.tv_endTime, "field 'tv_endTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClickEvent(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_startTime, "field 'tv_startTime' and method 'onClickEvent'");
        target.tv_startTime = finder.castView(view, R.id.tv_startTime, "field 'tv_startTime'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClickEvent(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.shoparea_layout, "field 'shoparea_layout' and method 'onClickEvent'");
        target.shoparea_layout = finder.castView(view, R.id.shoparea_layout, "field 'shoparea_layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClickEvent(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_shoparea, "field 'tv_shoparea'");
        target.tv_shoparea = finder.castView(view, R.id.tv_shoparea, "field 'tv_shoparea'");
        view = finder.findRequiredView(source, R.id.et_shopaddress, "field 'et_shopaddress'");
        target.et_shopaddress = finder.castView(view, R.id.et_shopaddress, "field 'et_shopaddress'");
        view = finder.findRequiredView(source, R.id.shoplocation_layout, "field 'shoplocation_layout' and method 'onClickEvent'");
        target.shoplocation_layout = finder.castView(view, R.id.shoplocation_layout, "field 'shoplocation_layout'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClickEvent(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.tv_shoplopcation, "field 'tv_shoplopcation'");
        target.tv_shoplopcation = finder.castView(view, R.id.tv_shoplopcation, "field 'tv_shoplopcation'");
        view = finder.findRequiredView(source, R.id.et_linkman, "field 'et_linkman'");
        target.et_linkman = finder.castView(view, R.id.et_linkman, "field 'et_linkman'");
        view = finder.findRequiredView(source, R.id.et_linkTel, "field 'et_linkTel'");
        target.et_linkTel = finder.castView(view, R.id.et_linkTel, "field 'et_linkTel'");
        view = finder.findRequiredView(source, R.id.et_introduction, "field 'et_introduction'");
        target.et_introduction = finder.castView(view, R.id.et_introduction, "field 'et_introduction'");
        view = finder.findRequiredView(source, R.id.tv_save, "field 'tv_save' and method 'onClickEvent'");
        target.tv_save = finder.castView(view, R.id.tv_save, "field 'tv_save'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClickEvent(p0);
            }
        });
        view = finder.findRequiredView(source, R.id.iv_change_fw, "field 'iv_change_fw' and method 'onClickEvent'");
        target.iv_change_fw = finder.castView(view, R.id.iv_change_fw, "field 'iv_change_fw'");
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override public void doClick(
                android.view.View p0
            ) {
                target.onClickEvent(p0);
            }
        });
        // The field name differs from the layout id here. The binding follows the id given in the
        // @Bind annotation, not the field name.
        view = finder.findRequiredView(source, R.id.tv_shop_type, "field 'mTv_shop_type'");
        target.mTv_shop_type = finder.castView(view, R.id.tv_shop_type, "field 'mTv_shop_type'");
        view = finder.findRequiredView(source, R.id.gv_shop_type, "field 'mGvShopType'");
        target.mGvShopType = finder.castView(view, R.id.gv_shop_type, "field 'mGvShopType'");
        view = finder.findRequiredView(source, R.id.tv_car_type, "field 'mTv_car_type'");
        target.mTv_car_type = finder.castView(view, R.id.tv_car_type, "field 'mTv_car_type'");
        view = finder.findRequiredView(source, R.id.gv_car_type, "field 'mGvCarType'");
        target.mGvCarType = finder.castView(view, R.id.gv_car_type, "field 'mGvCarType'");
    }

    /**
     * This clears only the field references. The listeners attached in bind remain on the views
     * themselves.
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
