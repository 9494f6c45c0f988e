/*
 * Converts a Baidu-datum destination into Gaode coordinates and starts Gaode navigation through an
 * androidamap URI.
 */
package com.dormelia.utils.navigation;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import java.net.URISyntaxException;

public class ToGaode implements INavigation {

	@Override
	public void startAutonavi(Context context, String lng, String lat) {
		// Empty coordinates return quietly with nothing launched.
		if (TextUtils.isEmpty(lng) || TextUtils.isEmpty(lat))
			return;
		// 酷配目的地导航，百度坐标转换为高德坐标
		double x_pi = 3.14159265358979324 * 3000.0 / 180.0;
		// The inverse Baidu offset: subtract the fixed shifts, then take the polar form and
		// correct the radius and angle by small sine and cosine terms.
		double y = Double.valueOf(lat) - 0.006,
				x = Double.valueOf(lng) - 0.0065;
		double z = Math.sqrt(x * x + y * y) - 0.00002 * Math.sin(y * x_pi);
		double theta = Math.atan2(y, x) - 0.000003 * Math.cos(x * x_pi);
		// The corrected angle and radius are turned back into latitude (sine) and longitude
		// (cosine).
		double rel_lat = z * Math.sin(theta);
		double rel_lng = z * Math.cos(theta);
		
		// The converted latitude and longitude go into the lat and lon parameters.
		String BLp = "androidamap://navi?sourceApplication=com.dormelia.service&poiname=fangheng&lat=" + rel_lat + "&lon=" + rel_lng + "&dev=1&style=2pkg=com.autonavi.minimap";
        try {
        	// Intent.parseUri turns the URI into an Intent; a URISyntaxException is only logged.
        	Intent intent = Intent.parseUri(BLp, 0);
			intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
			context.startActivity(intent);
		} catch (URISyntaxException e) {
			e.printStackTrace();
		}
	}

}
