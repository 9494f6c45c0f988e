/*
 * Connects TechnicistDetailActivity to its layout. bind finds the three tab radio buttons, their
 * radio group and the pager by id, and casts each into the matching field. It fails with the given
 * description if a view is missing or has the wrong type. unbind clears the same five fields.
 */
package com.dormelia.module.technicist;

import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.ButterKnife;

import com.zalnetec.widget.NoScrollViewPager;
import com.dormelia.shop.R;

public class TechnicistDetailActivity$$ViewBinder<T extends TechnicistDetailActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.radio_basic, "field 'radioBasic'");
    target.radioBasic = finder.castView(view, R.id.radio_basic, "field 'radioBasic'");
    view = finder.findRequiredView(source, R.id.radio_month, "field 'radioMonth'");
    target.radioMonth = finder.castView(view, R.id.radio_month, "field 'radioMonth'");
    view = finder.findRequiredView(source, R.id.radio_total, "field 'radioTotal'");
    target.radioTotal = finder.castView(view, R.id.radio_total, "field 'radioTotal'");
    // The group is bound along with its buttons because the activity listens on the group for tab
    // changes.
    view = finder.findRequiredView(source, R.id.rp_order_type, "field 'mRadioGroup'");
    target.mRadioGroup = finder.castView(view, R.id.rp_order_type, "field 'mRadioGroup'");
    view = finder.findRequiredView(source, R.id.vp_techdetail, "field 'mViewPager'");
    target.mViewPager = finder.castView(view, R.id.vp_techdetail, "field 'mViewPager'");
  }

  @Override public void unbind(T target) {
    target.radioBasic = null;
    target.radioMonth = null;
    target.radioTotal = null;
    target.mRadioGroup = null;
    target.mViewPager = null;
  }
}
