/*
 * Static helpers whose only state is the time of the last accepted click, read and written by
 * isFastDoubleClick under the class lock. The number helpers round half up through BigDecimal, the
 * asset reader returns a whole file as one string, and the text helpers build a coloured span or
 * test for blank text.
 */
package com.dormelia.module.shopping.utils;

import android.content.Context;
import android.os.SystemClock;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 * Number, text and click helpers shared by the shop screens (com.dormelia.utils.KuUtils is the
 * same class under its other name).
 */
public class KuUtils {

    /** Clicks closer than this to the last accepted one count as a double click. */
    private static final long FAST_CLICK_MS = 500;

    /** Colour of the amount in getKuStyleText. */
    private static final int PRICE_COLOR = 0xFFF93F25;

    /**
     * -1 means no click has been accepted yet; elapsed real time is never negative, so the first
     * call always passes.
     */
    private static long sLastClickTime = -1;

    /** Parses s as a float; null, blank or malformed text gives 0. */
    public static float String2Float(String s) {
        try {
            // A null s throws NullPointerException on trim, which the RuntimeException catch turns
            // into 0 along with NumberFormatException.
            return Float.parseFloat(s.trim());
        } catch (RuntimeException e) {
            return 0f;
        }
    }

    /** Rounds half up to two decimals, 2.345 becomes 2.35. */
    public static float format2Decimal(float value) {
        // Going through Float.toString makes the rounding work on the short decimal the float
        // prints as, not on its full binary expansion.
        return new BigDecimal(Float.toString(value)).setScale(2, RoundingMode.HALF_UP).floatValue();
    }

    /** Two-decimal text, 5 becomes "5.00" and 2.345 becomes "2.35". */
    public static String format2String(double value) {
        return BigDecimal.valueOf(value).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /** The UTF-8 text of an asset file, "" when it cannot be read. */
    public static String getFromAssets(String fileName, Context context) {
        InputStream in = null;
        try {
            in = context.getAssets().open(fileName);
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            byte[] buf = new byte[4096];
            int n;
            // Reads in 4 KB chunks until read returns -1, since one read may return fewer bytes
            // than the file holds.
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return out.toString("UTF-8");
        } catch (IOException e) {
            return "";
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /**
     * True when called again within FAST_CLICK_MS of the last click it let through; the first
     * call is never a double click. A call at the same instant is the same click: a share popup
     * checks, then its listener checks again (ShareToThirdPopup, RankingListActivity).
     */
    public static synchronized boolean isFastDoubleClick() {
        long now = SystemClock.elapsedRealtime();
        // Only a click that is not fast becomes the new reference, so taps at t, t + 200, t + 400
        // and t + 600 ms give false, true, true, false.
        if (sLastClickTime >= 0 && now > sLastClickTime && now - sLastClickTime < FAST_CLICK_MS) {
            return true;
        }
        sLastClickTime = now;
        return false;
    }

    /** Colours the amount, from "¥" to the end, e.g. "合计：¥12.00". */
    public static CharSequence getKuStyleText(String text) {
        SpannableString span = new SpannableString(text);
        // Only the first '¥' counts; text without one comes back uncoloured.
        int start = text.indexOf('¥');
        if (start >= 0) {
            span.setSpan(new ForegroundColorSpan(PRICE_COLOR), start, text.length(),
                    Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        }
        return span;
    }

    /** True for null, empty or whitespace-only text. */
    public static boolean isEmptyOrSpace(CharSequence text) {
        return text == null || text.toString().trim().length() == 0;
    }
}
