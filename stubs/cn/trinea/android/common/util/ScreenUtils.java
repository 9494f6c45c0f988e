// Stand-in for cn.trinea.android.common.util.ScreenUtils (Trinea Android Common), written from the app's callers.
package cn.trinea.android.common.util;

import android.content.Context;

public class ScreenUtils {

    /** dp converted to pixels with the display density. */
    public static float dpToPx(Context context, float dp) {
        return dp * context.getResources().getDisplayMetrics().density;
    }

    /** dp converted to pixels, rounded to the nearest int. */
    public static int dpToPxInt(Context context, float dp) {
        return (int) (dpToPx(context, dp) + 0.5f);
    }

    /** Display width in pixels. */
    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }
}
