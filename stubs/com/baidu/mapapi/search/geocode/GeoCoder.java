// Stand-in for the Baidu map SDK's GeoCoder. There is no geocoding service offline: a reverse
// geocode request is refused (returns false) and the listener is never called.
package com.baidu.mapapi.search.geocode;

public class GeoCoder {
    private GeoCoder() {
    }

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    /** Always false: no request is made, so no result will arrive. */
    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        return false;
    }

    /** Nothing will be delivered to the listener (see reverseGeoCode). */
    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
    }
}
