/*
 * Contract for a launcher that starts navigation to a destination given as longitude and latitude
 * strings.
 */
package com.dormelia.utils.navigation;

import android.content.Context;

public interface INavigation {
	
	void startAutonavi(Context context, String lng, String lat);
}
