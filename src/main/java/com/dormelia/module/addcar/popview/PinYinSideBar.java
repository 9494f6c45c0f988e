/*
 * Adds nothing to the car-select PinYinSideBar; its two constructors only pass through, so
 * drawing, measuring and touch handling all come from the parent.
 */
package com.dormelia.module.addcar.popview;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The A–Z index bar of the add-car brand picker; the same view as the car-select one, whose nested
 * OnTouchingLetterChangedListener it inherits.
 */
public class PinYinSideBar extends com.dormelia.module.carselect.PinYinSideBar {

    public PinYinSideBar(Context context) {
        super(context);
    }

    public PinYinSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
