/*
 * Custom View that draws a light grey track over its full size and, from the left, a blue fill
 * whose width is seconds / 60 of the view's width. setProgress clamps the value and redraws.
 * onMeasure gives the bar a default height of 4dp.
 */
package com.zalnetec.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Horizontal bar for voice recording: filled in proportion to the seconds recorded, out of 60.
 */
public class RecordProgressBar extends View {

    private static final float MAX_SECONDS = 60f;

    private final Paint mBackPaint = new Paint();
    private final Paint mFillPaint = new Paint();
    private float mSeconds;

    public RecordProgressBar(Context context) {
        this(context, null);
    }

    public RecordProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackPaint.setColor(0xffe5e5e5);
        mFillPaint.setColor(0xff35b4f2);
    }

    /** Seconds recorded so far, 0 to 60. */
    public void setProgress(float seconds) {
        // Clamped to 0..60, so 75 gives a full bar and -1 an empty one.
        mSeconds = Math.max(0, Math.min(MAX_SECONDS, seconds));
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int minHeight = (int) (4 * getResources().getDisplayMetrics().density);
        // Width follows the parent's spec. Height is 4dp unless the parent's spec is exact or
        // smaller.
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(minHeight, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawRect(0, 0, getWidth(), getHeight(), mBackPaint);
        // For example, 15 seconds on a 400 px wide bar fills 400 * 15 / 60 = 100 px.
        canvas.drawRect(0, 0, getWidth() * mSeconds / MAX_SECONDS, getHeight(), mFillPaint);
    }
}
