/*
 * KuNumEditText set to groups of four from the start, so 16 characters show as four groups
 * separated by spaces; getContent returns the text without spaces.
 */
package com.zalnetec.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Bank card number box: digits shown in groups of four.
 */
public class SplitEditText extends KuNumEditText {

    public SplitEditText(Context context) {
        this(context, null);
    }

    public SplitEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        setShowType(4, 4);
    }

    /** The number without the spaces. */
    public String getContent() {
        return getStr();
    }
}
