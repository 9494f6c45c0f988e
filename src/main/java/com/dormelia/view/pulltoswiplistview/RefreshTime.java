/*
 * Keeps the last refresh time as one string in shared preferences and shows it on a
 * PullToRefreshSwipeMenuListView. setCurrentTime formats the current time as month-day
 * hour:minute, saves it, reads it back and passes it to the list. setLastTime only reads the
 * stored value.
 */
package com.dormelia.view.pulltoswiplistview;

import android.content.Context;
import android.content.SharedPreferences;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class RefreshTime
{
	static final String PRE_NAME = "refresh_time";
	static final String SET_FRESHTIME = "set_refresh_time";

	public static String getRefreshTime(Context context)
	{
		SharedPreferences sp = context.getSharedPreferences(PRE_NAME, Context.MODE_APPEND);
		// Returns an empty string before any time has been saved.
		String str = sp.getString(SET_FRESHTIME, "");
		return str;
	}

	public static void setRefreshTime(Context context, String timeStr)
	{
		SharedPreferences sp = context.getSharedPreferences(PRE_NAME, Context.MODE_APPEND);
		SharedPreferences.Editor editor = sp.edit();
		editor.putString(SET_FRESHTIME, timeStr);
		// commit writes synchronously, so the read right after it in setCurrentTime sees the new
		// value.
		editor.commit();
	}
	
	public static void setLastTime(PullToRefreshSwipeMenuListView mListView, Context context)
	{
		String str = RefreshTime.getRefreshTime(context);
		mListView.setRefreshTime(str);
	}
	
	public static void setCurrentTime(PullToRefreshSwipeMenuListView mListView, Context context)
	{
		SimpleDateFormat format = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
		setRefreshTime(context, format.format(new Date()));
		String str = RefreshTime.getRefreshTime(context);
		mListView.setRefreshTime(str);
	}
}
