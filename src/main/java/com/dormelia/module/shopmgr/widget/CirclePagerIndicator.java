package com.dormelia.module.shopmgr.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots for a ViewPager, one per page, centred. The owner forwards page selections with
 * onSwitched(position).
 */
public class CirclePagerIndicator extends View {
	private final Paint mPaintInactive = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintActive = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float mRadius;
	private ViewPager mPager;
	private int mCurrent;

	public CirclePagerIndicator(Context context) {
		super(context);
		init();
	}

	public CirclePagerIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mRadius = 4 * getResources().getDisplayMetrics().density;
		mPaintInactive.setStyle(Paint.Style.FILL);
		mPaintInactive.setColor(Color.parseColor("#cccccc"));
		mPaintActive.setStyle(Paint.Style.FILL);
		mPaintActive.setColor(Color.parseColor("#ff4616"));
	}

	/** Ties the dots to the pager; its adapter must already be set. */
	public void setViewFlow(ViewPager pager) {
		mPager = pager;
		mCurrent = pager.getCurrentItem();
		requestLayout();
		invalidate();
	}

	public void onSwitched(int position) {
		mCurrent = position;
		invalidate();
	}

	private int getCount() {
		return mPager == null || mPager.getAdapter() == null ? 0 : mPager.getAdapter().getCount();
	}

	/** Width of the dots: a gap of one radius between dots. */
	private int dotsWidth() {
		int count = getCount();
		return count == 0 ? 0 : (int) (count * 2 * mRadius + (count - 1) * mRadius);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = resolveSize(getPaddingLeft() + getPaddingRight() + dotsWidth() + 1, widthMeasureSpec);
		int height = resolveSize(getPaddingTop() + getPaddingBottom() + (int) (4 * mRadius) + 1,
				heightMeasureSpec);
		setMeasuredDimension(width, height);
	}

	@Override
	protected void onDraw(Canvas canvas) {
		super.onDraw(canvas);
		int count = getCount();
		if (count == 0) {
			return;
		}
		float step = 3 * mRadius;
		float left = getPaddingLeft()
				+ (getWidth() - getPaddingLeft() - getPaddingRight() - dotsWidth()) / 2f + mRadius;
		float cy = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
		for (int i = 0; i < count; i++) {
			canvas.drawCircle(left + i * step, cy, mRadius, i == mCurrent ? mPaintActive : mPaintInactive);
		}
	}
}
