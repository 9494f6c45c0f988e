/*
 * Lets the hosting screen intercept touches before Gallery's own fling and scroll handling; the
 * two constructors cover creation in code and inflation from XML.
 */
package com.dormelia.adapter.shopping;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.Gallery;

import com.dormelia.activity.shopping.ShoppingProductImage;

/**
 * Full-screen image Gallery. Touches go first to ShoppingProductImage.onTouch, which handles the
 * two-finger zoom of the selected image; anything it does not consume scrolls the gallery.
 */
@SuppressWarnings("deprecation")
public class MyGallery extends Gallery {

    public MyGallery(Context context) {
        super(context);
    }

    public MyGallery(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The check relies on the view's context being the activity itself; in any other context
        // every event takes the plain Gallery path.
        if (getContext() instanceof ShoppingProductImage
                && ((ShoppingProductImage) getContext()).onTouch(this, event)) {
            return true;
        }
        return super.onTouchEvent(event);
    }
}
