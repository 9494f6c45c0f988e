/*
 * Callback interface through which callers fill a SwipeMenu in create.
 */
package com.dormelia.view.pulltoswiplistview;

public interface SwipeMenuCreator
{
	void create(SwipeMenu menu);
}
