/*
 * Pages horizontally through an adapter's views, keeping only a window of children around the
 * current position and laying them side by side, one width apart. Dragging moves the scroll
 * offset; a release snaps through the Scroller to a neighbour or to the nearest child, and
 * computeScroll then commits that target by moving mCurrentAdapterIndex, rebuilding the window
 * with rebuffer and notifying the indicator. After every rebuffer mCurrentScreen equals
 * mCurrentAdapterIndex minus mFirstPosition. Scroll offsets are relative to the first loaded
 * child, so onScrollChanged adds mFirstPosition widths before passing them on.
 */
package com.dormelia.module.shopmgr.widget;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.Scroller;

import com.dormelia.entity.AdvertisingEnty;

import java.util.ArrayList;
import java.util.List;

/**
 * Horizontal pager over an Adapter, one full-width view per position, used for the shop-home ad
 * banner. Only the views within mSideBuffer positions of the current one are kept as children.
 * Swipes snap to the neighbouring view; startAutoFlowTimer advances one view every mTimeSpan ms
 * and wraps from the last view back to the first. A FlowIndicator follows scrolls and switches.
 */
public class ViewFlow extends AdapterView<Adapter> {

	/** Set by ShoppingAdFrgm together with the adapter (the ads shown); not read here. */
	public List<AdvertisingEnty.Advertisinglist> adList;

	public interface ViewSwitchListener {
		void onSwitched(View view, int position);
	}

	/**
	 * A release faster than this in either direction moves one view whatever the drag distance;
	 * slower releases snap to whichever view covers the centre.
	 */
	private static final int SNAP_VELOCITY = 600; // px per second
	private static final int TOUCH_REST = 0;
	private static final int TOUCH_SCROLLING = 1;

	private Adapter mAdapter;
	/**
	 * With the default 2, at most five children exist: positions current - 2 to current + 2, fewer
	 * near either end.
	 */
	private int mSideBuffer = 2;
	// Children in adapter order; mLoaded.get(i) shows position mFirstPosition + i.
	private final List<View> mLoaded = new ArrayList<View>();
	private int mFirstPosition;
	// Adapter position shown, and the index of its view among the children.
	private int mCurrentAdapterIndex;
	private int mCurrentScreen;
	/**
	 * Target child index of a running snap, or -1 when none is pending; computeScroll commits it
	 * once the Scroller finishes.
	 */
	private int mNextScreen = -1;

	private Scroller mScroller;
	private VelocityTracker mVelocityTracker;
	private int mTouchSlop;
	private int mTouchState = TOUCH_REST;
	private float mLastMotionX;

	private FlowIndicator mIndicator;

	/**
	 * A new interval applies from the next post, since a run already pending keeps its old delay.
	 */
	private long mTimeSpan = 3000;
	private boolean mAutoFlow;
	private final Handler mHandler = new Handler();
	/**
	 * Each run either advances one view with an animated snap or, from the last position, jumps
	 * back to 0 without animation, then reposts itself, so the timer runs until its callbacks are
	 * removed. The step is skipped during a drag or with fewer than two views.
	 */
	private final Runnable mAutoFlowRunnable = new Runnable() {
		@Override
		public void run() {
			int count = getViewsCount();
			if (count > 1 && mTouchState == TOUCH_REST) {
				if (mCurrentAdapterIndex + 1 >= count) {
					setSelection(0);
				} else {
					snapToScreen(mCurrentScreen + 1);
				}
			}
			mHandler.postDelayed(this, mTimeSpan);
		}
	};

	public ViewFlow(Context context) {
		super(context);
		init();
	}

	public ViewFlow(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mScroller = new Scroller(getContext());
		mTouchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
	}

	/* ---------------- adapter and selection ---------------- */

	@Override
	public Adapter getAdapter() {
		return mAdapter;
	}

	/** Shows the adapter's views, starting at position 0. */
	@Override
	public void setAdapter(Adapter adapter) {
		mAdapter = adapter;
		// Resets to the first position; rebuild true makes every child come fresh from the new
		// adapter instead of reusing the old adapter's views.
		mCurrentAdapterIndex = 0;
		rebuffer(true);
		notifySwitched();
	}

	/** Number of adapter positions (0 without an adapter). */
	public int getViewsCount() {
		return mAdapter == null ? 0 : mAdapter.getCount();
	}

	/** How many views on each side of the current one are kept loaded. */
	public void setmSideBuffer(int sideBuffer) {
		mSideBuffer = sideBuffer;
		if (mAdapter != null) {
			rebuffer(false);
		}
	}

	@Override
	public View getSelectedView() {
		// Null when nothing is loaded, such as before an adapter is set or with an empty adapter.
		return mCurrentScreen < mLoaded.size() ? mLoaded.get(mCurrentScreen) : null;
	}

	/** Jumps (without animation) to a position, clamped to the adapter's range. */
	@Override
	public void setSelection(int position) {
		int count = getViewsCount();
		if (count == 0) {
			return;
		}
		// Stops a running snap and clears its target so computeScroll cannot later overwrite this
		// jump.
		mScroller.forceFinished(true);
		mNextScreen = -1;
		// Example: with 5 views, setSelection(9) shows position 4 and setSelection(-1) shows
		// position 0.
		mCurrentAdapterIndex = Math.max(0, Math.min(position, count - 1));
		rebuffer(false);
		notifySwitched();
	}

	public void setFlowIndicator(FlowIndicator indicator) {
		mIndicator = indicator;
		// The indicator is told about this flow at once, so it must not be null.
		mIndicator.setViewFlow(this);
	}

	/* ---------------- auto flow ---------------- */

	/** Interval between automatic switches, in ms. */
	public void setTimeSpan(long timeSpan) {
		mTimeSpan = timeSpan;
	}

	/** Starts (or restarts) the automatic switching; calling it twice keeps one timer. */
	public void startAutoFlowTimer() {
		mAutoFlow = true;
		// Removing first means a second call replaces the pending run instead of adding another
		// one, which would double the switching rate.
		mHandler.removeCallbacks(mAutoFlowRunnable);
		mHandler.postDelayed(mAutoFlowRunnable, mTimeSpan);
	}

	@Override
	protected void onAttachedToWindow() {
		super.onAttachedToWindow();
		// Reposts only if the timer was started, because detaching removed the pending run.
		if (mAutoFlow) {
			mHandler.removeCallbacks(mAutoFlowRunnable);
			mHandler.postDelayed(mAutoFlowRunnable, mTimeSpan);
		}
	}

	@Override
	protected void onDetachedFromWindow() {
		// The timer flag stays set, so the banner resumes when attached again.
		mHandler.removeCallbacks(mAutoFlowRunnable);
		super.onDetachedFromWindow();
	}

	/* ---------------- children ---------------- */

	/**
	 * Loads the views for [current - side buffer, current + side buffer]. Views of positions still
	 * in range are kept and the others are offered back to the adapter as convert views; with
	 * rebuild true (a new adapter) every view is built afresh.
	 */
	private void rebuffer(boolean rebuild) {
		int count = getViewsCount();
		// Example: current 4, side buffer 2 and 5 views give first 2 and last 4; an empty adapter
		// gives last -1, so the loop below adds nothing.
		int first = Math.max(0, mCurrentAdapterIndex - mSideBuffer);
		int last = Math.min(count - 1, mCurrentAdapterIndex + mSideBuffer);
		// The old children are copied before mLoaded is cleared, because old indexes are resolved
		// against oldFirst while the new window is built.
		List<View> old = new ArrayList<View>(mLoaded);
		int oldFirst = mFirstPosition;
		mLoaded.clear();
		removeAllViewsInLayout();
		List<View> spare = new ArrayList<View>();
		// Old views whose positions fall outside the new window become convert views; none are
		// collected when rebuilding, so a new adapter never receives another adapter's views.
		for (int i = 0; !rebuild && i < old.size(); i++) {
			int pos = oldFirst + i;
			if (pos < first || pos > last) {
				spare.add(old.get(i));
			}
		}
		for (int pos = first; pos <= last; pos++) {
			View view = null;
			int oldIndex = pos - oldFirst;
			// A position that is already loaded keeps its view, and getView is not called for it
			// again.
			if (!rebuild && oldIndex >= 0 && oldIndex < old.size()) {
				view = old.get(oldIndex);
			} else {
				// Otherwise the adapter builds the view, reusing a spare one when any is left.
				View convert = spare.isEmpty() ? null : spare.remove(spare.size() - 1);
				view = mAdapter.getView(pos, convert, this);
			}
			mLoaded.add(view);
			ViewGroup.LayoutParams params = view.getLayoutParams();
			// Views without layout params get match-parent params so addViewInLayout has params to
			// store.
			if (params == null) {
				params = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
						ViewGroup.LayoutParams.MATCH_PARENT);
			}
			// preventRequestLayout true skips one layout request per child; the single
			// requestLayout below covers them all.
			addViewInLayout(view, -1, params, true);
		}
		mFirstPosition = first;
		// Index of the current view in the new window; e.g. current 4 with first 2 gives child 2.
		mCurrentScreen = Math.max(0, mCurrentAdapterIndex - first);
		requestLayout();
		invalidate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = MeasureSpec.getSize(widthMeasureSpec);
		int heightMode = MeasureSpec.getMode(heightMeasureSpec);
		// Children are forced to this view's full width, while the height spec passes through; the
		// view takes the tallest child's height unless its own height is exact.
		int childWidthSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		int maxHeight = 0;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			child.measure(childWidthSpec, heightMeasureSpec);
			maxHeight = Math.max(maxHeight, child.getMeasuredHeight());
		}
		int height = heightMode == MeasureSpec.EXACTLY
				? MeasureSpec.getSize(heightMeasureSpec) : maxHeight;
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onLayout(boolean changed, int l, int t, int r, int b) {
		int width = r - l;
		int height = b - t;
		for (int i = 0; i < getChildCount(); i++) {
			View child = getChildAt(i);
			// Child i sits i widths from the left, so a scrollX of mCurrentScreen * width shows
			// the current view.
			child.layout(i * width, 0, (i + 1) * width, height);
		}
		// While settled, keep the current view in place (after a rebuffer or a size change).
		if (mScroller.isFinished() && mTouchState == TOUCH_REST) {
			scrollTo(mCurrentScreen * width, 0);
		}
	}

	/* ---------------- scrolling ---------------- */

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		// Returning true takes the gesture from the children: once a horizontal move passes the
		// touch slop, or at once when the down lands on a running snap.
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			mLastMotionX = ev.getX();
			if (!mScroller.isFinished()) {
				// The user catches a running snap; the release decides the target again.
				mScroller.abortAnimation();
				mNextScreen = -1;
				mTouchState = TOUCH_SCROLLING;
			} else {
				mTouchState = TOUCH_REST;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			if (Math.abs(ev.getX() - mLastMotionX) > mTouchSlop) {
				mTouchState = TOUCH_SCROLLING;
			}
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			mTouchState = TOUCH_REST;
			break;
		}
		return mTouchState == TOUCH_SCROLLING;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		// With no children there is nothing to drag, so the gesture is declined.
		if (getChildCount() == 0) {
			return false;
		}
		if (mVelocityTracker == null) {
			mVelocityTracker = VelocityTracker.obtain();
		}
		mVelocityTracker.addMovement(ev);
		float x = ev.getX();
		switch (ev.getAction() & MotionEvent.ACTION_MASK) {
		case MotionEvent.ACTION_DOWN:
			if (!mScroller.isFinished()) {
				mScroller.abortAnimation();
				mNextScreen = -1;
			}
			mLastMotionX = x;
			mTouchState = TOUCH_SCROLLING;
			break;
		case MotionEvent.ACTION_MOVE:
			// Reversed delta: moving the finger right, so x grows, lowers scrollX and reveals the
			// view on the left.
			int deltaX = (int) (mLastMotionX - x);
			mLastMotionX = x;
			int maxScroll = (getChildCount() - 1) * getWidth();
			// Clamped to the loaded children, e.g. 3 children at width 360 allow scrollX from 0 to
			// 720.
			int target = Math.max(0, Math.min(getScrollX() + deltaX, maxScroll));
			scrollTo(target, 0);
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Pixels per second, to match SNAP_VELOCITY; a positive value is a fling to the right,
			// which goes back one view.
			mVelocityTracker.computeCurrentVelocity(1000);
			int velocityX = (int) mVelocityTracker.getXVelocity();
			mTouchState = TOUCH_REST;
			// A fast fling moves exactly one view from mCurrentScreen, even if the drag already
			// crossed further.
			if (velocityX > SNAP_VELOCITY && mCurrentScreen > 0) {
				snapToScreen(mCurrentScreen - 1);
			} else if (velocityX < -SNAP_VELOCITY && mCurrentScreen < getChildCount() - 1) {
				snapToScreen(mCurrentScreen + 1);
			} else {
				snapToDestination();
			}
			// The tracker is recycled and cleared here; the next gesture obtains a new one.
			mVelocityTracker.recycle();
			mVelocityTracker = null;
			if (mAutoFlow) {
				// Counts the interval again from the end of the swipe.
				startAutoFlowTimer();
			}
			break;
		}
		return true;
	}

	private void snapToDestination() {
		int width = getWidth();
		if (width > 0) {
			// Adding half a width lets the view covering the centre win, e.g. width 360 and
			// scrollX 500 give (500 + 180) / 360 = 1.
			snapToScreen((getScrollX() + width / 2) / width);
		}
	}

	private void snapToScreen(int screen) {
		// With no children the clamp gives target 0.
		screen = Math.max(0, Math.min(screen, getChildCount() - 1));
		mNextScreen = screen;
		int delta = screen * getWidth() - getScrollX();
		// 2 ms per pixel, so a full 360 px page takes 720 ms; the Scroller advances through
		// computeScroll as the view redraws.
		mScroller.startScroll(getScrollX(), 0, delta, 0, Math.abs(delta) * 2);
		invalidate();
	}

	@Override
	public void computeScroll() {
		// While the Scroller runs, each frame moves scrollX and requests another frame.
		if (mScroller.computeScrollOffset()) {
			scrollTo(mScroller.getCurrX(), mScroller.getCurrY());
			postInvalidate();
		} else if (mNextScreen != -1) {
			int screen = mNextScreen;
			mNextScreen = -1;
			if (screen != mCurrentScreen) {
				// Example: a window starting at position 2 and target child 3 give position 5;
				// rebuffer then requests a layout, and onLayout resets the scroll to the new
				// current child.
				mCurrentAdapterIndex = mFirstPosition + screen;
				rebuffer(false);
				notifySwitched();
			}
		}
	}

	@Override
	protected void onScrollChanged(int h, int v, int oldh, int oldv) {
		super.onScrollChanged(h, v, oldh, oldv);
		if (mIndicator != null) {
			// Offsets are reported as if every adapter position were laid out, so the indicator
			// sees position * width when settled.
			int offset = mFirstPosition * getWidth();
			// Example: first loaded position 3, width 360 and scrollX 360 report 1440, which is
			// position 4.
			mIndicator.onScrolled(h + offset, v, oldh + offset, oldv);
		}
	}

	private void notifySwitched() {
		if (mIndicator != null) {
			// Runs after every change of mCurrentAdapterIndex so the indicator rests on the whole
			// position even when no scroll event arrives.
			mIndicator.onSwitched(getSelectedView(), mCurrentAdapterIndex);
		}
	}
}
