/*
 * Sets a view's background through whichever of the two platform setters the running API level
 * provides, so callers need no version check.
 */
package com.zalnetec.utils;

import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;

public class VerUtils {

    /** setBackground from API 16, setBackgroundDrawable before. */
    @SuppressWarnings("deprecation")
    public static void setBackgroundOfVersion(View view, Drawable drawable) {
        // Build.VERSION.SDK_INT is the level of the device running the code, so one build picks
        // the right setter everywhere.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            view.setBackground(drawable);
        } else {
            view.setBackgroundDrawable(drawable);
        }
    }
}
