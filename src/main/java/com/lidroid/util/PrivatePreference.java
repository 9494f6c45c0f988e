/*
 * Wraps one named SharedPreferences file with string get and put, and lowercases non-empty keys so
 * lookups ignore case. Each getInstance call builds a new wrapper on the application context and
 * stores it in the static field.
 */
package com.lidroid.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

public class PrivatePreference {

    private static PrivatePreference instance;

    private SharedPreferences preferences;

    private static final String shareName = "MODULE_DATA";

	public static PrivatePreference getInstance(Context context, String shareName) {
		synchronized (PrivatePreference.class) {
			instance = new PrivatePreference(context.getApplicationContext(), shareName);
		}
        return instance;
    }

    private PrivatePreference(Context context, String shareName) {
        this.preferences = context.getSharedPreferences(shareName, Context.MODE_PRIVATE);
    }

    public void put(String key, String data) {
        SharedPreferences.Editor edit = preferences.edit();
        if (edit != null) {
			// The keys "UserId" and "userid" map to the same entry, while null or empty keys pass
			// through unchanged.
			edit.putString(!TextUtils.isEmpty(key) ? key.toLowerCase() : key, data);
			edit.commit();
		}
    }

    public String get(String key) {
		String tag = !TextUtils.isEmpty(key) ? key.toLowerCase() : key;
        // A missing key yields an empty string.
        return preferences.getString(tag, "");
    }

	public String get(String key, String defaultString) {
		String tag = !TextUtils.isEmpty(key) ? key.toLowerCase() : key;
		return preferences.getString(tag, defaultString);
	}
}
