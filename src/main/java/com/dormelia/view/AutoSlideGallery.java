/*
 * Advances the selection on a timer loop. mSlide reposts itself, attaching to the window starts
 * the loop and detaching stops it.
 */
package com.dormelia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Gallery;

/**
 * A Gallery banner that moves to the next item by itself every few seconds while it is on
 * screen, and back to the first after the last.
 */
public class AutoSlideGallery extends Gallery {

    private static final long SLIDE_INTERVAL_MS = 3000;

    private final Runnable mSlide = new Runnable() {
        @Override
        public void run() {
            int count = getCount();
            if (count > 1) {
                // The modulo wraps to the start. With 5 items at position 4, (4 + 1) % 5 selects
                // 0.
                setSelection((getSelectedItemPosition() + 1) % count);
            }
            // The runnable reposts even with 0 or 1 items, so the loop keeps ticking until the
            // view is detached.
            postDelayed(this, SLIDE_INTERVAL_MS);
        }
    };

    public AutoSlideGallery(Context context) {
        super(context);
    }

    public AutoSlideGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AutoSlideGallery(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Clearing first leaves at most one pending slide if the view is attached again.
        removeCallbacks(mSlide);
        postDelayed(mSlide, SLIDE_INTERVAL_MS);
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removed before detaching so no slide runs for a view that is off screen.
        removeCallbacks(mSlide);
        super.onDetachedFromWindow();
    }
}
