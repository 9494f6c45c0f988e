// Stand-in for cn.trinea.android.common.util.REPattern (Trinea Android Common package), written from the app's callers.
package cn.trinea.android.common.util;

import java.util.regex.Pattern;

/**
 * Input checks used by the forms. Null text never matches.
 */
public class REPattern {
    /** Mainland China mobile number: 11 digits starting with 13-19. */
    private static final Pattern MOBILE = Pattern.compile("^1[3-9]\\d{9}$");
    private static final Pattern EMAIL = Pattern.compile("^[\\w.+-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9-]+)+$");
    /** Non-negative decimal with at most two decimal places, e.g. 12, 0.5, 120.50. */
    private static final Pattern AMOUNT = Pattern.compile("^\\d+(\\.\\d{1,2})?$");
    private static final Pattern CHINESE = Pattern.compile("^[\\u4e00-\\u9fa5]+$");

    public static boolean isMobileNO(String text) {
        return matches(MOBILE, text);
    }

    public static boolean isEmail(String text) {
        return matches(EMAIL, text);
    }

    /** Price: at most two decimal places. */
    public static boolean isPrice(String text) {
        return matches(AMOUNT, text);
    }

    /** Withdrawal amount: same rule as {@link #isPrice}. */
    public static boolean isPrices(String text) {
        return matches(AMOUNT, text);
    }

    /** Number with at most two decimal places. */
    public static boolean is2Decimal(String text) {
        return matches(AMOUNT, text);
    }

    /** Only Chinese characters (CJK unified ideographs), at least one. */
    public static boolean isChineseByREG(String text) {
        return matches(CHINESE, text);
    }

    private static boolean matches(Pattern pattern, String text) {
        return text != null && pattern.matcher(text).matches();
    }
}
