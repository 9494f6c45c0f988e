/*
 * Dot indicator driven by a ViewFlow: the flow reports horizontal scroll offsets and switches, and
 * this view turns them into a dot position and redraws. The dot count is read from the flow's
 * adapter on each measure and draw.
 */
package com.dormelia.module.shopmgr.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/**
 * Row of dots under a ViewFlow, one per adapter position, centred; the filled dot follows the
 * flow's scrolling and rests on the shown position.
 */
public class CircleFlowIndicator extends CircleDots implements FlowIndicator {
	private ViewFlow mViewFlow;
	// Shown position, fractional while scrolling (1.5 = half way from 1 to 2).
	private float mPosition;

	public CircleFlowIndicator(Context context) {
		this(context, null);
	}

	public CircleFlowIndicator(Context context, AttributeSet attrs) {
		super(context, attrs, Color.parseColor("#80ffffff"), Color.WHITE, 2);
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
			// Offset divided by page width, e.g. h 540 with width 360 gives 1.5; a zero width,
			// before layout, is skipped so nothing is divided by zero.
			mPosition = h / (float) width;
			invalidate();
		}
	}

	@Override
	public void onSwitched(View view, int position) {
		mPosition = position;
		invalidate();
	}

	@Override
	int getCount() {
		return mViewFlow == null ? 0 : mViewFlow.getViewsCount();
	}

	@Override
	float getActivePosition() {
		return mPosition;
	}
}
