// Stand-in for cn.trinea.android.common.util.PreferencesUtils (Trinea Android Common), written from the app's callers.
package cn.trinea.android.common.util;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Reads and writes one SharedPreferences file, {@link #PREFERENCE_NAME}. Open to subclasses
 * (HomeItemsMgr, AccountMgr) that call these statics as their own.
 */
public class PreferencesUtils {
    /** The single preferences file all values live in (private mode). */
    public static final String PREFERENCE_NAME = "TrineaAndroidCommon";

    public PreferencesUtils() {
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFERENCE_NAME, Context.MODE_PRIVATE);
    }

    /** Stores the value (null removes the key); returns whether it was written. */
    public static boolean putString(Context context, String key, String value) {
        return prefs(context).edit().putString(key, value).commit();
    }

    /** The stored value, or null. */
    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static boolean putInt(Context context, String key, int value) {
        return prefs(context).edit().putInt(key, value).commit();
    }

    /** The stored value, or -1. */
    public static int getInt(Context context, String key) {
        return getInt(context, key, -1);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return prefs(context).getInt(key, defaultValue);
    }

    public static boolean putBoolean(Context context, String key, boolean value) {
        return prefs(context).edit().putBoolean(key, value).commit();
    }

    /** The stored value, or false. */
    public static boolean getBoolean(Context context, String key) {
        return getBoolean(context, key, false);
    }

    public static boolean getBoolean(Context context, String key, boolean defaultValue) {
        return prefs(context).getBoolean(key, defaultValue);
    }
}
