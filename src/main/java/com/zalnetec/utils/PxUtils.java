/*
 * Converts between dp and pixels using the display metrics of the given Context. Every result is
 * truncated toward zero by the int cast.
 */
package com.zalnetec.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.util.TypedValue;

/**
 * 做UI适配
 */
public class PxUtils {

    /**
     * dp转px
     */
    public static int dp2px(int dp, Context context) {
        // Example: 10 dp at density 1.5 gives 15 px.
        float f = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp,
                context.getResources().getDisplayMetrics());
        return (int) f;
    }

    /**
     * px转dp
     */
    public static int px2dp(int px, Context context) {
        int f = (int) (px / context.getResources().getDisplayMetrics().density);
        return f;
    }

    public static int dip2px(float dpValue, Context context) {
        // densityDpi over DENSITY_DEFAULT (160) is the density scale. For example, 480 dpi gives
        // 3, so dip2px(2.5f) returns 7 after 7.5 is truncated.
        final float scale = context.getResources().getDisplayMetrics().densityDpi/(float)DisplayMetrics.DENSITY_DEFAULT;
        return (int) (dpValue * scale);
    }

    public static int px2dip(float pxValue, Context context) {
        final float scale = context.getResources().getDisplayMetrics().densityDpi/(float)DisplayMetrics.DENSITY_DEFAULT;
        return (int) (pxValue / scale);
    }
}
