/*
 * Generated ButterKnife binder that wires the activity's layout views into its fields and routes
 * clicks to its onClick method. The activity's ButterKnife.bind call reaches bind, which must run
 * after setContentView so that each id can be found; unbind later clears the same seven fields.
 * For each id, findRequiredView looks up the view and castView assigns it to the field's declared
 * type. The quoted description names the field and method, so a missing or mistyped view fails
 * with a message saying which binding broke.
 */
package com.dormelia.module.shopping.activity;

import android.view.View;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;
import com.dormelia.view.pulltoswiplistview.PullToRefreshSwipeMenuListView;

public class ShoppingMessageMain$$ViewBinder<T extends com.dormelia.module.shopping.activity.ShoppingMessageMain> implements ButterKnife.ViewBinder<T> {
  /**
   * The four clickable views (navigation, category, shop introduction and contact) get a listener
   * after their field is set; the text views and the list only get a field.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.shopping_message_main_textView, "field 'shopping_message_main_textView'");
    target.shopping_message_main_textView = finder.castView(view, R.id.shopping_message_main_textView, "field 'shopping_message_main_textView'");
    view = finder.findRequiredView(source, R.id.shopping_message_main_navi, "field 'naviView' and method 'onClick'");
    target.naviView = finder.castView(view, R.id.shopping_message_main_navi, "field 'naviView'");
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still being
    // handled. Every listener forwards the clicked view to the same onClick, which branches on its
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopping_message_main_class, "field 'goodsCategoryBtn' and method 'onClick'");
    target.goodsCategoryBtn = finder.castView(view, R.id.shopping_message_main_class, "field 'goodsCategoryBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopping_message_main_shop, "field 'shopIntroduceBtn' and method 'onClick'");
    target.shopIntroduceBtn = finder.castView(view, R.id.shopping_message_main_shop, "field 'shopIntroduceBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopping_message_photos, "field 'contactShopBtn' and method 'onClick'");
    target.contactShopBtn = finder.castView(view, R.id.shopping_message_photos, "field 'contactShopBtn'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.shopping_message_main_distance_textView, "field 'mDistanceText'");
    target.mDistanceText = finder.castView(view, R.id.shopping_message_main_distance_textView, "field 'mDistanceText'");
    view = finder.findRequiredView(source, R.id.content_lsw, "field 'mContentLsw'");
    target.mContentLsw = finder.castView(view, R.id.content_lsw, "field 'mContentLsw'");
  }

  /**
   * Nulls every field that bind set, so the activity stops holding views after unbinding. A field
   * added in bind needs a matching line here.
   */
  @Override public void unbind(T target) {
    target.shopping_message_main_textView = null;
    target.naviView = null;
    target.goodsCategoryBtn = null;
    target.shopIntroduceBtn = null;
    target.contactShopBtn = null;
    target.mDistanceText = null;
    target.mContentLsw = null;
  }
}
