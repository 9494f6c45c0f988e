/*
 * Gives the distance from the device location held in LbsMgr.sLocation to a destination whose
 * coordinates arrive as strings, using the Baidu DistanceUtil. It returns 0 when the destination
 * strings are empty or there is no usable current latitude.
 */
package com.dormelia.utils.navigation;

import android.content.Context;
import android.text.TextUtils;

import com.baidu.mapapi.model.LatLng;
import com.baidu.mapapi.utils.DistanceUtil;
import com.dormelia.app.LbsMgr;

/**
 * 计算当前位置到目的地的距离
 */
public class KuDistanceUtil {
	
	public static double distance(Context context, String shopLatitude, String shopLongitude) {
		// LbsMgr.sLocation is read before any check, so it must be non-null when this is called.
		double myLat = LbsMgr.sLocation.getLatitude();
        double myLng = LbsMgr.sLocation.getLongitude();
        if (TextUtils.isEmpty(shopLatitude) || TextUtils.isEmpty(shopLongitude)) {
        	return 0;
        }
        
        // Only null or empty strings are filtered above, so a non-numeric string throws
        // NumberFormatException here.
        double endlat = Double.parseDouble(shopLatitude);
        double endlng = Double.parseDouble(shopLongitude);

        // Only the latitude is tested. A value of 0 or Double.MIN_VALUE counts as no fix and gives
        // 0.
        if (myLat == 0 || myLat == Double.MIN_VALUE) {
            return 0;
        }
        LatLng latLng1 = new LatLng(myLat, myLng);
        LatLng latLng2 = new LatLng(endlat, endlng);
        double dis = DistanceUtil.getDistance(latLng1, latLng2);

        return dis;
	}

}
