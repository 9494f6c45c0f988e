/*
 * Thin entry points over RouteManager.startActivity. The first lets a bad route's exception reach
 * the caller. The second prints and drops it, so a malformed route JSON leaves the user on the
 * current screen.
 */
package com.dormelia.utils.jumpAci;

import android.content.Context;

import com.zalnetec.utils.RouteManager;

/**
 * Opens the screen a route JSON ({"page": class name, "property": {extras}}) names.
 */
public class KuServiceJumpUtil {

    public static void startActivity(Context context, String toActionJson) {
        RouteManager.startActivity(context, toActionJson);
    }

    /** As startActivity, with any exception swallowed. */
    public static void startActivityTrycatch(Context context, String toActionJson) {
        try {
            RouteManager.startActivity(context, toActionJson);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
