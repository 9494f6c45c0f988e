/*
 * Dot indicator for a ViewPager whose active dot moves only when the owner calls onSwitched; it
 * does not listen to the pager itself. The count comes from the pager's adapter on each measure
 * and draw, and is 0 while either is missing.
 */
package com.dormelia.module.shopmgr.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;

/**
 * Row of dots for a ViewPager, one per page, centred. The owner forwards page selections with
 * onSwitched(position).
 */
public class CirclePagerIndicator extends CircleDots {
	private ViewPager mPager;
	private int mCurrent;

	public CirclePagerIndicator(Context context) {
		this(context, null);
	}

	public CirclePagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs, Color.parseColor("#cccccc"), Color.parseColor("#ff4616"), 4);
	}

	/** Ties the dots to the pager; its adapter must already be set. */
	public void setViewFlow(ViewPager pager) {
		mPager = pager;
		// Starts on the pager's current page so the dot is right before any switch is reported.
		mCurrent = pager.getCurrentItem();
		requestLayout();
		invalidate();
	}

	public void onSwitched(int position) {
		mCurrent = position;
		invalidate();
	}

	@Override
	int getCount() {
		return mPager == null || mPager.getAdapter() == null ? 0 : mPager.getAdapter().getCount();
	}

	@Override
	float getActivePosition() {
		return mCurrent;
	}
}
