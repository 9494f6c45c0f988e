// Stand-in for the Baidu map SDK's GeoCodeResult (an address-to-point answer). Never produced by
// the stand-in GeoCoder.
package com.baidu.mapapi.search.geocode;

public class GeoCodeResult {
}
