/*
 * Base view that measures and draws a horizontal row of circles, while subclasses say how many
 * there are and which position is active. The radius is fixed at 4 dp and each dot spans two radii
 * with a one-radius gap, so centres sit three radii apart. onMeasure asks for the row's width plus
 * padding and a height given in radii. onDraw centres the row inside the padding, draws every dot
 * in the inactive paint, then draws one active dot on top at the clamped active position.
 */
package com.dormelia.module.shopmgr.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * A centred row of dots, one per page, a radius apart; the active one is drawn filled in its own
 * colour over its place.
 */
abstract class CircleDots extends View {
	private final Paint mPaintInactive = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintActive = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final float mRadius;
	private final float mHeightInRadii;

	CircleDots(Context context, AttributeSet attrs, int inactiveColor, int activeColor, float heightInRadii) {
		super(context, attrs);
		mRadius = 4 * getResources().getDisplayMetrics().density;
		mHeightInRadii = heightInRadii;
		mPaintInactive.setStyle(Paint.Style.FILL);
		mPaintInactive.setColor(inactiveColor);
		mPaintActive.setStyle(Paint.Style.FILL);
		mPaintActive.setColor(activeColor);
	}

	abstract int getCount();

	/** The active dot's position; between two dots while scrolling. */
	abstract float getActivePosition();

	/** Width of the dots: a gap of one radius between dots. */
	private int dotsWidth() {
		int count = getCount();
		// Example with 3 dots and a radius of 8 px: 3 * 16 + 2 * 8 = 64 px; zero dots give 0
		// instead of a negative gap.
		return count == 0 ? 0 : (int) (count * 2 * mRadius + (count - 1) * mRadius);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = resolveSize(getPaddingLeft() + getPaddingRight() + dotsWidth() + 1, widthMeasureSpec);
		int height = resolveSize(getPaddingTop() + getPaddingBottom() + (int) (mHeightInRadii * mRadius) + 1,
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
			canvas.drawCircle(left + i * step, cy, mRadius, mPaintInactive);
		}
		// Clamped so a position past either end still lands on the first or last dot; a fractional
		// value draws the active dot between two places.
		float active = Math.max(0, Math.min(getActivePosition(), count - 1));
		canvas.drawCircle(left + active * step, cy, mRadius, mPaintActive);
	}
}
