/*
 * Collects static helpers for the shopping screens: an installed-package check, epoch-millisecond
 * timestamps with cache timeout constants, external-storage path constants, builders for popup
 * windows that close on an outside touch, and formatters for prices, distances and durations. Most
 * helpers work only on their arguments. The exceptions are Date's shared formatters and File's
 * storage paths, which are computed once when each class is first loaded.
 */
package com.dormelia.module.shopping.utils;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.PopupWindow;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class FinalUtils {

    /**
     * Not assigned in this class; it stays null until some caller sets it.
     */
    public static Context context;

    public static final boolean isDebug = true;

    /**
     * Gathers the name of every installed package and checks for an exact match, so the cost grows
     * with the number of installed apps; a null package list gives false.
     */
    public static boolean isAvilible(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();// 获取packagemanager
        List<PackageInfo> pinfo = packageManager.getInstalledPackages(0);// 获取所有已安装程序的包信息
        List<String> pName = new ArrayList<String>();// 用于存储所有已安装程序的包名
        // 从pinfo中将包名字逐一取出，压入pName list中
        if (pinfo != null) {
            for (int i = 0; i < pinfo.size(); i++) {
                String pn = pinfo.get(i).packageName;
                pName.add(pn);
            }
        }
        return pName.contains(packageName);// 判断pName中是否有目标程序的包名，有TRUE，没有FALSE
    }

    @SuppressLint({"SimpleDateFormat", "UseValueOf"})
    public static class Date {
        // These formatters are shared by all callers, and SimpleDateFormat keeps internal state
        // while it works, so use from several threads needs outside synchronization.
        public static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        public static SimpleDateFormat sdfs = new SimpleDateFormat("yyyy-MM-dd EEEE");

        /**
         * 判断给定时间距今是否仍在超时时间之内
         */
        public static boolean judgeDate(String time, int timeOut) {

            // Both values are epoch milliseconds. With now at 1,000,000 and timeOut at 300,000, a
            // time of 750,000 passes because 700,000 < 750,000, while a time of 700,000 fails. A
            // non-numeric time throws NumberFormatException.
            String endTime = getDate();

            long bigTimel = Long.parseLong(time);
            long endTimel = Long.parseLong(endTime);

            return (endTimel - timeOut) < bigTimel;
        }


        /**
         * 5分钟,300000毫秒
         */
        public static final int CONFIG_CACHE_SHORT_TIMEOUT = 30 * 10000;

        /**
         * 120分钟,7200000毫秒
         */
        public static final int CONFIG_CACHE_MEDIUM_TIMEOUT = 120 * 60000;

        /**
         * 24小时,86400000毫秒
         */
        public static final int CONFIG_CACHE_ML_TIMEOUT = 24 * 60 * 60000;

        /**
         * 一星期,604800000毫秒
         */
        public static final int CONFIG_CACHE_MAX_TIMEOUT = 7 * 24 * 60 * 60000;

        /**
         * @return 获取毫秒
         */
        public static String getDate() {
            // Current time in milliseconds since the epoch, as decimal text, which judgeDate
            // parses back.
            return "" + new java.util.Date().getTime();
        }
    }

    public static class Http {
        public static String url = "http://m.weather.com.cn/data/101020100.html";
    }

    public static class Shared {

    }

    public static class File {
        public final static String FOLDER = "DORMELIA/";
        public static final String FOLDER_IMG = "imgage/";
        public static final String APK = "apk/";
        public static final String FOLDER_DATA = "data/";


        /**
         * Resolved once at class load, for example to <storage root>/DORMELIA/imgage/ for images.
         */
        public static final String PATH_IMG = Environment.getExternalStorageDirectory().getPath() + "/" + FinalUtils.File.FOLDER + FinalUtils.File.FOLDER_IMG;
        public static final String PATH_APK = Environment.getExternalStorageDirectory().getPath() + "/" + FinalUtils.File.FOLDER + FinalUtils.File.APK;
        public static final String PATH_DATA_NEW = Environment.getExternalStorageDirectory().getPath() + "/" + FinalUtils.File.FOLDER + FinalUtils.File.FOLDER_DATA;

    }

    public static class PopupWindows {

        /**
         * With a width argument the popup is that wide and wraps its height; without one it fills
         * the parent in both directions. Any values after the first are ignored.
         */
        @SuppressLint("InlinedApi")
        public static PopupWindow getPoputWindow(View root, int... win) {
            PopupWindow popup;
            if (win.length > 0) {
                popup = new PopupWindow(root, win[0],
                        LayoutParams.WRAP_CONTENT);
            } else {
                popup = new PopupWindow(root, LayoutParams.MATCH_PARENT,
                        LayoutParams.MATCH_PARENT);
            }

            popup.setTouchable(true);
            popup.setOutsideTouchable(true);

            popup.setFocusable(true);

            // 必须要给popupWindow设置一个背景才有效
            ColorDrawable cd = new ColorDrawable(0);
            popup.setBackgroundDrawable(cd);
            // A touch outside the window dismisses it and is consumed; other touches pass through
            // to the popup.
            popup.setTouchInterceptor(new View.OnTouchListener() {

                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        popup.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            return popup;
        }


        /**
         * Full-width popup of the given height that re-enables view whenever it is dismissed,
         * whether by an outside touch or otherwise.
         */
        @SuppressLint("InlinedApi")
        public static PopupWindow getPoputWindowHeight(View root, final View view, int height) {
            PopupWindow popup;
            popup = new PopupWindow(root, LayoutParams.MATCH_PARENT,
                    height);

            popup.setTouchable(true);
            popup.setOutsideTouchable(true);

            popup.setFocusable(true);

            // 必须要给popupWindow设置一个背景才有效
            ColorDrawable cd = new ColorDrawable(0);
            popup.setBackgroundDrawable(cd);
            popup.setOnDismissListener(new PopupWindow.OnDismissListener() {
                @Override
                public void onDismiss() {
                    view.setEnabled(true);
                }
            });
            popup.setTouchInterceptor(new View.OnTouchListener() {

                @SuppressLint("ClickableViewAccessibility")
                @Override
                public boolean onTouch(View v, MotionEvent event) {
                    if (event.getAction() == MotionEvent.ACTION_OUTSIDE) {
                        popup.dismiss();
                        return true;
                    }
                    return false;
                }
            });
            return popup;
        }
    }

    public static class UtilsFormat {
        public static String DistancePriceFormat(double distance) {
            // Always two decimals with at least one integer digit: 3.456 becomes 3.46 and 0.5
            // becomes 0.50.
            DecimalFormat df = new DecimalFormat("#0.00");
            return df.format(distance);
        }

        /**
         * From 1000 up the value is shown in km with one decimal, so 1500 gives 1.5km; below that
         * it is truncated to whole metres, so 999.9 gives 999m.
         */
        public static String DistanceFormat(double distance) {
            String s;
            if (distance >= 1000) {
                DecimalFormat df = new DecimalFormat("#.0");
                s = df.format(distance / 1000) + "km";
            } else {
                s = (int) distance + "m";
            }
            return s;
        }

        /**
         * time is in seconds. Under an hour, the whole minutes plus 2 are shown, so 600 gives
         * 12分钟. Otherwise the hours come from integer division before formatting, so 5400 gives
         * 1.0小时.
         */
        public static String TimeFormat(int time) {
            String s;
            if (time / 60 < 60) {
                int ttime = time / 60;
                s = (ttime + 2) + "分钟";
            } else {
                DecimalFormat df = new DecimalFormat("#.0");
                s = df.format(time / 60 / 60) + "小时";
            }
            return s;
        }
    }
}
