/*
 * Press-and-hold video recording button wrapped around KuVideoRecorder. Touch down starts
 * recording into the bound SurfaceHolder, and a 200 ms Handler tick counts the time and auto sends
 * at 8 s. Dragging above mCancelPoint arms the cancel, lifting then discards or stops and sends,
 * and ACTION_CANCEL discards. A screen wake lock is held from start to stop, and the listener
 * hears each press, release, cancel-line crossing, tick and finished file.
 */
package com.dormelia.utils.MediaUtil;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.os.PowerManager;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.widget.TextView;

import com.zalnetec.widget.Toaster;

/**
 * 录制视频基本按钮（可成按住录像，手指向上滑动取消）
 * 
 * 该按钮必须和video recorder中的startRecording(SurfaceHolder)配合使用
 * 
 */
public class KuBaseRecordVideoBtn extends TextView {
	protected Context mContext;
	/**
	 * Optional. Every call on it is null-checked.
	 */
	protected OnBaseRecordListener mListener;
	
	/**
	 * Set by autoSend, so the up that follows skips its own stop and send. Reset by startRecord
	 * and at the end of each gesture.
	 */
	protected boolean isAutoSent = false;

	/**
	 * Offset in px relative to the view's top edge. A negative value means above the button.
	 */
	protected int mCancelPoint = -200;

	/**
	 * True while the finger is above the cancel line. Decides discard versus send on up.
	 */
	protected boolean isUpCancelPoint = false;
	
	public KuBaseRecordVideoBtn(Context context) {
		super(context);
		init(context);
	}

	public KuBaseRecordVideoBtn(Context context, AttributeSet attrs) {
		super(context, attrs);
		init(context);
	}

	public KuBaseRecordVideoBtn(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		init(context);
	}

	/**
	 * Set in startRecord. stopRecord compares against it to reject clips shorter than 1500 ms.
	 */
	private long mStartTime;
	/**
	 * Stamped on up and cancel, and used for the 800 ms cooldown on the next down.
	 */
	private long mLastUpTime;
	/**
	 * SCREEN_DIM_WAKE_LOCK keeps the screen on, dimmed, during recording. It is acquired in
	 * startRecord and released in stopRecord and cancelRecord.
	 */
	protected PowerManager.WakeLock mWakeLock;

	private KuVideoRecorder mRecorder;
	
	/**
	 * Preview surface that recording draws to. The view ignores touches until it is set.
	 */
	private SurfaceHolder mSurfaceHolder;
	
	private void init(Context context) {
		mContext = context;
		mRecorder = new KuVideoRecorder();
		mWakeLock = ((PowerManager) context.getSystemService(Context.POWER_SERVICE)).newWakeLock(
				PowerManager.SCREEN_DIM_WAKE_LOCK, "demo");
	}
	
	/**
	 * Must be called before touches have any effect, because onTouchEvent returns false while this
	 * is null.
	 */
	public void bindSurfaceHolder(SurfaceHolder surfaceHolder){
		mSurfaceHolder = surfaceHolder;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if(mSurfaceHolder == null){
			return false;
		}
		switch (event.getAction()) {
		case MotionEvent.ACTION_DOWN:
			Log.i("wk", "KuRecordVideoBtn -- down");
			// 800ms内只允许录制一条视频
			if (System.currentTimeMillis() - mLastUpTime < 800) {
				// Cooldown example: up at t=10000 and down at t=10500 gives 500 < 800, so the
				// gesture is refused.
				return false;
			} else if (mListener != null && !mListener.onPressed()) {
				// The listener's onPressed can veto the start. startRecord then calls onPressed a
				// second time.
				return false;
			}
			startRecord(mSurfaceHolder);
			break;
		case MotionEvent.ACTION_MOVE:
			// The listener hears each crossing of the cancel line once, not every move.
			if (event.getY() < mCancelPoint) {
				if (!isUpCancelPoint) {
					isUpCancelPoint = true;
					if (mListener != null) {
						mListener.onUpCancelPoint();
					}
				}
			} else {
				if (isUpCancelPoint) {
					isUpCancelPoint = false;
					if (mListener != null) {
						mListener.onDownCancelPoint();
					}
				}
			}
			break;
		case MotionEvent.ACTION_UP:
			Log.i("wk", "KuRecordVideoBtn -- up");
			if (mListener != null) {
				mListener.onUnPressed();
			}
			// After an auto send at 8 s the recorder has already stopped, so lifting only resets
			// state.
			if(!isAutoSent){
				if (isUpCancelPoint) {
					cancelRecord();
				} else {
					int recordedLength = stopRecord();
					sendVideo(recordedLength);
				}
			}
			mLastUpTime = System.currentTimeMillis();
			isUpCancelPoint = false;
			isAutoSent = false;
			break;
		default:
			Log.i("wk", "KuRecordVideoBtn -- cancel");
			// Only a real ACTION_CANCEL discards and resets. Other unmatched actions just return
			// false.
			if (event.getAction() == MotionEvent.ACTION_CANCEL) {
				if (!isAutoSent) {
					cancelRecord();
				}
				mLastUpTime = System.currentTimeMillis();
				isUpCancelPoint = false;
				isAutoSent = false;
			}
			return false;
		}
		return true;
	}
	
	/**
	 * Opens the camera onto the surface. The result reports whether KuVideoRecorder succeeded.
	 */
	public boolean initCamera(SurfaceHolder surfaceHolder){
		return mRecorder.initCamera(surfaceHolder);
	}
	
	public void releaseCamera(){
		mRecorder.releaseCamera();
	}
	
	/**
	 * Elapsed seconds, advanced by 0.2 on each 200 ms tick.
	 */
	private float mRecordedTime;

	/**
	 * Schedules the first tick before the recorder starts. If starting throws, the wake lock is
	 * released, any partial recording is discarded and the failure tip is shown.
	 */
	protected void startRecord(SurfaceHolder surfaceHolder) {
		isAutoSent = false;
		mRecordedTime = 0;
		mStartTime = System.currentTimeMillis();
		// Drops any pending tick so two tick chains never run at once.
		mHandler.removeMessages(0);
		mHandler.sendEmptyMessageDelayed(0, 200);
		try {
			mWakeLock.acquire();
			if (mListener != null) {
				mListener.onPressed();
			}
			mRecorder.startRecording(surfaceHolder);
		} catch (Exception e) {
			e.printStackTrace();
			if (mWakeLock.isHeld()) {
				mWakeLock.release();
			}
			if (mRecorder != null) {
				mRecorder.discardRecording();
			}
			Toaster.show(mContext, KuVideoRecorder.FAIL_TIPS);
		}
	}
	
	/**
	 * Stops the ticks, notifies release, drops the wake lock and discards the file if recording.
	 * Recorder exceptions are swallowed so cancelling cannot crash the touch handler.
	 */
	public void cancelRecord(){
		mHandler.removeMessages(0);
		if(mListener != null){
			mListener.onUnPressed();
		}
		if (mWakeLock.isHeld()) {
			mWakeLock.release();
		}
		try {
			if(mRecorder.isRecording()){
				mRecorder.discardRecording();
			}
		} catch (Exception e) {}
	}

	/**
	 * Each tick re-posts itself 200 ms later and reports the time. Once the count reaches 8 s,
	 * about 40 ticks, it calls autoSend instead of re-posting.
	 */
	private Handler mHandler = new Handler() {
		public void handleMessage(Message msg) {
			// 录像时间大于8s时自动发送
			if (mRecordedTime >= 8) {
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
		};
	};


	/**
	 * A stop earlier than 1500 ms after start still stops the recorder but returns 0. For example,
	 * release at 1200 ms gives 0, so sendVideo shows the too-short tip.
	 */
	protected int stopRecord() {
		int recordedLength = 0;
		mHandler.removeMessages(0);
		if (mWakeLock.isHeld()) {
			mWakeLock.release();
		}
		if (System.currentTimeMillis() - mStartTime < 1500) {
			mRecorder.stopRecoding();
		} else {
			recordedLength = mRecorder.stopRecoding();
		}
		return recordedLength;
	}

	/**
	 * Marks the recording as auto-sent before stopping so the later up does nothing more. The
	 * length is capped at 8: 9 becomes 8, while 7 stays 7.
	 */
	protected void autoSend(){
		isAutoSent = true;
		Toaster.show(mContext, KuVideoRecorder.REACH8_TIPS);
		int tmpLength = stopRecord();
		int sendLenght = tmpLength<=8?tmpLength:8;
		sendVideo(sendLenght);
	}

	/**
	 * Zero or negative lengths show the too-short tip. A positive length equal to RECORD_INVALID
	 * shows the permission tip. Any other positive length hands the video and thumbnail paths to
	 * the listener.
	 */
	protected void sendVideo(int recordedLength) {
		if (recordedLength > 0) {
			if(recordedLength == KuVideoRecorder.RECORD_INVALID){
				Toaster.show(mContext, KuVideoRecorder.PERMISSION_TIPS);
			}else{
				if (mListener != null) {
					mListener.onRecordComplete(mRecorder.getVideoPath(), mRecorder.getImgPath());
				}
			}
		} else {
			Toaster.show(mContext, KuVideoRecorder.SHORT_TIPS);
		}
	}

	/**
	 * Replaces any earlier listener. Passing null silences all callbacks.
	 */
	public void setBaseRecordListener(OnBaseRecordListener listener) {
		mListener = listener;
	}

	/**
	 * The boolean from onPressed decides whether touch down may start recording.
	 */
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
		 * @param videoPath
		 * @param imgPath
		 */
		public void onRecordComplete(String videoPath,String imgPath);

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
