/*
 * Converts dp to pixels by passing the value and context to PxUtils.dip2px in its argument order.
 */
package com.dormelia.utils;

import android.content.Context;

import com.zalnetec.utils.PxUtils;

public class DensityUtil {

    public static int dip2px(Context context, float dpValue) {
        return PxUtils.dip2px(dpValue, context);
    }
}
