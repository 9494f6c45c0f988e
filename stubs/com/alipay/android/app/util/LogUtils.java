// Stand-in for the Alipay SDK's LogUtils: writes to the Android log.
package com.alipay.android.app.util;

import android.util.Log;

public class LogUtils {
    private static final String TAG = "alipay";

    private LogUtils() {
    }

    public static void e(String msg) {
        Log.e(TAG, String.valueOf(msg));
    }

    public static void w(String msg) {
        Log.w(TAG, String.valueOf(msg));
    }
}
