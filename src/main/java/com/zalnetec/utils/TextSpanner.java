/*
 * Appends a styled copy of content after the TextView's existing text instead of replacing it,
 * with a color or dp-size span over start to end.
 */
package com.zalnetec.utils;

import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

/**
 * text颜色
 */
public class TextSpanner {

    /**
     * 为文本段落设置前景色
     */
    public static void foreColorSpan(TextView target, String content, int color, int start, int end) {
        SpannableString spanText = new SpannableString(content);
        // start and end index into content, not into the view's whole text. INCLUSIVE_EXCLUSIVE
        // extends the span to text inserted at start but not at end.
        spanText.setSpan(new ForegroundColorSpan(color), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        target.append(spanText);
    }

    /**
     * 为文本段落设置绝对大小（dp）
     */
    public static void absSizeSpan(TextView target, String content, int dpSize, int start, int end) {
        SpannableString spanText = new SpannableString(content);
        // The true flag makes dpSize a dp value, not pixels.
        spanText.setSpan(new AbsoluteSizeSpan(dpSize, true), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        target.append(spanText);
    }
}
