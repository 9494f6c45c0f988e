/*
 * Standalone InputFilter with the same digit-count rules as EditUtil.createDecimalFilter: at most
 * mIntegerCount digits before the point and mDecimalCount after it, and one character per edit.
 * Unlike that filter, it returns null for deletions and has no branch for text that ends in a
 * point.
 */
package com.zalnetec.utils;

import android.text.InputFilter;
import android.text.Spanned;

public class MyDecimalFilter implements InputFilter {

    private int mIntegerCount;
    private int mDecimalCount;

    public MyDecimalFilter(int mIntegerCount, int mDecimalCount) {
        this.mIntegerCount = mIntegerCount;
        this.mDecimalCount = mDecimalCount;
    }

    /* source：新输入的字符串
     * start：新输入的字符串起始下标，一般为0
     * end：新输入的字符串终点下标（不含），一般为source长度
     * dest：输入之前文本框内容
     * dstart：被替换内容起始下标
     * dend：被替换内容终点下标（不含）
     */

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {

        /** 删除等特殊字符，直接返回 */

        if ("".equals(source.toString())) {
            // null tells the framework to keep the edit unchanged, so deletions always pass.
            return null;
        }else {
        //一次只允许输入一个字符
        if (source.length() > 1) {
            source = "";
        } else {
            String dValue = dest.toString();
            //原数包含"."
            if (dValue.contains(".")) {
                int dotIndex = dValue.indexOf(".");
                // For text ending in a point, such as "12.", split yields one element, so this
                // branch applies no limit and the input is accepted.
                String[] splitArray = dValue.split("\\.");

                if (splitArray.length > 1) {
                    String intVallue = splitArray[0];
                    String dotValue = splitArray[1];
                    // Example with mDecimalCount 2: dest "3.14" and typing at dstart 3 is refused,
                    // because the fraction already has two digits and 3 > dotIndex 1.
                    if (dotValue.length() >= mDecimalCount && dstart > dotIndex) {
                        return "";
                    }
                    if (intVallue.length() >= mIntegerCount && dstart <= dotIndex) {
                        return "";
                    }
                }
            } else {
                if (".".equals(source)) {//准备输入.
                    // Same rule as the EditUtil filter. Example with limits 6 and 2: the point is
                    // refused at dstart 1 in "12345" because four decimals would follow it.
                    if (dValue.length() > mIntegerCount || mDecimalCount + dstart < dValue.length()) {
                        source = "";
                    } else if (dstart > mIntegerCount) {
                        source = "";
                    }
                } else {
                    if (dValue.length() >= mIntegerCount) {
                        source = "";
                    }
                }
            }

        }

    }
        return source;
    }
}
