/*
 * Fills UseRuleActivity's rule list field by resource id as a required view cast to ListView, and
 * nulls it in unbind, after which the activity must stop using it.
 */
package com.dormelia.module.shopmgr.activity;

import android.view.View;
import android.widget.ListView;

import butterknife.ButterKnife;

import com.dormelia.shop.R;

public class UseRuleActivity$$ViewBinder<T extends UseRuleActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.lv_list, "field 'mLvList'");
    target.mLvList = finder.castView(view, R.id.lv_list, "field 'mLvList'");
  }

  @Override public void unbind(T target) {
    target.mLvList = null;
  }
}
