// Stand-in for cn.trinea.android.common.util.SDCardUtils (Trinea Android Common), written from the app's callers.
package cn.trinea.android.common.util;

import android.os.Environment;

public class SDCardUtils {

    /** Absolute path of the external storage root, without a trailing slash. */
    public static String getSDCardPath() {
        return Environment.getExternalStorageDirectory().getAbsolutePath();
    }
}
