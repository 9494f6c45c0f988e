package com.zalnetec.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * App-wide settings ("host", "CartsCount", "isVip", guide-seen flags) in one preferences file of
 * their own.
 */
public class PrefUtil {

    private static final String FILE = "zalnetec_prefs";

    private static SharedPreferences sp(Context ctx) {
        return ctx.getSharedPreferences(FILE, Context.MODE_PRIVATE);
    }

    /** Returns null when the key is absent. */
    public static String getString(Context ctx, String key) {
        return sp(ctx).getString(key, null);
    }

    public static void putString(Context ctx, String key, String value) {
        sp(ctx).edit().putString(key, value).apply();
    }

    /** Returns false when the key is absent. */
    public static boolean getBoolean(Context ctx, String key) {
        return sp(ctx).getBoolean(key, false);
    }

    public static void putBoolean(Context ctx, String key, boolean value) {
        sp(ctx).edit().putBoolean(key, value).apply();
    }

    public static boolean contains(Context ctx, String key) {
        return sp(ctx).contains(key);
    }

    public static void remove(Context ctx, String key) {
        sp(ctx).edit().remove(key).apply();
    }
}
