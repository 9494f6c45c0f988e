/*
 * Touch events pass first through dispatchTouchEvent, which records the down point, finds the row
 * under it and may swallow the whole gesture to close an open menu. onInterceptTouchEvent and
 * onTouchEvent then choose between a sideways swipe of that row and a vertical pull of the header,
 * with startSwipeIfNeeded as the only gate into swiping. Refresh and load state live in
 * mHeaderHeight, mRefreshing and mLoading, and each is cleared only by a release or by the stop
 * methods. setAdapter wraps the caller's adapter in MenuAdapter, which recycles SwipeRow wrappers
 * and keeps mOpenRow consistent when rows are reused.
 */
package com.dormelia.view.pulltoswiplistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.WrapperListAdapter;

import com.dormelia.shop.R;

import java.util.List;

/**
 * A ListView with pull-down refresh (PullToRefreshListHeader as header view, so data rows start
 * at position 1 in item clicks), a load-more footer, and optional swipe menus behind the rows.
 * <p>
 * Refresh: pulling the header past REFRESH_HEIGHT_DP and letting go calls onRefresh() and keeps
 * the header open until stopRefresh()/onLoadComplete(). Load more: when enabled, the footer shows;
 * tapping it, or a scroll that stops with the footer in view, calls onLoadMore() once until
 * stopLoadMore()/onLoadComplete().
 * <p>
 * Swipe menus: with a SwipeMenuCreator set, every row gets a menu built by create(SwipeMenu).
 * Swiping a row left past half the menu width leaves the menu open; a touch anywhere else closes
 * it and does nothing more. Menu clicks close the menu and report (data position, menu, item
 * index).
 */
public class PullToRefreshSwipeMenuListView extends ListView implements AbsListView.OnScrollListener {

    /**
     * Called from touch, scroll and click handling. After a callback the listener must call
     * stopRefresh, stopLoadMore or onLoadComplete before the same callback can fire again.
     */
    public interface IXListViewListener {
        void onRefresh();

        void onLoadMore();
    }

    public interface OnMenuItemClickListener {
        /** position is the row's adapter (data) position; index the item's order in the menu. */
        void onMenuItemClick(int position, SwipeMenu menu, int index);
    }

    /**
     * onSwipeStart gets the data position of the row being swiped. onSwipeEnd gets the position of
     * the row whose menu is left open, or -1 when no menu is open any more (the swipe closed it,
     * or a tap or a menu click closed an open menu).
     */
    public interface OnSwipeListener {
        void onSwipeStart(int position);

        void onSwipeEnd(int position);
    }

    /** Header height that triggers a refresh on release, and that is kept while refreshing. */
    private static final int REFRESH_HEIGHT_DP = 60;
    /** Finger travel per pixel of header growth. */
    private static final float PULL_RESISTANCE = 1.8f;

    /**
     * Its visible height is driven only through setHeaderHeight.
     */
    private PullToRefreshListHeader mHeader;
    /** Visible header height as set here (the header itself only reports its laid-out height). */
    private int mHeaderHeight;
    /**
     * REFRESH_HEIGHT_DP in pixels, rounded to the nearest pixel. At density 2.0 it is 60 * 2 + 0.5
     * = 120.5, which becomes 120 px.
     */
    private int mRefreshHeight;
    /**
     * Its visibility follows mPullLoadEnable, and its text switches between the load-more and
     * loading strings.
     */
    private TextView mFooterText;
    private boolean mPullRefreshEnable = true;
    /**
     * False by default, so the footer stays hidden until setPullLoadEnable(true).
     */
    private boolean mPullLoadEnable;
    /**
     * Set by startRefresh and cleared only by stopRefresh. While true it blocks pulling, a new
     * refresh and load more.
     */
    private boolean mRefreshing;
    /**
     * Set by startLoadMore and cleared only by stopLoadMore, so only one load runs at a time.
     */
    private boolean mLoading;
    private IXListViewListener mListener;
    /**
     * The caller's scroll listener, fed by the forwarding in onScroll and onScrollStateChanged.
     */
    private OnScrollListener mScrollListener;

    private SwipeMenuCreator mMenuCreator;
    private OnMenuItemClickListener mMenuItemClickListener;
    private OnSwipeListener mSwipeListener;
    private int mTouchSlop;
    /**
     * mDownX and mDownY are the down point in view coordinates, used for swipe decisions. mLastY
     * is a raw screen Y, updated on every pull move to measure deltas.
     */
    private float mDownX;
    private float mDownY;
    private float mLastY;
    /** Row under the finger, and the row whose menu stays open. */
    private SwipeRow mTouchRow;
    private SwipeRow mOpenRow;
    private boolean mSwiping;
    /** The gesture moved vertically first, so it cannot become a swipe. */
    private boolean mNoSwipe;
    /** The gesture only closed an open menu. */
    private boolean mSwallowGesture;
    /**
     * The row's scroll offset when the swipe began, so a swipe on an already open row continues
     * from its open position. Example: open at 200 and the finger moves 80 px right gives 120.
     */
    private int mSwipeStartScroll;

    public PullToRefreshSwipeMenuListView(Context context) {
        super(context);
        init(context);
    }

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public PullToRefreshSwipeMenuListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context);
    }

    private void init(Context context) {
        mTouchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        mRefreshHeight = (int) (REFRESH_HEIGHT_DP * getResources().getDisplayMetrics().density + 0.5f);

        mHeader = new PullToRefreshListHeader(context);
        // Not selectable, so the header is never clickable, but it still takes adapter position 0.
        addHeaderView(mHeader, null, false);

        mFooterText = new TextView(context);
        mFooterText.setGravity(Gravity.CENTER);
        // With a 120 px refresh height this gives 30 px above and below the text.
        mFooterText.setPadding(0, mRefreshHeight / 4, 0, mRefreshHeight / 4);
        mFooterText.setText(R.string.dormelia_footer_load_more);
        mFooterText.setVisibility(GONE);
        mFooterText.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startLoadMore();
            }
        });
        // Wrapped so that a hidden footer takes no height.
        LinearLayout footer = new LinearLayout(context);
        footer.addView(mFooterText, new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT));
        // Not selectable; taps reach the footer only through mFooterText's own click listener.
        addFooterView(footer, null, false);

        // Goes to super because the overridden setOnScrollListener only stores the caller's
        // listener. The list must keep receiving its own scroll events for load more to work.
        super.setOnScrollListener(this);
    }

    // ---------------------------------------------------------------- refresh and load more

    public void setPullRefreshEnable(boolean enable) {
        mPullRefreshEnable = enable;
    }

    /**
     * Disabling also ends a running load silently, without a callback.
     */
    public void setPullLoadEnable(boolean enable) {
        mPullLoadEnable = enable;
        mFooterText.setVisibility(enable ? VISIBLE : GONE);
        if (!enable) {
            stopLoadMore();
        }
    }

    public void setXListViewListener(IXListViewListener listener) {
        mListener = listener;
    }

    /**
     * Collapses the header at once. Does nothing when no refresh is running.
     */
    public void stopRefresh() {
        if (mRefreshing) {
            mRefreshing = false;
            setHeaderHeight(0);
            mHeader.setState(PullToRefreshListHeader.STATE_NORMAL);
        }
    }

    /**
     * Puts back the load-more text. Does nothing when no load is running.
     */
    public void stopLoadMore() {
        if (mLoading) {
            mLoading = false;
            mFooterText.setText(R.string.dormelia_footer_load_more);
        }
    }

    /** Ends a refresh and a load more, whichever is running. */
    public void onLoadComplete() {
        stopRefresh();
        stopLoadMore();
    }

    /**
     * Accepted for the callers' sake; the header layout has no line for the last refresh time,
     * so it is not shown.
     */
    public void setRefreshTime(String time) {
    }

    private void setHeaderHeight(int height) {
        // Clamped at 0, so dragging upward further than the header is open cannot give a negative
        // height.
        mHeaderHeight = Math.max(0, height);
        mHeader.setVisiableHeight(mHeaderHeight);
    }

    /**
     * Snaps the header to exactly the refresh height, however far past it the user pulled. The
     * listener runs last, so it may call stopRefresh synchronously.
     */
    private void startRefresh() {
        mRefreshing = true;
        setHeaderHeight(mRefreshHeight);
        mHeader.setState(PullToRefreshListHeader.STATE_REFRESHING);
        if (mListener != null) {
            mListener.onRefresh();
        }
    }

    private void startLoadMore() {
        // Guards against a second load and against loading during a refresh. Without a listener
        // the footer still switches to loading and stays so until stopLoadMore.
        if (!mPullLoadEnable || mLoading || mRefreshing) {
            return;
        }
        mLoading = true;
        mFooterText.setText(R.string.dormelia_footer_loading);
        if (mListener != null) {
            mListener.onLoadMore();
        }
    }

    /** The caller's listener still gets every scroll event. */
    @Override
    public void setOnScrollListener(OnScrollListener listener) {
        mScrollListener = listener;
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // getCount includes the header and footer, so count - 1 is the footer. With 10 data rows
        // the count is 12 and the footer is at 11. This also fires when a short list shows
        // everything, and startLoadMore decides whether anything happens.
        if (scrollState == SCROLL_STATE_IDLE && getLastVisiblePosition() == getCount() - 1) {
            startLoadMore();
        }
        if (mScrollListener != null) {
            mScrollListener.onScrollStateChanged(view, scrollState);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        if (mScrollListener != null) {
            mScrollListener.onScroll(view, firstVisibleItem, visibleItemCount, totalItemCount);
        }
    }

    // ---------------------------------------------------------------- touch

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // Each new gesture resets the per-gesture flags and picks its row afresh.
        if (ev.getActionMasked() == MotionEvent.ACTION_DOWN) {
            mDownX = ev.getX();
            mDownY = ev.getY();
            mLastY = ev.getRawY();
            mSwiping = false;
            mNoSwipe = false;
            mSwallowGesture = false;
            // pointToPosition counts the header, and subtracting the first visible position gives
            // a child index. A down between rows gives -1 and an out-of-range index, where
            // getChildAt returns null. The header and footer are not SwipeRows either, so all
            // these cases leave mTouchRow null.
            View child = getChildAt(pointToPosition((int) mDownX, (int) mDownY) - getFirstVisiblePosition());
            mTouchRow = child instanceof SwipeRow ? (SwipeRow) child : null;
            // The open menu takes the right getScrollX() pixels of its row.
            if (mOpenRow != null && !(mTouchRow == mOpenRow && mDownX >= getWidth() - mOpenRow.getScrollX())) {
                closeOpenRow();
                // The closing down and all later events of this gesture are swallowed, so no
                // click, scroll or swipe follows from it.
                mSwallowGesture = true;
            }
        }
        // While mSwallowGesture holds, events return true without reaching ListView at all, until
        // the next down clears the flag.
        return mSwallowGesture || super.dispatchTouchEvent(ev);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        // Intercepting on the move that starts a swipe takes the gesture away from the row's
        // content, which then gets a cancel instead of a click.
        if (ev.getActionMasked() == MotionEvent.ACTION_MOVE && startSwipeIfNeeded(ev)) {
            return true;
        }
        return super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (mSwiping || startSwipeIfNeeded(ev)) {
                    // The new offset is the start offset minus the horizontal travel. Starting at
                    // 0 and moving 50 px left gives x - downX = -50, so the offset is 50; swipeTo
                    // clamps it to the menu width.
                    mTouchRow.swipeTo(mSwipeStartScroll - (int) (ev.getX() - mDownX));
                    return true;
                }
                float deltaY = ev.getRawY() - mLastY;
                mLastY = ev.getRawY();
                // Pulling works only at the top of the list and when no refresh is running. Once
                // the header is open, upward moves shrink it again.
                if (mPullRefreshEnable && !mRefreshing && getFirstVisiblePosition() == 0
                        && (mHeaderHeight > 0 || deltaY > 0)) {
                    // Example: the finger moves 36 px down, so the header grows 36 / 1.8 = 20 px.
                    // The cast truncates fractions.
                    setHeaderHeight(mHeaderHeight + (int) (deltaY / PULL_RESISTANCE));
                    mHeader.setState(mHeaderHeight > mRefreshHeight
                            ? PullToRefreshListHeader.STATE_READY : PullToRefreshListHeader.STATE_NORMAL);
                    // Keeps the list pinned at its top while the header height changes.
                    setSelection(0);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                // A swipe ends on up or cancel. Returning true keeps ListView from treating the
                // release as a click.
                if (mSwiping) {
                    endSwipe();
                    return true;
                }
                // Only an ACTION_UP past the threshold with pull enabled starts a refresh. At 120
                // px, a 130 px header refreshes and snaps to 120, while a 100 px header or any
                // cancel collapses to 0.
                if (mHeaderHeight > 0 && !mRefreshing) {
                    if (mPullRefreshEnable && mHeaderHeight > mRefreshHeight
                            && ev.getActionMasked() == MotionEvent.ACTION_UP) {
                        startRefresh();
                    } else {
                        setHeaderHeight(0);
                        mHeader.setState(PullToRefreshListHeader.STATE_NORMAL);
                    }
                }
                break;
            default:
                break;
        }
        // Pull moves and other events still reach ListView's own handling.
        return super.onTouchEvent(ev);
    }

    /** Starts a swipe when the finger has moved sideways more than up or down. */
    private boolean startSwipeIfNeeded(MotionEvent ev) {
        // No swipe when one is already running, when the gesture went vertical, when there is no
        // row or the menu width is 0, or while the header is pulled open.
        if (mSwiping || mNoSwipe || mTouchRow == null || mTouchRow.getMenuWidth() == 0 || mHeaderHeight > 0) {
            return false;
        }
        float dx = Math.abs(ev.getX() - mDownX);
        float dy = Math.abs(ev.getY() - mDownY);
        // Vertical movement wins ties and is final for the gesture. With a slop of 8, dx 10 and dy
        // 12 mark it as no-swipe.
        if (dy > mTouchSlop && dy >= dx) {
            mNoSwipe = true;
            return false;
        }
        // Otherwise the swipe waits until dx exceeds both the slop and dy. dx 20 and dy 5 start
        // it.
        if (dx <= mTouchSlop || dx <= dy) {
            return false;
        }
        mSwiping = true;
        mSwipeStartScroll = mTouchRow.getScrollX();
        if (getParent() != null) {
            // Keeps ancestors from taking over the rest of this gesture.
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        // Ends the list's own handling of this gesture, so no press, click or scroll follows.
        MotionEvent cancel = MotionEvent.obtain(ev);
        cancel.setAction(MotionEvent.ACTION_CANCEL);
        super.onTouchEvent(cancel);
        cancel.recycle();
        if (mSwipeListener != null) {
            // mPosition is the data position last bound in MenuAdapter.getView.
            mSwipeListener.onSwipeStart(mTouchRow.mPosition);
        }
        return true;
    }

    private void endSwipe() {
        mSwiping = false;
        // The row snaps to whichever end is nearer. With a 200 px menu, a release at 120 opens it
        // fully and a release at 90 closes it.
        boolean open = mTouchRow.getScrollX() > mTouchRow.getMenuWidth() / 2;
        mTouchRow.swipeTo(open ? mTouchRow.getMenuWidth() : 0);
        // Only one open row is tracked, and a swipe that closes leaves none.
        mOpenRow = open ? mTouchRow : null;
        if (mSwipeListener != null) {
            mSwipeListener.onSwipeEnd(open ? mTouchRow.mPosition : -1);
        }
    }

    /**
     * Shared by taps elsewhere, menu clicks and row recycling, so the listener hears
     * onSwipeEnd(-1) in every case.
     */
    private void closeOpenRow() {
        if (mOpenRow != null) {
            mOpenRow.swipeTo(0);
            mOpenRow = null;
            if (mSwipeListener != null) {
                mSwipeListener.onSwipeEnd(-1);
            }
        }
    }

    // ---------------------------------------------------------------- swipe menus

    public void setMenuCreator(SwipeMenuCreator creator) {
        // Read in every getView, so only rows built after this call get menus.
        mMenuCreator = creator;
    }

    public void setOnMenuItemClickListener(OnMenuItemClickListener listener) {
        mMenuItemClickListener = listener;
    }

    public void setOnSwipeListener(OnSwipeListener listener) {
        mSwipeListener = listener;
    }

    /** The adapter's rows are put in SwipeRows once a menu creator is set. */
    @Override
    public void setAdapter(ListAdapter adapter) {
        // The adapter is wrapped even without a creator; null passes through unwrapped to clear
        // the list.
        super.setAdapter(adapter == null ? null : new MenuAdapter(adapter));
    }

    /** A row: the adapter's view, with its menu laid out to its right and shown by scrolling. */
    private class SwipeRow extends ViewGroup {

        /**
         * The menu and its button views are built once, when the row is created, and are kept when
         * the row is recycled for other positions.
         */
        final SwipeMenu mMenu;
        final LinearLayout mMenuView;
        View mContent;
        /**
         * Rebound in every getView and read at click time, so a click always reports the row's
         * current data position.
         */
        int mPosition;

        SwipeRow(Context context, SwipeMenu menu) {
            super(context);
            mMenu = menu;
            mMenuView = new LinearLayout(context);
            List<SwipeMenuItem> items = menu.getMenuItems();
            for (int i = 0; i < items.size(); i++) {
                // Buttons are added in menu order, and each gets its item's pixel width and the
                // row's full height. The loop index is the index reported on click.
                mMenuView.addView(createItemView(items.get(i), i),
                        new LinearLayout.LayoutParams(items.get(i).getWidth(), LinearLayout.LayoutParams.MATCH_PARENT));
            }
            addView(mMenuView);
        }

        private View createItemView(SwipeMenuItem item, final int index) {
            LinearLayout view = new LinearLayout(getContext());
            view.setOrientation(LinearLayout.VERTICAL);
            view.setGravity(Gravity.CENTER);
            view.setBackground(item.getBackground());
            // The icon is shown only for a non-zero resource id and the title only when it is
            // non-empty. Size and color are applied only when non-zero, so 0 keeps the TextView
            // defaults; the icon sits above the title.
            if (item.getIcon() != 0) {
                ImageView icon = new ImageView(getContext());
                icon.setImageResource(item.getIcon());
                view.addView(icon);
            }
            if (!TextUtils.isEmpty(item.getTitle())) {
                TextView title = new TextView(getContext());
                title.setText(item.getTitle());
                title.setGravity(Gravity.CENTER);
                if (item.getTitleSize() > 0) {
                    title.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.getTitleSize());
                }
                if (item.getTitleColor() != 0) {
                    title.setTextColor(item.getTitleColor());
                }
                view.addView(title);
            }
            view.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The position is read before closing the menu, so the callback gets the row
                    // that was clicked.
                    int position = mPosition;
                    // Closing through closeOpenRow also clears mOpenRow and reports -1. A row that
                    // is not the tracked open row only scrolls back.
                    if (mOpenRow == SwipeRow.this) {
                        closeOpenRow();
                    } else {
                        swipeTo(0);
                    }
                    if (mMenuItemClickListener != null) {
                        mMenuItemClickListener.onMenuItemClick(position, mMenu, index);
                    }
                }
            });
            return view;
        }

        void setContent(View content) {
            // The content view is swapped only when the adapter returned a different view. Adding
            // it at index 0 keeps the content first, ahead of the menu.
            if (mContent != content) {
                if (mContent != null) {
                    removeView(mContent);
                }
                mContent = content;
                addView(content, 0);
            }
        }

        /**
         * Summed from the items on every call. Two items of 180 px give 360.
         */
        int getMenuWidth() {
            int width = 0;
            for (SwipeMenuItem item : mMenu.getMenuItems()) {
                width += item.getWidth();
            }
            return width;
        }

        void swipeTo(int x) {
            // Clamped to the range [0, menu width]. With a 360 px menu, 400 becomes 360 and -20
            // becomes 0.
            scrollTo(Math.max(0, Math.min(x, getMenuWidth())), 0);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The content is measured as ListView measures a row; the menu gets its height.
            ViewGroup.LayoutParams lp = mContent.getLayoutParams();
            // An exact height applies only when the content's params give a positive pixel height.
            // WRAP_CONTENT and MATCH_PARENT are measured unbounded, as a list row is.
            int heightSpec = lp != null && lp.height > 0
                    ? MeasureSpec.makeMeasureSpec(lp.height, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            mContent.measure(widthMeasureSpec, heightSpec);
            int width = mContent.getMeasuredWidth();
            int height = mContent.getMeasuredHeight();
            mMenuView.measure(MeasureSpec.makeMeasureSpec(getMenuWidth(), MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
            // The row takes the content's size, so the menu lies outside the row's bounds.
            setMeasuredDimension(width, height);
        }

        @Override
        protected void onLayout(boolean changed, int l, int t, int r, int b) {
            int width = getMeasuredWidth();
            int height = getMeasuredHeight();
            mContent.layout(0, 0, width, height);
            // The menu starts at the row's right edge, and scrolling the row by the menu width
            // brings it fully into view.
            mMenuView.layout(width, 0, width + mMenuView.getMeasuredWidth(), height);
        }
    }

    /** Passes everything to the caller's adapter, and wraps its rows when there is a menu creator. */
    private class MenuAdapter implements WrapperListAdapter {

        private final ListAdapter mAdapter;

        MenuAdapter(ListAdapter adapter) {
            mAdapter = adapter;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Without a creator, rows go back exactly as the caller's adapter made them.
            if (mMenuCreator == null) {
                return mAdapter.getView(position, convertView, parent);
            }
            SwipeRow row = convertView instanceof SwipeRow ? (SwipeRow) convertView : null;
            // The caller's adapter gets its own earlier content view for reuse, never the
            // SwipeRow.
            View content = mAdapter.getView(position, row != null ? row.mContent : convertView, parent);
            if (row == null) {
                // The creator runs once per new row, not on every bind; each row owns its own
                // SwipeMenu.
                SwipeMenu menu = new SwipeMenu(getContext());
                mMenuCreator.create(menu);
                row = new SwipeRow(getContext(), menu);
            } else if (row == mOpenRow) {
                // A recycled row that was open is closed, with onSwipeEnd(-1), since it is about
                // to show another position.
                closeOpenRow();
            }
            row.setContent(content);
            row.mPosition = position;
            // Every bound row starts closed.
            row.swipeTo(0);
            return row;
        }

        @Override
        public ListAdapter getWrappedAdapter() {
            return mAdapter;
        }

        @Override
        public int getCount() {
            return mAdapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            return mAdapter.getItem(position);
        }

        @Override
        public long getItemId(int position) {
            return mAdapter.getItemId(position);
        }

        @Override
        public boolean hasStableIds() {
            return mAdapter.hasStableIds();
        }

        /**
         * View types pass through, so ListView recycles a SwipeRow only for a position of the same
         * type as its content.
         */
        @Override
        public int getItemViewType(int position) {
            return mAdapter.getItemViewType(position);
        }

        @Override
        public int getViewTypeCount() {
            return mAdapter.getViewTypeCount();
        }

        @Override
        public boolean isEmpty() {
            return mAdapter.isEmpty();
        }

        @Override
        public boolean areAllItemsEnabled() {
            return mAdapter.areAllItemsEnabled();
        }

        @Override
        public boolean isEnabled(int position) {
            return mAdapter.isEnabled(position);
        }

        @Override
        public void registerDataSetObserver(DataSetObserver observer) {
            // Observers go straight to the caller's adapter, so its notifyDataSetChanged refreshes
            // this list.
            mAdapter.registerDataSetObserver(observer);
        }

        @Override
        public void unregisterDataSetObserver(DataSetObserver observer) {
            mAdapter.unregisterDataSetObserver(observer);
        }
    }
}
