// Stand-in for the Baidu map SDK's RoutePlanSearch. There is no route service offline: every
// driving search reports "no route" (RESULT_NOT_FOUND) to the listener at once, on the calling
// thread.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class RoutePlanSearch {
    private OnGetRoutePlanResultListener listener;

    private RoutePlanSearch() {
    }

    public static RoutePlanSearch newInstance() {
        return new RoutePlanSearch();
    }

    public void setOnGetRoutePlanResultListener(OnGetRoutePlanResultListener listener) {
        this.listener = listener;
    }

    public boolean drivingSearch(DrivingRoutePlanOption option) {
        if (listener != null) {
            listener.onGetDrivingRouteResult(new DrivingRouteResult(SearchResult.ERRORNO.RESULT_NOT_FOUND));
        }
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
