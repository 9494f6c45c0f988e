/*
 * Share SDK app keys, one per platform, kept in static non-final fields that code can reassign.
 */
package com.dormelia.app;

/**
 * Share SDK app keys (placeholders).
 */
public class AppKey {
    public static String SinaAppKey = "sina_app_key";
    public static String WxAppKey = "wx_app_key";
    public static String TencentAppKey = "tencent_app_key";
}
