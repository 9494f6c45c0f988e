/*
 * Connects ShoppingProductActivity's annotated fields to the views of its layout and wires the
 * chat button. bind looks up each id in source through the Finder, casts the view to the field's
 * declared type and stores it on target. It must run after the layout is set, which the activity
 * does by calling ButterKnife.bind right after setContentView. unbind undoes the work by nulling
 * the same 25 fields that bind filled, in the same order.
 */
package com.dormelia.module.shopping.activity;

import android.view.View;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

/**
 * T is bounded by ShoppingProductActivity so bind can write the activity's package-private fields
 * and call toimClk directly, and the same bindings also serve any subclass.
 */
public class ShoppingProductActivity$$ViewBinder<T extends ShoppingProductActivity> implements ButterKnife.ViewBinder<T> {
  /**
   * findRequiredView fails with an exception carrying the quoted description when the id is absent
   * from source, so every view listed here must exist in the layout; castView reports a type
   * mismatch with the same description.
   */
  @Override 
  public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    // view is scratch space reused for every lookup; only the last one, the chat view, is used
    // beyond its two lines, to attach the click listener.
    View view;
    view = finder.findRequiredView(source, R.id.shopping_product_scrollview, "field 'shopping_product_scrollview'");
    target.shopping_product_scrollview = finder.castView(view, R.id.shopping_product_scrollview, "field 'shopping_product_scrollview'");
    view = finder.findRequiredView(source, R.id.shopping_product_shoucang, "field 'mFavText'");
    target.mFavText = finder.castView(view, R.id.shopping_product_shoucang, "field 'mFavText'");
    view = finder.findRequiredView(source, R.id.product_trolley_car, "field 'Product_trolley_Car'");
    target.Product_trolley_Car = finder.castView(view, R.id.product_trolley_car, "field 'Product_trolley_Car'");
    view = finder.findRequiredView(source, R.id.product_buy, "field 'Product_Buy'");
    target.Product_Buy = finder.castView(view, R.id.product_buy, "field 'Product_Buy'");
    view = finder.findRequiredView(source, R.id.rotateImg_product, "field 'rotateImg_product'");
    target.rotateImg_product = finder.castView(view, R.id.rotateImg_product, "field 'rotateImg_product'");
    view = finder.findRequiredView(source, R.id.shopping_product_dingqun_name, "field 'mProductAddress'");
    target.mProductAddress = finder.castView(view, R.id.shopping_product_dingqun_name, "field 'mProductAddress'");
    view = finder.findRequiredView(source, R.id.shopping_product_name, "field 'Shopping_Product_Name'");
    target.Shopping_Product_Name = finder.castView(view, R.id.shopping_product_name, "field 'Shopping_Product_Name'");
    view = finder.findRequiredView(source, R.id.shopping_product_minprice, "field 'Shopping_Product_Minprice'");
    target.Shopping_Product_Minprice = finder.castView(view, R.id.shopping_product_minprice, "field 'Shopping_Product_Minprice'");
    view = finder.findRequiredView(source, R.id.product_dizhi_num, "field 'product_dizhi_num'");
    target.product_dizhi_num = finder.castView(view, R.id.product_dizhi_num, "field 'product_dizhi_num'");
    view = finder.findRequiredView(source, R.id.product_dizhi_num_lin, "field 'product_dizhi_num_lin'");
    target.product_dizhi_num_lin = finder.castView(view, R.id.product_dizhi_num_lin, "field 'product_dizhi_num_lin'");
    view = finder.findRequiredView(source, R.id.product_pro_mane, "field 'product_pro_mane'");
    target.product_pro_mane = finder.castView(view, R.id.product_pro_mane, "field 'product_pro_mane'");
    // This field is declared as a plain View, so the found view is stored without a cast.
    view = finder.findRequiredView(source, R.id.product_pro_hotop, "field 'product_pro_hotop'");
    target.product_pro_hotop = view;
    view = finder.findRequiredView(source, R.id.product_pro_navi, "field 'product_pro_navi'");
    target.product_pro_navi = finder.castView(view, R.id.product_pro_navi, "field 'product_pro_navi'");
    view = finder.findRequiredView(source, R.id.product_body_DeliveryDay, "field 'product_body_DeliveryDay'");
    target.product_body_DeliveryDay = finder.castView(view, R.id.product_body_DeliveryDay, "field 'product_body_DeliveryDay'");
    view = finder.findRequiredView(source, R.id.product_body_DeliveryDay2, "field 'product_body_DeliveryDay2'");
    target.product_body_DeliveryDay2 = finder.castView(view, R.id.product_body_DeliveryDay2, "field 'product_body_DeliveryDay2'");
    view = finder.findRequiredView(source, R.id.shopping_product_services, "field 'shopping_product_services'");
    target.shopping_product_services = finder.castView(view, R.id.shopping_product_services, "field 'shopping_product_services'");
    view = finder.findRequiredView(source, R.id.product_dizhi_num_texta, "field 'product_dizhi_num_texta'");
    target.product_dizhi_num_texta = finder.castView(view, R.id.product_dizhi_num_texta, "field 'product_dizhi_num_texta'");
    view = finder.findRequiredView(source, R.id.shopping_product_SecondHand, "field 'shopping_product_SecondHand'");
    target.shopping_product_SecondHand = finder.castView(view, R.id.shopping_product_SecondHand, "field 'shopping_product_SecondHand'");
    view = finder.findRequiredView(source, R.id.ll_bottomNavPoint, "field 'll_focus_indicator_container'");
    target.ll_focus_indicator_container = finder.castView(view, R.id.ll_bottomNavPoint, "field 'll_focus_indicator_container'");
    view = finder.findRequiredView(source, R.id.banner_gallery, "field 'gallery'");
    target.gallery = finder.castView(view, R.id.banner_gallery, "field 'gallery'");
    view = finder.findRequiredView(source, R.id.shopping_down_title, "field 'shopping_down_title'");
    target.shopping_down_title = finder.castView(view, R.id.shopping_down_title, "field 'shopping_down_title'");
    view = finder.findRequiredView(source, R.id.shopping_imageview_big, "field 'shopping_imageview_big'");
    target.shopping_imageview_big = finder.castView(view, R.id.shopping_imageview_big, "field 'shopping_imageview_big'");
    view = finder.findRequiredView(source, R.id.shoping_car_count, "field 'mCartsText'");
    target.mCartsText = finder.castView(view, R.id.shoping_car_count, "field 'mCartsText'");
    view = finder.findRequiredView(source, R.id.shoping_car_check, "field 'shoping_car_check'");
    target.shoping_car_check = finder.castView(view, R.id.shoping_car_check, "field 'shoping_car_check'");
    // The description names both the field and toimClk because this one view is stored in toim_btn
    // and also given a click listener.
    view = finder.findRequiredView(source, R.id.toim_btn, "field 'toim_btn' and method 'toimClk'");
    target.toim_btn = finder.castView(view, R.id.toim_btn, "field 'toim_btn'");
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // previous one, so a fast double tap opens chat once; doClick calls toimClk on the captured
    // final target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.toimClk();
      }
    });
  }

  /**
   * Clears every reference that bind stored, so the activity no longer points at views from its
   * layout after unbinding.
   */
  @Override public void unbind(T target) {
    target.shopping_product_scrollview = null;
    target.mFavText = null;
    target.Product_trolley_Car = null;
    target.Product_Buy = null;
    target.rotateImg_product = null;
    target.mProductAddress = null;
    target.Shopping_Product_Name = null;
    target.Shopping_Product_Minprice = null;
    target.product_dizhi_num = null;
    target.product_dizhi_num_lin = null;
    target.product_pro_mane = null;
    target.product_pro_hotop = null;
    target.product_pro_navi = null;
    target.product_body_DeliveryDay = null;
    target.product_body_DeliveryDay2 = null;
    target.shopping_product_services = null;
    target.product_dizhi_num_texta = null;
    target.shopping_product_SecondHand = null;
    target.ll_focus_indicator_container = null;
    target.gallery = null;
    target.shopping_down_title = null;
    target.shopping_imageview_big = null;
    target.mCartsText = null;
    target.shoping_car_check = null;
    target.toim_btn = null;
  }
}
