/*
 * ButterKnife binder for AccountDotMapsActivity. bind casts the address text, the confirm button
 * and the map view into the target's fields, and only the button gets a debounced click listener,
 * which calls DotmapButtonCK. unbind sets all three fields back to null.
 */
package com.dormelia.module.account.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.internal.DebouncingOnClickListener;

import com.baidu.mapapi.map.MapView;
import com.dormelia.shop.R;

public class AccountDotMapsActivity$$ViewBinder<T extends AccountDotMapsActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    view = finder.findRequiredView(source, R.id.rescue_dotmaps_address, "field 'mRescueAddress'");
    target.mRescueAddress = finder.castView(view, R.id.rescue_dotmaps_address, "field 'mRescueAddress'");
    // The confirm view is both stored and wired, so its listener and mRescueButton refer to the
    // same view.
    view = finder.findRequiredView(source, R.id.rescue_dotmaps_button, "field 'mRescueButton' and method 'DotmapButtonCK'");
    target.mRescueButton = finder.castView(view, R.id.rescue_dotmaps_button, "field 'mRescueButton'");
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View p0) {
        target.DotmapButtonCK(p0);
      }
    });
    // The map view gets no listener here; its pan callbacks are set up by the activity once this
    // binding is done.
    view = finder.findRequiredView(source, R.id.mv_shopreport, "field 'mMapView'");
    target.mMapView = finder.castView(view, R.id.mv_shopreport, "field 'mMapView'");
  }

  @Override public void unbind(T target) {
    target.mRescueAddress = null;
    target.mRescueButton = null;
    target.mMapView = null;
  }
}
