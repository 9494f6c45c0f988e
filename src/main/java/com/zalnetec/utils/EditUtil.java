/*
 * Restricts an EditText to decimal amounts. Limit sets a numeric decimal input type and installs
 * two filters: one for digit counts and one that keeps the decimal point from being deleted while
 * digits follow it. It can also add a watcher that clamps the value to a ceiling. The filters act
 * on each edit before it is committed, in array order, while the watcher acts afterwards on the
 * whole text.
 */
package com.zalnetec.utils;

import android.text.Editable;
import android.text.InputFilter;
import android.text.InputType;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.widget.EditText;

/**
 * edittext编辑处理工具类
 */
public class EditUtil {
    public EditUtil() {
    }

    /**
     * 只适用于金额输入限制
     *
     * @param targetEdit 目标EditText
     * @param intNum     最大整数位数
     * @param decimalNum 最大小数位数
     */
    public static void Limit(EditText targetEdit, int intNum, int decimalNum) {
        // A ceiling of 0 means no clamping, because the four-argument form only adds the watcher
        // for positive values.
        Limit(targetEdit, intNum, decimalNum, 0f);
    }

    /**
     * 只适用于金额输入限制
     *
     * @param targetEdit    目标EditText
     * @param intNum        最大整数位数
     * @param decimalNum    最大小数位数
     * @param maxValueLimit 最大值限制
     */
    public static void Limit(EditText targetEdit, int intNum, int decimalNum, float maxValueLimit) {
        targetEdit.setInputType(InputType.TYPE_CLASS_NUMBER | InputType.TYPE_NUMBER_FLAG_DECIMAL);
        // setFilters replaces every filter already on the view, so any earlier filter such as a
        // length limit is dropped.
        InputFilter[] filters = new InputFilter[]{createDecimalFilter(intNum, decimalNum), createNoPointDeleteFilter()};
        targetEdit.setFilters(filters);
        if (maxValueLimit > 0) {
            limitInputMaxValue(targetEdit, maxValueLimit);
        }
    }

    /**
     * 创建数值输入过滤器
     *
     * @param mIntegerCount 整数位数
     * @param mDecimalCount 小数位数
     * @return 过滤器实例
     */
    public static InputFilter createDecimalFilter(final int mIntegerCount, final int mDecimalCount) {
        // The filter accepts one character per edit and decides by where dstart falls relative to
        // any existing point: after it is the fraction, at or before it is the integer part.
        InputFilter filter = new InputFilter() {


            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                //一次只允许输入一个字符
                if (source.length() > 1) {
                    // Multi-character input such as a paste is rejected whole. Deletions have an
                    // empty source and fall through, and any "" result still lets them delete.
                    source = "";
                } else {
                    String dValue = dest.toString();
                    //原数包含"."
                    if (dValue.contains(".")) {
                        int dotIndex = dValue.indexOf(".");
                        // split drops trailing empty strings, so "12." yields a single element and
                        // is handled by the length == 1 branch.
                        String[] splitArray = dValue.split("\\.");

                        if (splitArray.length > 1) {
                            String intVallue = splitArray[0];
                            String dotValue = splitArray[1];
                            // Example with mDecimalCount 2: dest "12.34" and typing at dstart 4
                            // gives a fraction length of 2 >= 2 and 4 > 2, so the input is
                            // refused.
                            if (dotValue.length() >= mDecimalCount && dstart > dotIndex) {
                                return "";
                            }
                            if (intVallue.length() >= mIntegerCount && dstart <= dotIndex) {
                                return "";
                            }
                        } else if (splitArray.length == 1) {
                            String intVallue = splitArray[0];
                            // For "12." dotIndex is 2. Typing in the integer part is refused once
                            // it has mIntegerCount digits, and the empty fraction is not checked.
                            if (intVallue.length() >= mIntegerCount && dstart <= dotIndex) {
                                return "";
                            }
                        }
                    } else {
                        if (".".equals(source)) {//准备输入.
                            // A point is refused if the integer part is already over the limit, or
                            // if it would leave more than mDecimalCount digits after it. Example
                            // with limits 6 and 2: dest "12345" with the point at dstart 1 gives 2
                            // + 1 < 5, so it is refused because four decimals would follow.
                            if (dValue.length() > mIntegerCount || mDecimalCount + dstart < dValue.length()) {
                                source = "";
                            } else if (dstart > mIntegerCount) {
                                source = "";
                            }
                        } else {
                            // Without a point, digits stop once the integer limit is reached, and
                            // only a point can extend the text.
                            if (dValue.length() >= mIntegerCount) {
                                source = "";
                            }
                        }
                    }

                }


                // Returning source accepts the edit as typed, while returning "" discards it.
                return source;
            }
        };

        return filter;
    }

    /**
     * 创建禁止删除小数点的过滤器
     */
    public static InputFilter createNoPointDeleteFilter() {
        // Turns a deletion that covers the point into the insertion of ".", so the point survives
        // while digits follow it.
        InputFilter filter = new InputFilter() {
            @Override
            public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
                if (TextUtils.isEmpty(dest)) {
                    return source;
                }
                int noInputFlag = 0;
                boolean isOpratePoint = false;
                if (dest.toString().contains(".")) {
                    int pointIndex = dest.toString().indexOf(".");
                    // True when the point index lies between dstart and dend inclusive and at
                    // least one character follows the point. A trailing point can still be
                    // deleted.
                    if (pointIndex >= dstart && pointIndex <= dend && pointIndex + 1 < dest.length()) {
                        isOpratePoint = true;
                    }
                    // An empty source with start and end 0 marks a deletion rather than typing.
                    if (start == 0 && end == 0 && TextUtils.isEmpty(source)) {
                        noInputFlag = 1;
                    }

                    if (isOpratePoint && noInputFlag == 1) {
                        // Example: deleting the point in "1.5" returns ".", so the text stays
                        // "1.5".
                        source = ".";
                    }

                }


                return source;
            }
        };
        return filter;
    }


    /**
     * 限制输入最大金额
     *
     * @param targetText 目标EditText
     * @param maxValue   最大值
     */
    public static void limitInputMaxValue(final EditText targetText, final float maxValue) {
        // After each edit, a value above maxValue is replaced by maxValue's string and the cursor
        // moves to its end.
        targetText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                String str = s.toString();
                // An empty field or a lone point cannot be parsed, so it is left as it is.
                if (TextUtils.isEmpty(str) || ".".equals(str)) {
                    return;
                }
                float money = Float.NaN;
                try {
                    money = Float.parseFloat(str);
                    // Concatenating a float always gives a decimal form, e.g. 5000f becomes
                    // "5000.0".
                    String maxText = maxValue + "";
                    if (money > maxValue) {


                        InputFilter[] filters = targetText.getFilters();
                        // The filters are cleared so the one-character rule cannot reject the
                        // multi-character ceiling, then restored. The setText call re-enters this
                        // watcher, which stops because the value no longer exceeds maxValue.
                        targetText.setFilters(new InputFilter[]{});
                        targetText.setText(maxText);
                        targetText.setSelection(maxText.length());
                        targetText.setFilters(filters);

                    }
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }


            }
        });

    }


}
