/*
 * Binds HomeFrgm's three count text views, the layout holding the third count, and the grid by id,
 * casting each to its field's type. It also wires the scan icon to clickScanCode.
 */
package com.dormelia.module.home.fragment;

import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.dormelia.shop.R;

public class HomeFrgm$$ViewBinder<T extends HomeFrgm> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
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
    // The scan icon is not kept in a field; only its listener holds it. DebouncingOnClickListener
    // drops repeated taps in quick succession, so a burst of taps calls clickScanCode once.
    view = finder.findRequiredView(source, R.id.iv_homefragment_scancode, "method 'clickScanCode'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(
        View p0
      ) {
        target.clickScanCode();
      }
    });
  }

  /**
   * Only the five fields set in bind are cleared; the click listener stays on the icon view.
   */
  @Override public void unbind(T target) {
    target.mTvData1 = null;
    target.mTvData2 = null;
    target.mTvData3 = null;
    target.mLytData3 = null;
    target.mGv = null;
  }
}
