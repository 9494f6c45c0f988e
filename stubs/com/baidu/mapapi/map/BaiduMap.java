// Stand-in for the Baidu map SDK's BaiduMap: keeps the map's current centre. Moving it with
// animateMapStatus tells the listener (start, change, finish) at once, on the calling thread.
package com.baidu.mapapi.map;

public class BaiduMap {
    public interface OnMapStatusChangeListener {
        void onMapStatusChangeStart(MapStatus status);

        void onMapStatusChange(MapStatus status);

        void onMapStatusChangeFinish(MapStatus status);
    }

    private MapStatus status;
    private OnMapStatusChangeListener listener;

    BaiduMap() {
    }

    public void animateMapStatus(MapStatusUpdate update) {
        status = new MapStatus(update.target, update.zoom);
        if (listener != null) {
            listener.onMapStatusChangeStart(status);
            listener.onMapStatusChange(status);
            listener.onMapStatusChangeFinish(status);
        }
    }

    public void setOnMapStatusChangeListener(OnMapStatusChangeListener listener) {
        this.listener = listener;
    }
}
