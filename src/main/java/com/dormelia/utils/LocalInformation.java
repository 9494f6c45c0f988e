/*
 * Returns the app's version name from SelfUtils.getAppVersionName, adding no logic of its own.
 */
package com.dormelia.utils;

import android.content.Context;

import com.dormelia.module.self.utils.SelfUtils;

public class LocalInformation {

    /** The app's version name, "" when it cannot be read. */
    public static String getLocalVersionName(Context context) {
        return SelfUtils.getAppVersionName(context);
    }
}
