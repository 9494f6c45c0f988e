/*
 * Connects the basic-info fragment to its layout. bind finds each required view in source by id,
 * casts it into the matching target field, and routes clicks on the unrelate row to
 * target.clickEvent. unbind clears those same five fields. bind must run after the layout is
 * inflated.
 */
package com.dormelia.module.technicist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class TechnicistBasicInfoFragment$$ViewBinder<T extends TechnicistBasicInfoFragment> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_techname, "field 'tvTechname'");
    target.tvTechname = finder.castView(view, R.id.tv_techname, "field 'tvTechname'");
    view = finder.findRequiredView(source, R.id.tv_techtel, "field 'tvTechtel'");
    target.tvTechtel = finder.castView(view, R.id.tv_techtel, "field 'tvTechtel'");
    view = finder.findRequiredView(source, R.id.tv_techstate, "field 'tvTechstate'");
    target.tvTechstate = finder.castView(view, R.id.tv_techstate, "field 'tvTechstate'");
    view = finder.findRequiredView(source, R.id.tv_relatetime, "field 'tvRelatetime'");
    target.tvRelatetime = finder.castView(view, R.id.tv_relatetime, "field 'tvRelatetime'");
    // The description names both the field and the click method, so a missing view reports both
    // uses of this id.
    view = finder.findRequiredView(source, R.id.layout_unrelate, "field 'layoutUnrelate' and method 'clickEvent'");
    target.layoutUnrelate = finder.castView(view, R.id.layout_unrelate, "field 'layoutUnrelate'");
    // The debouncing listener drops extra clicks that arrive before the pending one is processed,
    // so a fast double tap opens the dialog once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View view) {
        target.clickEvent(view);
      }
    });
  }

  /**
   * Only the fields are cleared; the click listener stays on the view.
   */
  @Override public void unbind(T target) {
    target.tvTechname = null;
    target.tvTechtel = null;
    target.tvTechstate = null;
    target.tvRelatetime = null;
    target.layoutUnrelate = null;
  }
}
