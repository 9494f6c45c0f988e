/*
 * Binds the performance fragment's views by id, failing on any id missing from the inflated
 * layout, and casts each to its field's type. The month-change and load-more views also get a
 * click listener that forwards to the fragment's single onClick handler. unbind clears the same
 * eleven fields so the fragment no longer holds views once they go away.
 */
package com.dormelia.module.technicist;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.zalnetec.widget.MeasureGridView;
import com.zalnetec.widget.MeasureListView;
import com.dormelia.shop.R;

public class TechnicistPerformanceFragment$$ViewBinder<T extends com.dormelia.module.technicist.TechnicistPerformanceFragment> implements ButterKnife.ViewBinder<T> {
  /**
   * Each findRequiredView lookup is paired with a castView into the matching target field, and the
   * description string is what the failure message names when the id or the cast fails.
   */
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.scroll_root, "field 'scroll_root'");
    target.scroll_root = finder.castView(view, R.id.scroll_root, "field 'scroll_root'");
    view = finder.findRequiredView(source, R.id.tv_gridTitle, "field 'tvGridTitle'");
    target.tvGridTitle = finder.castView(view, R.id.tv_gridTitle, "field 'tvGridTitle'");
    view = finder.findRequiredView(source, R.id.tv_gridPerfor, "field 'tvGridPerfor'");
    target.tvGridPerfor = finder.castView(view, R.id.tv_gridPerfor, "field 'tvGridPerfor'");
    view = finder.findRequiredView(source, R.id.gv_perforAmount, "field 'gvPerforAmount'");
    target.gvPerforAmount = finder.castView(view, R.id.gv_perforAmount, "field 'gvPerforAmount'");
    view = finder.findRequiredView(source, R.id.tv_listTitle, "field 'tvListTitle'");
    target.tvListTitle = finder.castView(view, R.id.tv_listTitle, "field 'tvListTitle'");
    view = finder.findRequiredView(source, R.id.tv_listPerfor, "field 'tvListPerfor'");
    target.tvListPerfor = finder.castView(view, R.id.tv_listPerfor, "field 'tvListPerfor'");
    // tv_changeMonth is both a field and a click source, so the view found here is reused for the
    // listener below after being cast into the field.
    view = finder.findRequiredView(source, R.id.tv_changeMonth, "field 'tvChangeMonth' and method 'onClick'");
    target.tvChangeMonth = finder.castView(view, R.id.tv_changeMonth, "field 'tvChangeMonth'");
    // DebouncingOnClickListener drops rapid repeat taps, so a double tap cannot open the date
    // picker twice or fire two load-more requests from one gesture.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.layout_perforFront, "field 'layoutPerforFront'");
    target.layoutPerforFront = finder.castView(view, R.id.layout_perforFront, "field 'layoutPerforFront'");
    view = finder.findRequiredView(source, R.id.lsw_techExperience, "field 'lswTechExperience'");
    target.lswTechExperience = finder.castView(view, R.id.lsw_techExperience, "field 'lswTechExperience'");
    // Load-more also routes to the same target.onClick, which tells the two clickable views apart
    // by their id.
    view = finder.findRequiredView(source, R.id.tv_loadmore, "field 'tv_loadmore' and method 'onClick'");
    target.tv_loadmore = finder.castView(view, R.id.tv_loadmore, "field 'tv_loadmore'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = finder.findRequiredView(source, R.id.tv_norecord, "field 'tv_norecord'");
    target.tv_norecord = finder.castView(view, R.id.tv_norecord, "field 'tv_norecord'");
  }

  /**
   * The nulling list must stay in step with bind; a field added there but left out here would keep
   * its view after unbind.
   */
  @Override public void unbind(T target) {
    target.scroll_root = null;
    target.tvGridTitle = null;
    target.tvGridPerfor = null;
    target.gvPerforAmount = null;
    target.tvListTitle = null;
    target.tvListPerfor = null;
    target.tvChangeMonth = null;
    target.layoutPerforFront = null;
    target.lswTechExperience = null;
    target.tv_loadmore = null;
    target.tv_norecord = null;
  }
}
