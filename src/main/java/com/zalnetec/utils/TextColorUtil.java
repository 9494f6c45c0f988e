/*
 * Applies foreground-color and absolute-size spans to TextView text. The setTextColor overloads
 * find the range either by searching str for a start tag and an optional end tag or from a given
 * start index, then set the spanned text on the view. setColorSpan works on the view's current
 * text, and the size methods add AbsoluteSizeSpan in dp. Overloads that take a Context treat color
 * as a color resource id; the others treat it as a color value.
 */
package com.zalnetec.utils;

import android.content.Context;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.util.Log;
import android.widget.TextView;

/**
 * textView文本颜色变换
 */
public class TextColorUtil {
	/**
	 * Logged, together with TAG_COLOR, when a range-checking method skips its work.
	 */
	private static final String ERROR_TIPS = "Please check the following error:\nTextView is null ?\nTextView.getText() is null ?\nstartIndex/endIndex is out of bounds ?";
	private static final String TAG_COLOR = "setColorSpan() Error:";

	public TextColorUtil() {
	}

	public static void setTextColor(Context ctx, TextView textView, String str, String startTag, String endTag, int color) {
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(
				ctx.getResources().getColor(color));
		SpannableStringBuilder builder = new SpannableStringBuilder(str);
		// In this overload the tag itself is colored. endIndex is the last occurrence of endTag
		// and is exclusive, so endTag stays uncolored. Example: "Total: 25 items" with tags "2"
		// and " items" gives indices 7 to 9, which colors "25".
		int startIndex = str.indexOf(startTag);

		int endIndex = str.length();
		if (!TextUtils.isEmpty(endTag)) {
			endIndex = str.lastIndexOf(endTag);
		}
		// If startTag is absent, the view's text is left unchanged.
		if (startIndex >= 0) {
			builder.setSpan(colorSpan, startIndex, endIndex, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			textView.setText(builder);
		}
	}
	public static void setTextColor(TextView textView, String str, String startTag, String endTag, int color) {
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(
				color);
		SpannableStringBuilder builder = new SpannableStringBuilder(str);
		// The +1 skips the tag's first character. Example: "Total (25)" with tags "(" and ")"
		// gives 7 to 9, so "25" is colored without brackets. A missing tag gives -1 + 1 = 0, which
		// the check below rejects.
		int startIndex = str.indexOf(startTag)+1;

		int endIndex = str.length();
		if (!TextUtils.isEmpty(endTag)) {
			endIndex = str.lastIndexOf(endTag);
		}
		if (startIndex > 0 && endIndex >= startIndex) {
			builder.setSpan(colorSpan, startIndex, endIndex, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
			textView.setText(builder);
		}
	}
	/**
	 * The empty endTag makes the colored range run to the end of str.
	 */
	public static void setTextColor(TextView textView, String str, String startTag, int color) {
		//根据不同参数设置
		setTextColor(textView, str, startTag,"", color);

	}
	public static void setTextColor(Context ctx, TextView textView, String str, String startTag, int color) {
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(ctx.getResources().getColor(color));
		SpannableStringBuilder builder = new SpannableStringBuilder(str);
		int startIndex = str.indexOf(startTag);
		// Unlike the five-argument Context overload, the plain string is still shown when the tag
		// is missing.
		if (startIndex < 0) {
			textView.setText(str);
			return;
		}
		int endIndex = str.length();
		builder.setSpan(colorSpan, startIndex, endIndex, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(builder);


	}
	/**
	 * startIndex must be between 0 and str.length(), and the color runs to the end of str.
	 */
	public static void setTextColor(TextView textView, String str, int startIndex, int color) {
		ForegroundColorSpan colorSpan = new ForegroundColorSpan(color);
		SpannableStringBuilder builder = new SpannableStringBuilder(str);
		builder.setSpan(colorSpan, startIndex, str.length(), SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
		textView.setText(builder);
	}


	/**
	 * 设置textview需要变色的文本范围
	 */
	public static void setColorSpan(TextView tv, int startIndex, int endIndex, int color) {
		// Both indices must be strictly below the text length, so a range ending at the last
		// character is refused: on "abc", endIndex 3 is rejected.
		if (tv == null
				|| TextUtils.isEmpty(tv.getText())
				|| tv.getText().length() <= startIndex
				|| tv.getText().length() <= endIndex) {
			Log.w(TAG_COLOR, ERROR_TIPS);
			return;
		}

		ForegroundColorSpan span = new ForegroundColorSpan(color);
		// The copy keeps any spans the current text already has.
		SpannableString spanString = new SpannableString(tv.getText());
		spanString.setSpan(span, startIndex, endIndex, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);
		tv.setText(spanString);
	}

	/**
	 * 0到endIndex设置字号，startIndex到endIndex设置颜色
	 */
	public static void setTextColorAndSize(TextView tv,String str, int startIndex, int endIndex, int color, int size) {
		if (tv == null
				|| TextUtils.isEmpty(str)
				|| str.length() <= startIndex
				|| str.length() <= endIndex) {
			Log.w(TAG_COLOR, ERROR_TIPS);
			return;
		}


		SpannableString styledText = new SpannableString(str);
		// Size covers 0 to endIndex while color covers startIndex to endIndex. For example,
		// indices 2 and 5 resize the first five characters and color characters 2 to 4, and the
		// rest keeps the view's size.
		styledText.setSpan(new AbsoluteSizeSpan(size, true),0,endIndex,SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

		ForegroundColorSpan span = new ForegroundColorSpan(color);
		styledText.setSpan(span, startIndex, endIndex, SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

		tv.setText(styledText);

	}

	public static void setTextSize(TextView tv,String str, int startIndex, int endIndex,int size) {

		SpannableString styledText = new SpannableString(str);
		// The true flag makes size a dp value, not pixels.
		styledText.setSpan(new AbsoluteSizeSpan(size, true),startIndex,endIndex,SpannableStringBuilder.SPAN_EXCLUSIVE_EXCLUSIVE);

		tv.setText(styledText);
	}


}
