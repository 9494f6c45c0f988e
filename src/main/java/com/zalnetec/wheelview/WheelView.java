/*
 * Draws an adapter's items as a vertical wheel around one current index plus a pixel offset,
 * mOffset. Each row is drawn at the centre slot plus (index − current) × item height plus the
 * offset. Touches go through the GestureDetector. A drag calls doScroll directly, while a fling
 * starts the Scroller, which computeScroll turns into doScroll calls. On release, or when the
 * scroller stops, justify runs a short Scroller animation to the nearest row and then ends the
 * scroll with finishScrolling. doScroll turns each whole row of offset into a change of the
 * current item and tells the change listeners. Item views are cached per index and go to a recycle
 * list once they are off-screen or the data changes.
 */
package com.zalnetec.wheelview;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.zalnetec.wheelview.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Vertical picker wheel: five rows visible, the current item in the middle between two lines,
 * shadows fading the rows above and below. Drag or fling to move; it settles on the nearest item.
 * Item views come from the adapter and are drawn without being attached.
 */
public class WheelView extends View {

    /**
     * Sets only the wanted height in onMeasure (five item heights); onDraw works out its row range
     * from the real height.
     */
    private static final int VISIBLE_ITEMS = 5;
    /**
     * Length in milliseconds of the snap animation that justify passes to Scroller.startScroll.
     */
    private static final int JUSTIFY_DURATION = 200;
    /**
     * Y limits for a fling, symmetric around 0, where every fling starts; doScroll still stops the
     * scroller at the first or last item.
     */
    private static final int MAX_FLING = 0x7ffffff;

    private WheelViewAdapter mAdapter;
    /**
     * Adapter index of the middle row; setCurrentItem, onDataChanged and doScroll keep it within
     * 0..count−1 whenever there are items.
     */
    private int mCurrentItem;
    /** How far, in pixels, the rows are moved down from their resting place. */
    private int mOffset;
    /**
     * Pixels per row, taken from the current item's measured height in itemView, or 40dp from
     * onMeasure. While it is 0, scrolling, taps and item drawing all do nothing.
     */
    private int mItemHeight;

    /**
     * Listeners are called over copies of these lists, so a callback may add listeners without
     * disturbing the loop.
     */
    private final List<OnWheelChangedListener> mChangingListeners = new ArrayList<OnWheelChangedListener>();
    private final List<OnWheelScrollListener> mScrollingListeners = new ArrayList<OnWheelScrollListener>();
    private final List<OnWheelClickedListener> mClickingListeners = new ArrayList<OnWheelClickedListener>();

    /** Measured item views by adapter index, and spare views to hand back as convertView. */
    private final SparseArray<View> mItemViews = new SparseArray<View>();
    private final List<View> mRecycled = new ArrayList<View>();
    /** Only passed to the adapter as the layout reference; nothing is added to it. */
    private final LinearLayout mItemsParent;

    private final Scroller mScroller;
    private final GestureDetector mGesture;
    /**
     * Last Scroller y seen by computeScroll; it is reset to 0 whenever a fling or snap starts at
     * 0, so the first delta is right.
     */
    private int mLastScrollY;
    /**
     * True from startScrolling until finishScrolling, so each listener gets one start and one
     * finish per scroll, however many drags or snaps happen between them.
     */
    private boolean mScrolling;

    private GradientDrawable mTopShadow;
    private GradientDrawable mBottomShadow;
    private final Paint mLinePaint = new Paint();

    /**
     * Both events go to onDataChanged, which drops the cached views and clamps the current item.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onInvalidated() {
            onDataChanged();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mItemsParent = new LinearLayout(context);
        mScroller = new Scroller(context);
        mGesture = new GestureDetector(context, mGestureListener);
        mLinePaint.setColor(0xffdddddd);
        mLinePaint.setStrokeWidth(1);
        // onDraw uses both shadow drawables without a null check, so defaults must exist before
        // the first draw.
        setShadowColor(0xdfffffff, 0x5fffffff, 0x00ffffff);
    }

    public void setViewAdapter(WheelViewAdapter adapter) {
        if (mAdapter != null) {
            // Unregistering keeps the old adapter's change events from reaching this wheel once it
            // shows another adapter.
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        // Views from the old adapter are dropped, not recycled, so the new adapter never receives
        // one of them as convertView.
        mItemViews.clear();
        mRecycled.clear();
        onDataChanged();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        mChangingListeners.add(listener);
    }

    public void addScrollingListener(OnWheelScrollListener listener) {
        mScrollingListeners.add(listener);
    }

    public void addClickingListener(OnWheelClickedListener listener) {
        mClickingListeners.add(listener);
    }

    /** Colours of the top and bottom shadows, from the outer edge towards the middle. */
    public void setShadowColor(int start, int middle, int end) {
        int[] colors = new int[]{start, middle, end};
        mTopShadow = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, colors);
        mBottomShadow = new GradientDrawable(GradientDrawable.Orientation.BOTTOM_TOP, colors);
        invalidate();
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    /** Jumps to index without animation; an index outside the items is ignored. */
    public void setCurrentItem(int index) {
        // With no adapter the count is 0, so every index is ignored.
        if (index < 0 || index >= itemsCount()) {
            return;
        }
        // Stops any fling or snap and clears the offset. Scroll listeners hear the finish before
        // the change listeners hear the new index.
        mScroller.forceFinished(true);
        mOffset = 0;
        finishScrolling();
        changeCurrent(index);
        invalidate();
    }

    private int itemsCount() {
        return mAdapter == null ? 0 : mAdapter.getItemsCount();
    }

    private void changeCurrent(int index) {
        // Setting the same index again calls no listener.
        if (index == mCurrentItem) {
            return;
        }
        int old = mCurrentItem;
        mCurrentItem = index;
        for (OnWheelChangedListener l : new ArrayList<OnWheelChangedListener>(mChangingListeners)) {
            l.onChanged(this, old, index);
        }
    }

    private void onDataChanged() {
        // Every cached view is recycled because an index may now stand for another item; the
        // adapter rebinds them through convertView.
        for (int i = 0; i < mItemViews.size(); i++) {
            mRecycled.add(mItemViews.valueAt(i));
        }
        mItemViews.clear();
        int count = itemsCount();
        // Clamps to the new last item, for example current 7 with 5 items becomes 4. With 0 items
        // it becomes 0.
        if (mCurrentItem >= count) {
            changeCurrent(Math.max(count - 1, 0));
        }
        // The current item's width or height may change with the data, so the wheel is measured
        // again.
        requestLayout();
        invalidate();
    }

    /** The view of item index, measured to this wheel's width; null if the adapter gives none. */
    private View itemView(int index) {
        View view = mItemViews.get(index);
        if (view == null) {
            // Takes the most recently recycled view, if any, as convertView.
            View convert = mRecycled.isEmpty() ? null : mRecycled.remove(mRecycled.size() - 1);
            // Callers reach this only when itemsCount() > 0, which means mAdapter is not null.
            view = mAdapter.getItem(index, convert, mItemsParent);
            // A null view is not cached, so the adapter is asked again on each call.
            if (view == null) {
                return null;
            }
            if (view.getLayoutParams() == null) {
                // A TextView reads its layout params when its text changes, as it will on reuse.
                view.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            mItemViews.put(index, view);
        }
        int width = getWidth();
        // The view is measured again only when it asks or its width no longer matches. Before the
        // wheel has a width, UNSPECIFIED lets the item take its natural width, which onMeasure
        // then uses.
        if (view.isLayoutRequested() || view.getWidth() != width) {
            int widthSpec = width > 0 ? MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            view.measure(widthSpec, MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            // The view is laid out at the origin because it is never attached; onDraw moves the
            // canvas instead.
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        // Only the current item sets the row height; other rows of another height are centred in
        // their slot by onDraw.
        if (index == mCurrentItem && view.getMeasuredHeight() > 0) {
            mItemHeight = view.getMeasuredHeight();
        }
        return view;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Asks for the current item's natural width and five rows of height; for example, a 48px
        // item gives a wanted height of 240px.
        int itemWidth = 0;
        if (itemsCount() > 0) {
            View view = itemView(mCurrentItem);
            if (view != null) {
                itemWidth = view.getMeasuredWidth();
            }
        }
        if (mItemHeight <= 0) {
            // Fallback when no item has a height yet, for example 80px at density 2, so the wanted
            // height is 400px.
            mItemHeight = (int) (40 * getResources().getDisplayMetrics().density);
        }
        setMeasuredDimension(resolveSize(Math.max(itemWidth, getSuggestedMinimumWidth()), widthMeasureSpec),
                resolveSize(mItemHeight * VISIBLE_ITEMS, heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int count = itemsCount();
        if (count > 0) {
            itemView(mCurrentItem); // refreshes mItemHeight
        }
        int h = mItemHeight;
        // Top edge of the middle slot, for example (240 − 48) / 2 = 96.
        int centerTop = (getHeight() - h) / 2;
        if (count > 0 && h > 0) {
            // Rows needed on each side of the centre plus one, for the part rows the offset brings
            // in. For a height of 240 and rows of 48: 240 / 96 + 1 = 3, so rows current ± 3,
            // clipped to the items.
            int half = getHeight() / (2 * h) + 1;
            int first = Math.max(0, mCurrentItem - half);
            int last = Math.min(count - 1, mCurrentItem + half);
            for (int i = first; i <= last; i++) {
                View view = itemView(i);
                if (view == null) {
                    continue;
                }
                canvas.save();
                // Slot top, plus the offset, plus centring when the view's height differs from h.
                // For example, the row after current with offset −10 goes to 96 + 48 − 10 = 134.
                canvas.translate(0, centerTop + (i - mCurrentItem) * h + mOffset + (h - view.getHeight()) / 2f);
                view.draw(canvas);
                canvas.restore();
            }
            // Goes backwards because removeAt shifts the later entries; cached views outside the
            // drawn range go to the recycle list.
            for (int i = mItemViews.size() - 1; i >= 0; i--) {
                int key = mItemViews.keyAt(i);
                if (key < first || key > last) {
                    mRecycled.add(mItemViews.valueAt(i));
                    mItemViews.removeAt(i);
                }
            }
        }
        // Shadows and lines are drawn over the items, and also when there are no items.
        mTopShadow.setBounds(0, 0, getWidth(), centerTop);
        mTopShadow.draw(canvas);
        mBottomShadow.setBounds(0, centerTop + h, getWidth(), getHeight());
        mBottomShadow.draw(canvas);
        canvas.drawLine(0, centerTop, getWidth(), centerTop, mLinePaint);
        canvas.drawLine(0, centerTop + h, getWidth(), centerTop + h, mLinePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            // Consumes every event even when disabled or empty, so the touch does not fall through
            // to views beneath.
            return true;
        }
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN && getParent() != null) {
            // Keeps a scrolling parent from taking over the gesture once it starts on the wheel.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        mGesture.onTouchEvent(event);
        // Snaps on release only when no fling is running; a fling snaps later, in computeScroll,
        // when it ends.
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && mScroller.isFinished()) {
            justify();
        }
        return true;
    }

    private final GestureDetector.SimpleOnGestureListener mGestureListener = new GestureDetector.SimpleOnGestureListener() {
        @Override
        public boolean onDown(MotionEvent e) {
            // A touch stops a running fling or snap. Returning true is what makes the
            // GestureDetector report the later scroll, fling and tap events.
            mScroller.forceFinished(true);
            return true;
        }

        @Override
        public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
            startScrolling();
            // distanceY is the previous y minus the current y, so it is negated. A finger moving
            // down gives a positive delta, which moves the rows down towards earlier items.
            doScroll((int) -distanceY);
            return true;
        }

        @Override
        public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
            startScrolling();
            // The fling starts at 0, so computeScroll's deltas are measured from a zeroed
            // mLastScrollY.
            mLastScrollY = 0;
            mScroller.fling(0, 0, 0, (int) velocityY, 0, 0, -MAX_FLING, MAX_FLING);
            invalidate();
            return true;
        }

        @Override
        public boolean onSingleTapUp(MotionEvent e) {
            if (mItemHeight > 0) {
                // Counts whole rows from the view's centre, less the offset, rounded. For example,
                // with a height of 240, h 48, y 200 and offset 0: (200 − 120) / 48 ≈ 1.67 → 2, so
                // the item is current + 2.
                int index = mCurrentItem + Math.round((e.getY() - getHeight() / 2f - mOffset) / mItemHeight);
                if (index >= 0 && index < itemsCount()) {
                    for (OnWheelClickedListener l : new ArrayList<OnWheelClickedListener>(mClickingListeners)) {
                        l.onItemClicked(WheelView.this, index);
                    }
                }
            }
            return true;
        }
    };

    @Override
    public void computeScroll() {
        // Called during drawing after invalidate(); it feeds only the change in scroller y to
        // doScroll.
        if (mScroller.computeScrollOffset()) {
            int y = mScroller.getCurrY();
            doScroll(y - mLastScrollY);
            mLastScrollY = y;
            if (mScroller.isFinished()) {
                // When a fling or snap ends, justify either starts the next snap or, when the
                // offset is already at rest, ends the scroll.
                justify();
            } else {
                invalidate();
            }
        }
    }

    /** Moves the rows by delta pixels, changing the current item each time a whole row passes. */
    private void doScroll(int delta) {
        int count = itemsCount();
        if (count == 0 || mItemHeight <= 0) {
            return;
        }
        mOffset += delta;
        // Integer division truncates towards zero, so this counts whole rows in either direction.
        // For example, with h 48, offset 100 and current 5: steps 2, pos 3, and the offset left is
        // 4.
        int steps = mOffset / mItemHeight;
        int pos = mCurrentItem - steps;
        // Clamps so the current item cannot pass either end; steps shrink so the offset keeps the
        // remainder. For example, current 1 with offset 100: pos −1 becomes 0 with steps 1, and
        // the offset left is 52.
        if (pos < 0) {
            steps = mCurrentItem;
            pos = 0;
        } else if (pos >= count) {
            steps = mCurrentItem - count + 1;
            pos = count - 1;
        }
        mOffset -= steps * mItemHeight;
        // A leftover offset pointing past the end is dropped and the scroller stopped; in the
        // example above, offset 52 at item 0 becomes 0.
        if ((pos == 0 && mOffset > 0) || (pos == count - 1 && mOffset < 0)) {
            // Stopped at the first or last item.
            mOffset = 0;
            mScroller.forceFinished(true);
        }
        changeCurrent(pos);
        invalidate();
    }

    /** Animates to the nearest whole item, or reports the end of scrolling if already there. */
    private void justify() {
        int target = 0;
        // Past half a row, the snap target is a whole row away, which doScroll turns into an item
        // change; otherwise it is 0. For example, with h 48 and offset 30 > 24, the target is 48
        // and the scroll is 18. The ends cannot snap outwards.
        if (mOffset > mItemHeight / 2 && mCurrentItem > 0) {
            target = mItemHeight;
        } else if (mOffset < -mItemHeight / 2 && mCurrentItem < itemsCount() - 1) {
            target = -mItemHeight;
        }
        // Once the snap has brought the offset to rest, the next justify from computeScroll lands
        // here and reports the end of scrolling.
        if (target == mOffset) {
            finishScrolling();
            return;
        }
        mLastScrollY = 0;
        mScroller.startScroll(0, 0, 0, target - mOffset, JUSTIFY_DURATION);
        invalidate();
    }

    private void startScrolling() {
        if (!mScrolling) {
            mScrolling = true;
            for (OnWheelScrollListener l : new ArrayList<OnWheelScrollListener>(mScrollingListeners)) {
                l.onScrollingStarted(this);
            }
        }
    }

    private void finishScrolling() {
        if (mScrolling) {
            mScrolling = false;
            for (OnWheelScrollListener l : new ArrayList<OnWheelScrollListener>(mScrollingListeners)) {
                l.onScrollingFinished(this);
            }
        }
    }
}
