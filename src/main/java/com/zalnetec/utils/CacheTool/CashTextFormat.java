/*
 * Shows a price prefixed with ¥ in a TextView, either as given or comma-grouped with its whole
 * part enlarged 1.5 times.
 */
package com.zalnetec.utils.CacheTool;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.RelativeSizeSpan;
import android.widget.TextView;

public class CashTextFormat {

	public void setPrice(TextView tv, String price) {
		tv.setText("¥" + price);
	}

	public static void setPrice2(TextView tv, String price) {
		String priceNew = CashFormatUtil.insertComma(price);
		SpannableString span = new SpannableString("¥" + priceNew);
		// The span ends just before the decimal point, so "1,234.50" enlarges "1,234".
		span.setSpan(new RelativeSizeSpan(1.5f), 1, priceNew.indexOf(".") + 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(span);
	}
}
