/*
 * EditText subclass whose constructors only forward to EditText, for code and XML layouts alike.
 */
package com.zalnetec.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * The search box's EditText; used as a plain EditText.
 */
public class FixedEditText extends EditText {

    public FixedEditText(Context context) {
        super(context);
    }

    public FixedEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
