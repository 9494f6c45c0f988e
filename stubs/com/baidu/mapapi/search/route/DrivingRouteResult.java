// Stand-in for the Baidu map SDK's DrivingRouteResult: route lines found by a driving search.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

import java.util.ArrayList;
import java.util.List;

public class DrivingRouteResult extends SearchResult {
    private final List<DrivingRouteLine> routeLines = new ArrayList<>();

    public DrivingRouteResult(ERRORNO error) {
        super(error);
    }

    public List<DrivingRouteLine> getRouteLines() {
        return routeLines;
    }

    /** Address suggestions for an ambiguous search; the stand-in never has any. */
    public Object getSuggestAddrInfo() {
        return null;
    }
}
