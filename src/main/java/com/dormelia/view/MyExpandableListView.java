/*
 * ExpandableListView subclass that adds only the XML-inflation constructor and no behavior of its
 * own.
 */
package com.dormelia.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ExpandableListView;

public class MyExpandableListView extends ExpandableListView {

	public MyExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	
}
