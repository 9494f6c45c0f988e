/*
 * Holds the ordered items a SwipeMenuCreator adds. The list view reads them when it builds a row's
 * buttons and again whenever it sums the menu width.
 */
package com.dormelia.view.pulltoswiplistview;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

/**
 * The menu behind one row of a PullToRefreshSwipeMenuListView, filled by a SwipeMenuCreator.
 */
public class SwipeMenu {

    private final Context mContext;
    private final List<SwipeMenuItem> mItems = new ArrayList<SwipeMenuItem>();

    public SwipeMenu(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    public void addMenuItem(SwipeMenuItem item) {
        mItems.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        // Returns the list itself, not a copy. Its order gives the index reported on item clicks.
        return mItems;
    }
}
