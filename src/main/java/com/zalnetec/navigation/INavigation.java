/*
 * Contract for starting navigation to a destination given as longitude and latitude strings.
 */
package com.zalnetec.navigation;

import android.content.Context;

public interface INavigation  {
    /**
     * 导航至自选坐标的位置
     * @param context
     */
    void startAutonavi(Context context,String dLon, String dLat);
}
