package com.zalnetec.utils.CacheTool;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

/**
 * Money text with thousands separators and two decimals: "1234.5" gives "1,234.50".
 */
public class CashFormatUtil {

    /** Text that is not a number gives "0.00", so the result always has a '.'. */
    public static String insertComma(String amount) {
        BigDecimal value;
        try {
            value = new BigDecimal(amount.trim());
        } catch (RuntimeException e) {
            value = BigDecimal.ZERO;
        }
        DecimalFormat format = new DecimalFormat("#,##0.00", DecimalFormatSymbols.getInstance(Locale.US));
        format.setRoundingMode(RoundingMode.HALF_UP);
        return format.format(value);
    }
}
