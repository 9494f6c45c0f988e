/*
 * FlowLayout with public access to two inherited fields: a row limit that is written and triggers
 * a new layout, and a current row count that is read.
 */
package com.zalnetec.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * Flow layout of tags that can be cut to a number of rows.
 */
public class LabelFlowLayout extends FlowLayout {

    public LabelFlowLayout(Context context) {
        super(context);
    }

    public LabelFlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Shows at most lines rows; 0 shows all. */
    public void setLimitLines(int lines) {
        // Takes effect at the next layout pass, which requestLayout schedules.
        mLimitLines = lines;
        requestLayout();
    }

    /** Rows the tags need when all are shown. */
    public int getCurLines() {
        return mCurLines;
    }
}
