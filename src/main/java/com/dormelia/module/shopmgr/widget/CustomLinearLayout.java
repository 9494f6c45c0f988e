/*
 * LinearLayout that forwards each size change to one optional listener with the new and old width
 * and height, so the listener can compare heights to tell whether the window grew or shrank.
 */
package com.dormelia.module.shopmgr.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * Root layout of the appraisal-reply screens. Reports every size change (the soft keyboard
 * opening or closing resizes the window) to a KeyboardChangeListener.
 */
public class CustomLinearLayout extends LinearLayout {

	public interface KeyboardChangeListener {
		void onKeyboardChange(int w, int h, int oldw, int oldh);
	}

	private KeyboardChangeListener mListener;

	public CustomLinearLayout(Context context) {
		super(context);
	}

	public CustomLinearLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	/**
	 * Only one listener is kept; a later call replaces it, and null stops the reports.
	 */
	public void setOnKeyboardChangeListener(KeyboardChangeListener listener) {
		mListener = listener;
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		// Also fires on the first layout, with oldw and oldh 0.
		if (mListener != null) {
			mListener.onKeyboardChange(w, h, oldw, oldh);
		}
	}
}
