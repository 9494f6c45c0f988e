// Stand-in for cn.trinea.android.common.util.StringUtils (Trinea Android Common), written from the app's callers.
package cn.trinea.android.common.util;

public class StringUtils {

    /** True when the text is null or has length 0. */
    public static boolean isEmpty(CharSequence str) {
        return str == null || str.length() == 0;
    }

    /** True when the text is null or only whitespace. */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }
}
