/*
 * Opens driving directions on the Baidu web map in a browsing activity, after a Baidu driving
 * route search. It installs a listener on the shared RoutePlanSearch and searches from
 * LbsMgr.sLocation to the destination. On success, the first route's endpoints fill an http
 * direction URL that is opened with ACTION_VIEW. This is the launcher used when neither map app is
 * installed.
 */
package com.dormelia.utils.navigation;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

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

import java.util.List;

public class ToBaiduWeb implements INavigation {
	
	/**
	 * The destination name, placed in the name part of the destination parameter.
	 */
	protected String mShopName;// 目的地名称
	private RoutePlanSearch mSearch;// 搜索对象
	
	public ToBaiduWeb(RoutePlanSearch search, String shopName) {
		mSearch = search;
		mShopName = shopName;
	}
	

	/**
	 * This method returns once the search is requested; the page opens later from the listener.
	 */
	@Override
	public void startAutonavi(final Context context, String lng, String lat) {
        OnGetRoutePlanResultListener listener = new OnGetRoutePlanResultListener() {
            public void onGetWalkingRouteResult(
                    WalkingRouteResult walkingRouteResult) {
            }

            public void onGetTransitRouteResult(
                    TransitRouteResult transitRouteResult) {
            }

            public void onGetDrivingRouteResult(DrivingRouteResult result) {
            	// Only NO_ERROR results pass this guard.
            	if (result == null || result.error != SearchResult.ERRORNO.NO_ERROR)
            		return;

                 if (result.error == SearchResult.ERRORNO.AMBIGUOUS_ROURE_ADDR) {
                     //起终点或途经点地址有岐义，通过以下接口获取建议查询信息
                     result.getSuggestAddrInfo();
                 }
                 
                 // The first route line supplies both endpoints, not the lng and lat arguments.
                 if (result.error == SearchResult.ERRORNO.NO_ERROR) {
                     //路线列表
                     List<DrivingRouteLine> routelist = result.getRouteLines();
                     //通过以下方法获取路线规划详情信息，类DrivingRouteLine
                     DrivingRouteLine drivingRouteLine = routelist.get(0);
 	                LatLng bigLatLng= drivingRouteLine.getStarting().getLocation();
 	               LatLng endLatLng= drivingRouteLine.getTerminal().getLocation();
 	                  // Each endpoint is written as "latlng:lat,lng|name:...", for example
 	                  // "latlng:31.2,121.5|name:我的位置".
 	                  String origin = "latlng:"+bigLatLng.latitude+","+bigLatLng.longitude+"|name:我的位置";
 	                  String destination = "latlng:"+endLatLng.latitude+","+endLatLng.longitude+"|name:"+mShopName;
 	                  String mode= "driving";
 	                  // The region comes from the current location's city, so LbsMgr.sLocation is
 	                  // read again when the result arrives.
 	                  String region=LbsMgr.sLocation.getCity();
 	                  String path="http://api.map.baidu.com/direction?origin=%s&destination=%s&mode=%s&region=%s&output=html&src=酷配网|Dormelia";
 	                 // String.format fills the four %s slots in order: origin, destination, mode,
 	                 // region.
 	                 path= String.format(path, origin,destination,mode,region);
 	                 Uri uri = Uri.parse(path);
 		             // ACTION_VIEW on an http Uri lets the system pick an app to show the page.
 		             Intent it = new Intent(Intent.ACTION_VIEW, uri);
 		             // NEW_TASK is set because the context may not be an Activity.
 		             it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
 		             context.startActivity(it);
                 }
            }
        };
        // The listener is registered before the search starts so it catches this result.
        mSearch.setOnGetRoutePlanResultListener(listener);
        // The lng and lat arguments are passed in the order searchButtonProcess expects: lat
        // first.
        searchButtonProcess(lat, lng);
		
	}
	
	/**
     * 驾车路线规划
     */
    private void searchButtonProcess(String lat, String lng) {
    	// Without a current location, no search is made and nothing opens.
    	BDLocation location = LbsMgr.sLocation;
    	if (location != null) {
    		LatLng stLatLng = new LatLng(location.getLatitude(), location.getLongitude());
    		// Empty or non-numeric destination strings make parseDouble throw.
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
