package com.lidroid.util;

/**
 * Standard Base64 (with line breaks every 76 characters, as android.util.Base64.DEFAULT).
 */
public class Base64 {

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.DEFAULT);
    }
}
