/*
 * Turns the base voice recorder button into a press-and-hold chat button. Touch down starts
 * recording, dragging above the cancel line switches the hint to cancel, and lifting either sends
 * or discards the clip. isCanceled marks a recording that was already ended by an auto send or a
 * cancel event, so that the next up event returns without stopping the recorder a second time.
 */
package com.dormelia.utils.MediaUtil;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

/**
 * 聊天的语音按钮（点击，手指右上滑，自动发送）
 *
 */
public class ChatRecordBtn extends KuBaseRecordVoiceBtn {
	// 底部提示语
	private String mUnPressTips = "按住 说话";
	/**
	 * Hint shown while the finger is down inside the send zone.
	 */
	private String mPressTips = "松开 发送";
	/**
	 * Hint shown once the finger is dragged above mCancelPoint.
	 */
	private String mCancelTips = "松开手指 取消发送";

	public ChatRecordBtn(Context context) {
		super(context);
		init();
	}

	public ChatRecordBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
		init();
	}

	public ChatRecordBtn(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init();
	}

	/**
	 * Shared by all three constructors so the idle hint appears however the view is inflated.
	 */
	private void init() {
		setText(mUnPressTips);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		// getAction is compared without masking, so any value other than down, move or up falls to
		// the default branch.
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Log.i("wk", "ChatRecordBtn -- down");
			setText(mPressTips);
			// 800ms内只允许录制一条语音
			if (System.currentTimeMillis() - mLastUpTime < 800) {
				// Down is refused when less than 800 ms have passed since mLastUpTime. Returning
				// false from down means this view receives no more events of the gesture.
				return false;
			} else if (mListener != null && !mListener.onPressed()) {
				// The listener can veto recording. In that case the hint has already changed but
				// nothing is recorded.
				return false;
			} else {
				// Cleared only when recording really starts, so an earlier cancel does not swallow
				// this gesture's up event.
				isCanceled = false;
			}
			startRecord();
			break;
		case MotionEvent.ACTION_MOVE:
			// Y is in the view's own coordinates, so with mCancelPoint at -200 the finger must be
			// more than 200 px above the button's top. The hint changes only when that line is
			// crossed, not on every move.
			if (event.getY() < mCancelPoint) {
				if (!isUpCancelPoint) {
					isUpCancelPoint = true;
					setText(mCancelTips);
				}
			} else {
				if (isUpCancelPoint) {
					isUpCancelPoint = false;
					setText(mPressTips);
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			Log.i("wk", "ChatRecordBtn -- up");
			setText(mUnPressTips);
			if (mListener != null) {
				mListener.onUnPressed();
			}
			// A recording already ended by onAutoSend or the default branch is not stopped or sent
			// again. The flag is cleared here so the next gesture starts clean.
			if(isCanceled){
				isCanceled = false;
				return true;
			}
			// When the base autoSend has already stopped and sent the clip at 60 s, lifting only
			// resets the hint.
			if (!isAutoSent) {
				if (isUpCancelPoint) {
					cancelRecord();
				} else {
					int recordedLength = stopRecord();
					sendVoice(recordedLength);
				}
			}
			break;
		// Ends the recording just as up does: discard above the line, otherwise stop and send. It
		// then sets isCanceled so a following up does nothing.
		default:
			Log.i("wk", "ChatRecordBtn -- cancel");
			setText(mUnPressTips);
			if (mListener != null) {
				mListener.onUnPressed();
			}
			if(isCanceled){
				// Unlike up, this leaves isCanceled set.
				return true;
			}
			if (!isAutoSent) {
				if (isUpCancelPoint) {
					cancelRecord();
				} else {
					int recordedLength = stopRecord();
					sendVoice(recordedLength);
				}
			}
			isCanceled = true;
		}
		return true;
	}
	
	/**
	 * Lets outside code finish the recording without a touch, through the same discard-or-send
	 * choice. It acts only while the recorder reports it is recording, and sets isCanceled so the
	 * later up is ignored.
	 */
	public void onAutoSend(){
		if (isRecording()) {
			if (mListener != null) {
				mListener.onUnPressed();
			}
			if (!isAutoSent) {
				if (isUpCancelPoint) {
					cancelRecord();
				} else {
					int recordedLength = stopRecord();
					sendVoice(recordedLength);
				}
			}
			isCanceled = true;
		}
	}

}
