package com.dormelia.module.shopmgr.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots under a ViewFlow, one per adapter position, centred; the filled dot follows the
 * flow's scrolling and rests on the shown position.
 */
public class CircleFlowIndicator extends View implements FlowIndicator {
	private final Paint mPaintInactive = new Paint(Paint.ANTI_ALIAS_FLAG);
	private final Paint mPaintActive = new Paint(Paint.ANTI_ALIAS_FLAG);
	private float mRadius;
	private ViewFlow mViewFlow;
	// Shown position, fractional while scrolling (1.5 = half way from 1 to 2).
	private float mPosition;

	public CircleFlowIndicator(Context context) {
		super(context);
		init();
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	private void init() {
		mRadius = 4 * getResources().getDisplayMetrics().density;
		mPaintInactive.setStyle(Paint.Style.FILL);
		mPaintInactive.setColor(Color.parseColor("#80ffffff"));
		mPaintActive.setStyle(Paint.Style.FILL);
		mPaintActive.setColor(Color.WHITE);
	}

	@Override
	public void setViewFlow(ViewFlow view) {
		mViewFlow = view;
		requestLayout();
		invalidate();
	}

	@Override
	public void onScrolled(int h, int v, int oldh, int oldv) {
		int width = mViewFlow == null ? 0 : mViewFlow.getWidth();
		if (width > 0) {
			mPosition = h / (float) width;
			invalidate();
		}
	}

	@Override
	public void onSwitched(View view, int position) {
		mPosition = position;
		invalidate();
	}

	private int getCount() {
		return mViewFlow == null ? 0 : mViewFlow.getViewsCount();
	}

	/** Width of the dots: a gap of one radius between dots. */
	private int dotsWidth() {
		int count = getCount();
		return count == 0 ? 0 : (int) (count * 2 * mRadius + (count - 1) * mRadius);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		int width = resolveSize(getPaddingLeft() + getPaddingRight() + dotsWidth() + 1, widthMeasureSpec);
		int height = resolveSize(getPaddingTop() + getPaddingBottom() + (int) (2 * mRadius) + 1,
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
		float active = Math.max(0, Math.min(mPosition, count - 1));
		canvas.drawCircle(left + active * step, cy, mRadius, mPaintActive);
	}
}
