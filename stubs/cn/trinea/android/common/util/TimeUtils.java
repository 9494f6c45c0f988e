// Stand-in for cn.trinea.android.common.util.TimeUtils (Trinea Android Common), written from the app's callers.
package cn.trinea.android.common.util;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class TimeUtils {

    /** Formats epoch milliseconds as yyyy-MM-dd HH:mm:ss in the default time zone. */
    public static String getTime(long timeInMillis) {
        return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(new Date(timeInMillis));
    }
}
