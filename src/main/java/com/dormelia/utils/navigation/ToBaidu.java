/*
 * Opens the Baidu Map app with driving directions, taking its endpoints from a Baidu driving route
 * search. startAutonavi installs a result listener on the shared RoutePlanSearch and then starts a
 * search from LbsMgr.sLocation to the destination. When a successful result arrives, the first
 * route's start and end points become the origin and destination of a bdapp intent URI. That URI
 * is parsed into an Intent and started from the given context.
 */
package com.dormelia.utils.navigation;

import android.content.Context;
import android.content.Intent;

import com.baidu.location.BDLocation;
import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.search.core.SearchResult;
import com.baidu.mapapi.search.route.DrivingRouteLine;
import com.baidu.mapapi.search.route.DrivingRoutePlanOption;
import com.baidu.mapapi.search.route.DrivingRouteResult;
import com.baidu.mapapi.search.route.OnGetRoutePlanResultListener;
import com.baidu.mapapi.search.route.PlanNode;
import com.baidu.mapapi.search.route.RoutePlanSearch;
import com.baidu.mapapi.search.route.TransitRouteResult;
import com.baidu.mapapi.search.route.WalkingRouteResult;
import com.dormelia.app.LbsMgr;

import java.net.URISyntaxException;
import java.util.List;

public class ToBaidu implements INavigation {
	
	/**
	 * The destination name, sent as the name part of the destination parameter.
	 */
	protected String mShopName;// 目的地名称
	/**
	 * This search object is supplied by the caller; each startAutonavi call replaces its result
	 * listener.
	 */
	private RoutePlanSearch mSearch;// 搜索对象
	
	public ToBaidu(RoutePlanSearch search, String shopName) {
		mSearch = search;
		mShopName = shopName;
	}

	/**
	 * The work is asynchronous: this method returns once the search is requested, and the app is
	 * launched later from the listener.
	 */
	@Override
	public void startAutonavi(Context context, String lng, String lat) {
		// A final copy is kept so the anonymous listener can capture the context.
		final Context c = context;
        OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
            public void onGetWalkingRouteResult(
                    WalkingRouteResult walkingRouteResult) {
            }

            public void onGetTransitRouteResult(
                    TransitRouteResult transitRouteResult) {
            }

            public void onGetDrivingRouteResult(DrivingRouteResult result) {
            	// Any result other than NO_ERROR returns here, so only successful searches go on.
            	if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR)
            		return;

                 if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                     //起终点或途经点地址有岐义，通过以下接口获取建议查询信息
                     result.getSuggestAddrInfo();
                     return;
                 }
                 
                 // Only the first route line is used, and both endpoints come from it rather than
                 // from the lng and lat arguments.
                 if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                     //路线列表
                     List<DrivingRouteLine> routelist = result.getRouteLines();
                     //通过以下方法获取路线规划详情信息，类DrivingRouteLine
                     DrivingRouteLine drivingRouteLine = routelist.get(0);
 	                LatLng bigLatLng= drivingRouteLine.getStarting().getLocation();
 	               LatLng endLatLng= drivingRouteLine.getTerminal().getLocation();
 	                  // Example: with a start of 31.2, 121.5 the origin is
 	                  // "latlng:31.2,121.5|name:我的位置", latitude first.
 	                  String origin = "latlng:"+bigLatLng.latitude+","+bigLatLng.longitude+"|name:我的位置";
 	                
 	                  String destination = "latlng:"+endLatLng.latitude+","+endLatLng.longitude+"|name:"+mShopName;
 	                  String mode= "driving";
 	                 // The region is the city of the current location, so LbsMgr.sLocation must
 	                 // still be non-null when the result arrives.
 	                 String  region=LbsMgr.sLocation.getCity();
	                
	                  // The intent URI names the bdapp scheme and the Baidu Map package, so
	                  // Intent.parseUri builds an Intent aimed at that app.
	                  String BLp=String.format("intent://map/direction?origin=%s&destination=%s&mode=%s&region=%s&src=酷配网|Dormelia#Intent;scheme=bdapp;package=com.baidu.BaiduMap;end",origin,destination,mode,region);
	                  try {
	                      Intent intent = Intent.parseUri(BLp, 0);
	                      if (intent != null) {
	                          // FLAG_ACTIVITY_NEW_TASK allows starting from a context that is not
	                          // an Activity.
	                          intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
	                          c.startActivity(intent);
	                      }
	                  } catch (URISyntaxException e) {
	                      // A malformed URI is only logged, and nothing is launched.
	                      e.printStackTrace();
	                  }
                 }
            }
        };
        // The listener must be set before the search starts so it receives this search's result.
        mSearch.setOnGetRoutePlanResultListener(listener);
        // The order flips here: startAutonavi takes lng then lat, and searchButtonProcess takes
        // lat then lng.
        searchButtonProcess(lat, lng);
	}
	

    /**
     * 驾车路线规划
     */
    private void searchButtonProcess(String lat, String lng) {
    	// If there is no current location, no search is made and the listener never fires, so
    	// nothing opens.
    	BDLocation location = LbsMgr.sLocation;
    	if (location != null) {
    		LatLng stLatLng = new LatLng(location.getLatitude(), location.getLongitude());
    		// The destination strings are parsed without checks, so empty or non-numeric input
    		// throws.
    		double endlat = Double.parseDouble(lat);
    		double endlng = Double.parseDouble(lng);
	        LatLng endLatLng = new LatLng(endlat, endlng);
	    	
	    	PlanNode stNode = PlanNode.withLocation(stLatLng);
	    	PlanNode enNode = PlanNode.withLocation(endLatLng);
	        mSearch.drivingSearch((new DrivingRoutePlanOption())
	                .from(stNode).to(enNode));
    	}
    }
}
