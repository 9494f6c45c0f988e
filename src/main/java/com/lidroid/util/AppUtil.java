/*
 * Reads facts about this app and other installed apps through the package manager. Instance
 * methods read this app's data through a stored application context, while isAvilible is static
 * and takes any context.
 */
package com.lidroid.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;

import com.dormelia.module.self.utils.SelfUtils;

/**
 * Facts about this app and the installed ones.
 */
public class AppUtil {

    private final Context mContext;

    private AppUtil(Context context) {
        // Keeping the application context means the object never holds on to an activity.
        mContext = context.getApplicationContext();
    }

    /** A light wrapper over the application context; nothing is cached between calls. */
    public static AppUtil getInstance(Context context) {
        // Creates a new object on every call.
        return new AppUtil(context);
    }

    /** The app's version name, "" when it cannot be read. */
    public String getVersionName() {
        return SelfUtils.getAppVersionName(mContext);
    }

    /** The application's meta-data value for key as text; "" when it is not declared. */
    public String getAppMetaData(String key) {
        try {
            ApplicationInfo info = mContext.getPackageManager()
                    .getApplicationInfo(mContext.getPackageName(), PackageManager.GET_META_DATA);
            Bundle metaData = info.metaData;
            // A missing meta-data bundle and a missing key both end up as "".
            Object value = metaData == null ? null : metaData.get(key);
            // Non-text values are converted with String.valueOf, so an integer value of 12 comes
            // back as "12".
            return value == null ? "" : String.valueOf(value);
        } catch (PackageManager.NameNotFoundException e) {
            return "";
        }
    }

    /** Whether the app with this package name is installed. */
    public static boolean isAvilible(Context context, String packageName) {
        try {
            // getPackageInfo throws NameNotFoundException when the package is not found. Packages
            // that package visibility rules hide from this app are also reported as not installed.
            context.getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }
}
