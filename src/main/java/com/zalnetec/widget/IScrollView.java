/*
 * ScrollView subclass that adds no behaviour; both constructors pass straight to ScrollView, so it
 * lays out and scrolls exactly like one.
 */
package com.zalnetec.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * The app's ScrollView; used as a plain ScrollView.
 */
public class IScrollView extends ScrollView {

    public IScrollView(Context context) {
        super(context);
    }

    public IScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
