/*
 * Groups small static helpers that share no state: a millisecond timestamp string, a full-width
 * popup factory with outside-tap dismissal, and number formatters for distances and prices. None
 * of these helpers reads the static context field.
 */
package com.dormelia.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;

public class FinalUtils {
    public static Context context;

    /**
     * The shared sdf instance is a SimpleDateFormat, so it should be used from one thread at a
     * time.
     */
    @SuppressLint("SimpleDateFormat")
    public static class Date {
        /**
         * 年-月-日 时:分:秒显示格式
         */
        public static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

        /**
         * Returns the current epoch time in milliseconds as decimal text.
         */
        static public String getDate() {
            @SuppressLint("UseValueOf")
            long l = new java.util.Date().getTime();
            return l + "";
        }

    }

    public static class PopupWindows {
        @SuppressLint("InlinedApi")
        static public PopupWindow getPoputWindowHeight(
                View root, final View view, int height) {
            // The popup spans the full width at the caller's height, and root becomes its content
            // view.
            PopupWindow popups = new PopupWindow(root,
                    LayoutParams.MATCH_PARENT, height);
            final PopupWindow popup = popups;
            popup.setTouchable(true);
            popup.setOutsideTouchable(true);
            popup.setFocusable(true);
            // Fully transparent background for the popup window.
            ColorDrawable cd = new ColorDrawable(0x0000);
            popup.setBackgroundDrawable(cd);

            // The passed view is enabled again on dismissal. Callers can disable it while the
            // popup is open to stop it being opened twice.
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {

                @Override
                public void onDismiss() {
                    view.setEnabled(true);
                }
            });
            popup.setTouchInterceptor(new View.OnTouchListener() {
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    switch (event.getAction()) {
                        // A touch outside the popup closes it and is consumed.
                        case MotionEvent.ACTION_OUTSIDE:
                            popup.dismiss();
                            return true;
                        case MotionEvent.ACTION_UP:
                            v.performClick(); // 通报辅助功能发出了一个单击事件
                        // ACTION_UP falls through to here, so after the click is reported it still
                        // returns false and the popup's normal touch handling runs.
                        default:
                            return false;
                    }
                }
            });

            return popup;
        }
    }

    public static class UtilsFormat {
        /**
         * 格式化距离支持km
         */
        static public String DistanceFormat(double distance) {

            String distanceStr = "";
            // Distances are in metres. 2345 gives "2.3km", while 999.9 stays below the threshold
            // and the int cast truncates it to "999m".
            if (distance >= 1000) {
                // The pattern always shows one decimal, so exactly 1000 becomes "1.0km".
                DecimalFormat df = new DecimalFormat("#.0");
                distanceStr = df.format(distance / 1000) + "km";
            } else {
                distanceStr = (int) distance + "m";
            }
            return distanceStr;
        }

        /**
         * 价格,距离等格式化
         */
        static public String DistancePriceFormat(double distance) {

            // Always two decimals with at least one integer digit; for example, 0.5 becomes
            // "0.50".
            DecimalFormat df = new DecimalFormat("#0.00");
            return df.format(distance);
        }

        /**
         * 格式小1位
         */
        static public String DistancePriceFormat2(double distance) {

            // One decimal with a leading digit; for example, 12 becomes "12.0".
            DecimalFormat df = new DecimalFormat("#0.0");
            return df.format(distance);
        }
    }
}
