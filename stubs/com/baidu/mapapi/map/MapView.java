// Stand-in for the Baidu map SDK's MapView: a plain FrameLayout with no map tiles. It holds one
// empty child view filling it (callers read getChildAt(0) as the map surface) and one BaiduMap.
package com.baidu.mapapi.map;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class MapView extends FrameLayout {
    private final BaiduMap map = new BaiduMap();

    public MapView(Context context) {
        super(context);
        addSurface(context);
    }

    public MapView(Context context, AttributeSet attrs) {
        super(context, attrs);
        addSurface(context);
    }

    private void addSurface(Context context) {
        addView(new View(context), new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    public BaiduMap getMap() {
        return map;
    }

    /** There is no scale bar to show or hide. */
    public void showScaleControl(boolean show) {
    }

    /** There are no zoom buttons to show or hide. */
    public void showZoomControls(boolean show) {
    }

    /** Nothing renders, so there is nothing to resume, pause or release. */
    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestroy() {
    }
}
