// Stand-in for the Alipay SDK's Base64: standard Base64, no line breaks.
package com.alipay.android.msp;

public class Base64 {
    private Base64() {
    }

    public static String encode(byte[] data) {
        return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
    }
}
