// Stand-in for the Sina Weibo share SDK's Utility.
package com.sina.weibo.sdk.utils;

import java.util.UUID;

public class Utility {
    private Utility() {
    }

    /** A new random id. */
    public static String generateGUID() {
        return UUID.randomUUID().toString();
    }
}
