/*
 * Hold-to-talk voice button: a press starts recording, dragging above mCancelPoint arms a cancel,
 * and lifting the finger either cancels the recording or stops it and sends it. It uses state and
 * actions from KuBaseRecordVoiceBtn, including mListener, mLastUpTime, the isCanceled,
 * isUpCancelPoint and isAutoSent flags, and startRecord, stopRecord, cancelRecord and sendVoice.
 * onAutoSend finishes a recording from outside the gesture and sets isCanceled, so the next
 * ACTION_UP only ends the gesture.
 */
package com.dormelia.utils.MediaUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

/**
 * 问题单 语音Btn
 */
public class QesRecordBtn extends KuBaseRecordVoiceBtn {

	public QesRecordBtn(Context context) {
		super(context);
	}

	public QesRecordBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public QesRecordBtn(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {

		boolean flag = false;

		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Log.i("devlog", "QesRecordBtn -- down");

			// A press within 800 ms of the last release is ignored. Returning false on ACTION_DOWN
			// also drops the rest of that gesture.
			if (System.currentTimeMillis() - mLastUpTime < 800) // 防止快速点击
				break;

			// The listener can veto the press by returning false from onPressed.
			if (mListener == null || mListener.onPressed()) {
				isCanceled = false;
				startRecord();
				flag = true;
			}
			break;
		case MotionEvent.ACTION_MOVE:
			// getY is relative to this view, so a finger dragged above mCancelPoint arms the
			// cancel. The listener is told only when the state flips.
			if (event.getY() < mCancelPoint) {
				if (!isUpCancelPoint) {
					isUpCancelPoint = true;
					if (mListener != null)
						mListener.onUpCancelPoint();
				}
			} else {
				if (isUpCancelPoint) {
					isUpCancelPoint = false;
					if (mListener != null)
						mListener.onDownCancelPoint();
				}
			}
			flag = true;
			break;
		case MotionEvent.ACTION_UP:
			Log.i("devlog", "ChatRecordBtn -- up");
			mLastUpTime = System.currentTimeMillis();

			if (mListener != null)
				mListener.onUnPressed();
			// The gesture was already finished by the default branch or by onAutoSend, so nothing
			// is stopped or sent again.
			if (isCanceled) {
				isCanceled = false;
				flag = true;
				break;
			}

			if (!isAutoSent) {
				if (isUpCancelPoint) {
					cancelRecord();
				} else {
					sendVoice(stopRecord());
				}
			}
			flag = true;
			break;
		// Handles ACTION_CANCEL and any other action the same way as a release, then sets
		// isCanceled so a later ACTION_UP does nothing.
		default:
			Log.i("devlog", "ChatRecordBtn -- cancel");
			if (mListener != null)
				mListener.onUnPressed();
			if (isCanceled) {
				flag = true;
				break;
			}

			if (!isAutoSent) {
				if (isUpCancelPoint) {
					cancelRecord();
				} else {
					sendVoice(stopRecord());
				}
			}
			isCanceled = true;
			flag = true;
			break;
		}

		return flag;
	}

	/**
	 * Has an effect only while recording. Setting isCanceled makes the ACTION_UP that follows skip
	 * stopping and sending.
	 */
	public void onAutoSend() {

		if (isRecording()) {
			if (mListener != null)
				mListener.onUnPressed();

			if (!isAutoSent) {
				if (isUpCancelPoint) {
					cancelRecord();
				} else {
					sendVoice(stopRecord());
				}
			}
			isCanceled = true;
		}
	}
}
