package com.lidroid.util;

public class CharsetUtils {

    /**
     * Groups an 11-digit mobile number for display, "13812345678" becomes "138 1234 5678".
     * Anything else is returned unchanged.
     */
    public static String toPhoneNum(String phone) {
        if (phone == null || phone.length() != 11) {
            return phone;
        }
        return phone.substring(0, 3) + " " + phone.substring(3, 7) + " " + phone.substring(7);
    }
}
