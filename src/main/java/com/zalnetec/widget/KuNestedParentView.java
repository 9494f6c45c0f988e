/*
 * Vertical LinearLayout that hides its top by scrolling itself by up to the nested size before a
 * nested scrolling child moves. It scrolls that part back down only once the child can scroll up
 * no further. onMeasure lays the children out in a height taller by the nested size but reports
 * the given height, so the space uncovered at the bottom holds content. The scroll offset always
 * stays between 0 and the nested size.
 */
package com.zalnetec.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

/**
 * Vertical layout whose top part (the nested size, in pixels) scrolls away before a nested
 * scrolling child scrolls up, and comes back once that child is scrolled to its top. It is
 * measured that much taller, so nothing is left empty at the bottom.
 */
public class KuNestedParentView extends LinearLayout {

    private int mNestedSize;

    public KuNestedParentView(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public KuNestedParentView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setNestedSize(int px) {
        mNestedSize = px;
        requestLayout();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // This applies only to an exact height. The children are measured again at height plus
        // nested size, for example 1000 + 200 = 1200, then the view reports 1000, so scrolling by
        // 200 shows content right to the bottom.
        if (mNestedSize > 0 && MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            int height = getMeasuredHeight();
            super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height + mNestedSize, MeasureSpec.EXACTLY));
            setMeasuredDimension(getMeasuredWidth(), height);
        }
    }

    @Override
    public boolean onStartNestedScroll(View child, View target, int nestedScrollAxes) {
        // Accepts only vertical nested scrolls; horizontal ones are left to other parents.
        return (nestedScrollAxes & SCROLL_AXIS_VERTICAL) != 0;
    }

    @Override
    public void onNestedPreScroll(View target, int dx, int dy, int[] consumed) {
        // Moving content up (dy > 0) hides the top first. Pulling down (dy < 0) shows it again
        // only when the child is already at its own top.
        boolean hide = dy > 0 && getScrollY() < mNestedSize;
        boolean show = dy < 0 && getScrollY() > 0 && !target.canScrollVertically(-1);
        if (hide || show) {
            // Clamps the target to 0..nested size and reports only the part used. For example,
            // scrollY 150, dy 100 and size 200 give y = 200 and consume 50, leaving 50 for the
            // child.
            int y = Math.max(0, Math.min(mNestedSize, getScrollY() + dy));
            consumed[1] = y - getScrollY();
            scrollTo(0, y);
        }
    }
}
