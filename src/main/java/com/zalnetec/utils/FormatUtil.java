/*
 * Formats text for display. Card numbers are grouped in fours with spaces, a masked card shows
 * only its last four digits, and a licence plate is upper-cased with a dot after its first two
 * characters.
 */
package com.zalnetec.utils;

import android.text.TextUtils;
import android.widget.EditText;
import android.widget.TextView;

/**
 * 文本格式化工具
 */
public class FormatUtil {
    public FormatUtil() {
    }
    //银行卡组合
    public static void bankcard4Format(TextView tv, String number) {
        // Twelve asterisks plus the last four digits make 16 characters, shown as "**** **** ****
        // 1234 " because every full group of four, the last included, gets a trailing space.
        // number needs at least four characters.
        String str = "************" + number.substring(number.length() - 4);
        String regex = "(.{4})";
        tv.setText(str.replaceAll(regex, "$1 "));
    }
    //设置银行卡四位分割卡号
    public static void str4Format(EditText et, String number) {
        String regex = "(.{4})";
        et.setText(number.replaceAll(regex, "$1 "));
    }
    //设置银行卡四位分割卡号
    public static void str4FormatText(TextView et, String number) {
        String regex = "(.{4})";
        et.setText(number.replaceAll(regex, "$1 "));
    }
    //车牌号格式化
    public static void carLicenceFormat(TextView tv, String licence) {
        if (!TextUtils.isEmpty(licence)) {
            String str = licence.toUpperCase();
            // Needs at least two characters, e.g. "ab1234" becomes "AB•1234".
            String after = str.substring(0, 2);
            String below = str.substring(2, str.length());
            tv.setText(after + "•" + below);
        }

    }

}
