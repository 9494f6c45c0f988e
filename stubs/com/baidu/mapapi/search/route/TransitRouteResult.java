// Stand-in for the Baidu map SDK's TransitRouteResult. Never produced by the stand-in search.
package com.baidu.mapapi.search.route;

import com.baidu.mapapi.search.core.SearchResult;

public class TransitRouteResult extends SearchResult {
    public TransitRouteResult(ERRORNO error) {
        super(error);
    }
}
