/*
 * Lays out an adapter's views in wrapping rows. Each rebuild removes all children and adds a new
 * view for every adapter item. onMeasure measures the children and calls flow without layout to
 * get the shown height and widest row; onLayout calls flow again with layout to place them. With
 * mLimitLines set, rows past the limit get empty frames but still count in mCurLines. Click
 * listeners go onto the children and are set again after every rebuild.
 */
package com.zalnetec.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Shows an adapter's views left to right, wrapping to a new row when one does not fit, with an
 * 8dp gap between items and rows. notifyDataSetChanged rebuilds the children. The item click
 * listener gets a null parent.
 */
public class FlowLayout extends ViewGroup {

    private ListAdapter mAdapter;
    private AdapterView.OnItemClickListener mItemClickListener;
    private final int mSpacing;
    /**
     * Widest shown row, without padding; set by flow and read by onMeasure.
     */
    private int mContentWidth;

    /** Rows shown at most; 0 shows all. */
    protected int mLimitLines;
    /** Rows all the children need, limit or not (from the last measure or layout). */
    protected int mCurLines;

    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuild();
        }

        @Override
        public void onInvalidated() {
            rebuild();
        }
    };

    public FlowLayout(Context context) {
        this(context, null);
    }

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        // One gap size, used both between items in a row and between rows.
        mSpacing = (int) (8 * context.getResources().getDisplayMetrics().density);
    }

    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        rebuild();
    }

    public ListAdapter getAdapter() {
        return mAdapter;
    }

    public void setOnItemClickListener(AdapterView.OnItemClickListener listener) {
        mItemClickListener = listener;
        // Covers a listener set after the children exist; rebuild binds again for new children.
        bindClicks();
    }

    private void rebuild() {
        removeAllViews();
        if (mAdapter != null) {
            for (int i = 0; i < mAdapter.getCount(); i++) {
                // convertView is always null, so every item gets a new view.
                addView(mAdapter.getView(i, null, this));
            }
        }
        bindClicks();
        requestLayout();
        invalidate();
    }

    private void bindClicks() {
        if (mItemClickListener == null) {
            // A null listener leaves the earlier click listeners on the children; their own check
            // on mItemClickListener makes them do nothing.
            return;
        }
        for (int i = 0; i < getChildCount(); i++) {
            final int position = i;
            getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is checked against the adapter's current count before getItemId
                    // is asked for it.
                    if (mItemClickListener != null && mAdapter != null && position < mAdapter.getCount()) {
                        mItemClickListener.onItemClick(null, v, position, mAdapter.getItemId(position));
                    }
                }
            });
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int padH = getPaddingLeft() + getPaddingRight();
        // With no width limit, nothing wraps and every child shares one row.
        int available = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED
                ? Integer.MAX_VALUE : MeasureSpec.getSize(widthMeasureSpec) - padH;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() != GONE) {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
            }
        }
        int height = flow(available, false);
        // The width wanted is the widest shown row plus padding.
        setMeasuredDimension(resolveSize(mContentWidth + padH, widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Lays out against the final width, which may differ from the width used in measuring.
        flow(r - l - getPaddingLeft() - getPaddingRight(), true);
    }

    /**
     * Wraps the children into rows of the given width; with layout, places them (children past
     * the row limit get an empty frame). Returns the height of the rows shown.
     */
    private int flow(int width, boolean layout) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int x = 0;
        int y = 0;
        int lineHeight = 0;
        int lines = 0;
        int shownHeight = 0;
        mContentWidth = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            int cw = child.getMeasuredWidth();
            int ch = child.getMeasuredHeight();
            // Starts a row for the first child, or when a child does not fit after others. A child
            // wider than the width still gets a row of its own. For example, with width 300,
            // spacing 16 and children 120 wide: x is 0, then 136, then 272; 272 + 120 > 300, so a
            // new row begins.
            if (lines == 0 || (x > 0 && x + cw > width)) {
                if (lines > 0) {
                    // Moves below the finished row and one gap.
                    y += lineHeight + mSpacing;
                }
                lines++;
                x = 0;
                lineHeight = 0;
            }
            boolean shown = mLimitLines <= 0 || lines <= mLimitLines;
            if (layout) {
                if (shown) {
                    child.layout(left + x, top + y, left + x + cw, top + y + ch);
                } else {
                    // A zero frame keeps hidden children from drawing.
                    child.layout(0, 0, 0, 0);
                }
            }
            lineHeight = Math.max(lineHeight, ch);
            if (shown) {
                // The bottom of the last shown row, with no gap after it.
                shownHeight = y + lineHeight;
                mContentWidth = Math.max(mContentWidth, x + cw);
            }
            // Each child adds its gap after itself, but mContentWidth is taken before that, so a
            // row's trailing gap is never counted.
            x += cw + mSpacing;
        }
        // Counts every row, hidden ones included, so it can be compared with mLimitLines.
        mCurLines = lines;
        return shownHeight;
    }
}
