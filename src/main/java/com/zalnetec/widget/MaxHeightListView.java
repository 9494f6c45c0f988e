/*
 * ListView with a height cap. When a maximum is set, onMeasure replaces the parent's height spec
 * with AT_MOST that maximum, so the list sizes to its rows up to the cap and scrolls beyond it.
 */
package com.zalnetec.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/**
 * ListView that grows with its rows up to a maximum height, then scrolls.
 */
public class MaxHeightListView extends ListView {

    private int mMaxHeight;

    public MaxHeightListView(Context context) {
        super(context);
    }

    public MaxHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Maximum height in pixels; 0 or less means no maximum. */
    public void setListViewHeight(int px) {
        mMaxHeight = px;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mMaxHeight > 0) {
            // The parent's own spec is not consulted here. For example, a 300 px maximum with five
            // rows of 100 px measures 300 and scrolls the rest.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(mMaxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
