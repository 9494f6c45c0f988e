/*
 * Sizes a nested ListView to its full content by measuring every row the adapter produces.
 */
package com.dormelia.adapter.shopping;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.ListView;

/**
 * Helper for a ListView nested inside another list's row.
 */
public class Utility {

	/**
	 * Sets the ListView's height to the sum of its rows' measured heights plus the dividers, so it
	 * shows every row without scrolling. Does nothing when the list has no adapter. The ListView
	 * must already have layout params (it comes from an inflated layout).
	 */
	public static void setListViewHeightBasedOnChildren(ListView listView) {
		ListAdapter adapter = listView.getAdapter();
		if (adapter == null) {
			return;
		}
		int totalHeight = 0;
		int count = adapter.getCount();
		for (int i = 0; i < count; i++) {
			// Passing null asks the adapter for a fresh row, which is measured and then dropped.
			View item = adapter.getView(i, null, listView);
			// UNSPECIFIED both ways lets each row report its natural height.
			item.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
					View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
			totalHeight += item.getMeasuredHeight();
		}
		ViewGroup.LayoutParams params = listView.getLayoutParams();
		// Dividers sit only between rows: 3 rows of 40 px with a 1 px divider give 120 + 1 * 2 =
		// 122; with no rows the height is 0.
		params.height = totalHeight + listView.getDividerHeight() * Math.max(count - 1, 0);
		listView.setLayoutParams(params);
	}
}
