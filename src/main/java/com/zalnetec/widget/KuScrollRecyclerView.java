/*
 * RecyclerView for use inside a ScrollView. Nested scrolling is turned off so the outer view does
 * the scrolling, and the view always measures as tall as its content.
 */
package com.zalnetec.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/**
 * RecyclerView inside a ScrollView: as tall as all its items, and it leaves scrolling to the
 * ScrollView.
 */
public class KuScrollRecyclerView extends RecyclerView {

    public KuScrollRecyclerView(Context context) {
        this(context, null);
    }

    public KuScrollRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setNestedScrollingEnabled(false);
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        // A huge AT_MOST height lets the layout manager measure every item. The >> 2 keeps the
        // value within the bits MeasureSpec holds for a size.
        super.onMeasure(widthSpec, MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2, MeasureSpec.AT_MOST));
    }
}
