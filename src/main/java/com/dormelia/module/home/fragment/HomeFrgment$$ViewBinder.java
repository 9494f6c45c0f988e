/*
 * Wires HomeFrgment's fields to views in its layout by id: three text views, a linear layout, the
 * grid, the tip bar and the help row. Every lookup is required, so a missing id fails at bind
 * time, with the field name in the message. The tip bar is stored as a plain View without a cast.
 * The help row also gets a click listener that calls wasCarHelpsWebView on the target. unbind
 * nulls each bound field so the fragment releases its views, but it leaves the click listener on
 * the row.
 */
package com.dormelia.module.home.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife.Finder;
import butterknife.ButterKnife.ViewBinder;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class HomeFrgment$$ViewBinder<T extends HomeFrgment> implements ViewBinder<T> {
  @Override public void bind(final Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.tv_homefragment_data1, "field 'mTvData1'");
    target.mTvData1 = finder.castView(view, R.id.tv_homefragment_data1, "field 'mTvData1'");
    view = finder.findRequiredView(source, R.id.tv_homefragment_data2, "field 'mTvData2'");
    target.mTvData2 = finder.castView(view, R.id.tv_homefragment_data2, "field 'mTvData2'");
    view = finder.findRequiredView(source, R.id.tv_homefragment_data3, "field 'mTvData3'");
    target.mTvData3 = finder.castView(view, R.id.tv_homefragment_data3, "field 'mTvData3'");
    view = finder.findRequiredView(source, R.id.lyt_homefragment_data3, "field 'mLytData3'");
    target.mLytData3 = finder.castView(view, R.id.lyt_homefragment_data3, "field 'mLytData3'");
    view = finder.findRequiredView(source, R.id.gv_homefragment, "field 'mGv'");
    target.mGv = finder.castView(view, R.id.gv_homefragment, "field 'mGv'");
    view = finder.findRequiredView(source, R.id.tipbar, "field 'mTipBar'");
    target.mTipBar = view;
    // The description names both the field and the click method, because this one view serves as
    // both.
    view = finder.findRequiredView(source, R.id.rl_wash_car_helps_for_main_frament, "field 'mRelativeLayoutHelp' and method 'wasCarHelpsWebView'");
    target.mRelativeLayoutHelp = finder.castView(view, R.id.rl_wash_car_helps_for_main_frament, "field 'mRelativeLayoutHelp'");
    // DebouncingOnClickListener filters rapid repeat clicks, so a quick double tap does not open
    // the help page twice.
    view.setOnClickListener(
      new DebouncingOnClickListener() {
        @Override public void doClick(
          View p0
        ) {
          target.wasCarHelpsWebView();
        }
      });
  }

  @Override public void unbind(T target) {
    target.mTvData1 = null;
    target.mTvData2 = null;
    target.mTvData3 = null;
    target.mLytData3 = null;
    target.mGv = null;
    target.mTipBar = null;
    target.mRelativeLayoutHelp = null;
  }
}
