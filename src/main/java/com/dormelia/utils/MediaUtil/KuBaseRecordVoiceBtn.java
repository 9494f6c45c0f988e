/*
 * Base voice recording button wrapped around KuVoiceRecorder. It has no touch handling of its own:
 * a subclass calls startRecord, stopRecord, cancelRecord and sendVoice from its touch events. A
 * 200 ms Handler tick counts up to 60 s and then auto sends. A dim-screen wake lock is held while
 * recording, and the finished file path and length go to the listener.
 */
package com.dormelia.utils.MediaUtil;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.widget.TextView;

import com.zalnetec.widget.Toaster;

/**
 * 录音基本按钮（可成按住录音，手指向上滑动取消）
 * 
 * 该按钮必须和voice recorder一起使用
 * 
 */
public class KuBaseRecordVoiceBtn extends TextView {
	protected Context mContext;
	/**
	 * Optional. Every call on it is null-checked.
	 */
	protected OnBaseRecordListener mListener;

	/**
	 * Set by autoSend, so the subclass's up handler skips its own stop and send. Cleared by
	 * startRecord.
	 */
	protected boolean isAutoSent = false;

	/**
	 * Cancel line in px relative to the view's top. A negative value means above the button.
	 */
	protected int mCancelPoint = -200;

	/**
	 * Cleared here by stopRecord and cancelRecord, and set by subclasses on move.
	 */
	protected boolean isUpCancelPoint = false;
	
	/**
	 * Not read or written in this class. Subclasses use it to mark an already ended recording.
	 */
	protected boolean isCanceled;

	public KuBaseRecordVoiceBtn(Context context) {
		super(context);
		init(context);
	}

	public KuBaseRecordVoiceBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public KuBaseRecordVoiceBtn(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Set in startRecord and compared in stopRecord against the 1100 ms minimum.
	 */
	protected long mStartTime;
	protected long mLastUpTime;
	/**
	 * Acquired in startRecord and released in stopRecord and cancelRecord, each time only if held.
	 */
	protected PowerManager.WakeLock mWakeLock;

	private KuVoiceRecorder mRecorder;

	private void init(Context context) {
		mContext = context;
		mRecorder = new KuVoiceRecorder();
		// SCREEN_DIM_WAKE_LOCK keeps the screen on, dimmed, while a clip is being recorded.
		mWakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(
				PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
	}

	private float mRecordedTime;

	/**
	 * Resets the clock and tick chain, then starts the recorder. On an exception it releases the
	 * wake lock, discards any partial file and shows the failure tip.
	 */
	protected void startRecord() {
		isAutoSent = false;
		mRecordedTime = 0;
		mStartTime = System.currentTimeMillis();
		mHandler.removeMessages(0);
		mHandler.sendEmptyMessageDelayed(0, 200);
		try {
			mWakeLock.acquire();
			mRecorder.startRecording(mContext);
		} catch (Exception e) {
			e.printStackTrace();
			if (mWakeLock.isHeld()) {
				mWakeLock.release();
			}
			if (mRecorder != null) {
				mRecorder.discardRecording();
			}
			Toaster.show(mContext, KuVoiceRecorder.FAIL_TIPS);
		}
	}

	/**
	 * Discards the clip without notifying the listener, unlike the video button's cancelRecord.
	 * Recorder exceptions are swallowed.
	 */
	public void cancelRecord() {
		mHandler.removeMessages(0);
		isUpCancelPoint = false;
		if (mWakeLock.isHeld()) {
			mWakeLock.release();
		}
		try {
			if (mRecorder.isRecording()) {
				mRecorder.discardRecording();
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Adds 0.2 s per 200 ms tick and reports it to the listener. At 60 s, about 300 ticks, it auto
	 * sends instead of re-posting.
	 */
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			// 录音时间大于60s时自动发送
			if (mRecordedTime >= 60) {
				autoSend();
			} else {
				mRecordedTime += 0.2F;
				// 继续录制
				mHandler.removeMessages(0);
				mHandler.sendEmptyMessageDelayed(0, 200);
				if (mListener != null) {
					mListener.onRecording(mRecordedTime);
				}
			}
		}
	};

	/**
	 * A stop under 1100 ms still stops the recorder but returns 0. For example, release at 900 ms
	 * gives 0, so sendVoice shows the too-short tip.
	 */
	protected int stopRecord() {
		int recordedLength = 0;
		mHandler.removeMessages(0);
		isUpCancelPoint = false;
		if (mWakeLock.isHeld()) {
			mWakeLock.release();
		}
		if (System.currentTimeMillis() - mStartTime < 1100) {
			mRecorder.stopRecoding();
		} else {
			recordedLength = mRecorder.stopRecoding();
		}
		return recordedLength;
	}

	/**
	 * Flags the auto send before stopping, caps the length at 60 (for example 61 becomes 60), and
	 * tells the listener the press is over before handing off the clip.
	 */
	protected void autoSend() {
		isAutoSent = true;
		Toaster.show(mContext, KuVoiceRecorder.REACH60_TIPS);
		int tmpLength = stopRecord();
		int sendLenght = tmpLength <= 60 ? tmpLength : 60;
		if (mListener != null) {
			mListener.onUnPressed();
		}
		sendVoice(sendLenght);
	}

	/**
	 * Zero or negative lengths show the too-short tip. A positive length equal to RECORD_INVALID
	 * shows the permission tip. Any other positive length sends the file path and length to the
	 * listener.
	 */
	protected void sendVoice(int recordedLength) {
		if (recordedLength > 0) {
			if (recordedLength == KuVoiceRecorder.RECORD_INVALID) {
				Toaster.show(mContext, KuVoiceRecorder.PERMISSION_TIPS);
			} else {
				if (mListener != null) {
					mListener.onRecordComplete(mRecorder.getVoiceFilePath(), recordedLength);
				}
			}
		} else {
			Toaster.show(mContext, KuVoiceRecorder.SHORT_TIPS);
		}
	}

	/**
	 * Lets subclasses check recorder state, returning false when no recorder exists.
	 */
	protected boolean isRecording() {
		if (mRecorder != null) {
			return mRecorder.isRecording();
		}
		return false;
	}

	/**
	 * Replaces any earlier listener. Passing null silences all callbacks.
	 */
	public void setBaseRecordListener(OnBaseRecordListener listener) {
		mListener = listener;
	}

	// ====================================================================================
	// listener
	// ====================================================================================

	public interface OnBaseRecordListener {
		/**
		 * 录制时
		 * 
		 * @return 主界面已停止播放或有音频文件播放，application已全局停止播放
		 */
		public boolean onPressed();

		/**
		 * 取消录制
		 */
		public void onUnPressed();

		/**
		 * 录制完毕
		 * 
		 * @param path
		 * @param length
		 */
		public void onRecordComplete(String path, int length);

		/**
		 * 正在录制中
		 * 
		 * @param time
		 */
		public void onRecording(float time);

		void onUpCancelPoint();

		void onDownCancelPoint();
	}
}
