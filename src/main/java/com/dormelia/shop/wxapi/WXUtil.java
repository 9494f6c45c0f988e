/*
 * Holds as a single constant the WeChat app id used outside payment.
 */
package com.dormelia.shop.wxapi;

public class WXUtil {
    public static class Constants {
        public static final String APP_ID = "YOUR_WX_APP_ID";
    }
}
