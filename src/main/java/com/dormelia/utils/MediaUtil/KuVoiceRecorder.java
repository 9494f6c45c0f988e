/*
 * Records mono AMR-NB audio from the microphone at 8 kHz into a file from KuPathUtil, capped at 60
 * seconds. startRecording creates the file and starts the recorder. Afterwards stopRecoding
 * returns the length in whole seconds, or discardRecording deletes the file. The recorder, current
 * file, start time and recording flag are shared fields across these calls.
 */
package com.dormelia.utils.MediaUtil;

import android.content.Context;
import android.media.MediaRecorder;
import android.text.format.Time;
import android.util.Log;

import java.io.File;
import java.io.IOException;
import java.util.Date;

/**
 * 录音Recorder类
 */
public class KuVoiceRecorder {

	public static final String FAIL_TIPS = "录音失败，请重试";
	public static final String SHORT_TIPS = "录音时间太短";
	public static final String PERMISSION_TIPS = "无法录音，请在设置-应用权限管理中允许酷配商家访问您的录音权限";
	public static final String REACH60_TIPS = "录音时间已达上限60秒";

	public static final int RECORD_INVALID = 200;

	MediaRecorder recorder;

	private boolean isRecording = false;

	private long startTime;

	static final String EXTENSION = ".amr";

	private File mCurretnFile;

	/**
	 * Starts a new recording.
	 * 
	 * @return 文件保存的绝对路径
	 */
	public String startRecording(Context appContext) {
		// Cleared first so a failure before the file is created makes the method return null.
		mCurretnFile = null;

		try {
			// Frees a recorder left from an earlier start that was never stopped.
			if (recorder != null) {
				recorder.release();
				recorder = null;
			}

			// 1 = 音频文件
			mCurretnFile = KuPathUtil.getInstance().getFile(
					1, EXTENSION);

			Log.i("devlog", "path:" + mCurretnFile.getAbsolutePath());

			recorder = new MediaRecorder();
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
			recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
			recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
			recorder.setAudioChannels(1);
			recorder.setAudioSamplingRate(8000);
			recorder.setAudioEncodingBitRate(64);
			// When the limit is reached the recorder stops writing on its own; no info listener is
			// registered here, so callers have to track the limit themselves.
			recorder.setMaxDuration(60000); // 最长60s
			recorder.setOutputFile(mCurretnFile.getAbsolutePath());
			// If prepare() throws IOException, start() is skipped and isRecording stays false;
			// other runtime errors from the setters reach the caller.
			recorder.prepare();
			isRecording = true;
			recorder.start();

		} catch (IOException e) {
			Log.i("devlog", "record prepare faild：" + e.toString());
		}

		// Taken even when prepare failed.
		startTime = new Date().getTime();
		Log.i("devlog", "start voice recording to file");
		return mCurretnFile != null ? mCurretnFile.getAbsolutePath() : null;
	}

	/**
	 * Discards an ongoing recording.
	 * 
	 */
	public void discardRecording() {
		if (recorder != null) {
			try {
				// Exceptions from stop(), for example when nothing was captured, are swallowed so
				// the release and delete below still run.
				recorder.stop();
			} catch (IllegalStateException ex) {

			} catch (RuntimeException ex) {

			}
			recorder.release();
			recorder = null;

			if (mCurretnFile != null && mCurretnFile.exists()
					&& !mCurretnFile.isDirectory()) {
				mCurretnFile.delete();
			}
			isRecording = false;
		}
	}

	/**
	 * @return 0 未在录音, RECORD_INVALID 录音失败, 其余为录音秒数
	 */
	public int stopRecoding() {
		int result = 0;
		if (recorder != null) {
			try {
				// Cleared before stop() so the flag is false even if stop() throws.
				isRecording = false;
				recorder.stop();
				recorder.release();
				recorder = null;

				if (mCurretnFile != null && mCurretnFile.exists()
						&& mCurretnFile.isFile()) {
					// A zero-length file means nothing was recorded, so it is deleted and reported
					// as a failure.
					if (mCurretnFile.length() == 0) {
						mCurretnFile.delete();
						result = RECORD_INVALID;
					} else {
						// Integer division truncates: a start at 5,000 ms and a stop at 9,900 ms
						// gives 4900 / 1000 = 4; under one second gives 0.
						result = (int) (new Date().getTime() - startTime)
								/ 1000;
						Log.i("devlog", "voice recording finished. seconds:"
								+ result + " file length:" + mCurretnFile.length());
					}
				} else
					result = RECORD_INVALID;
			} catch (IllegalStateException ex) {
				result = RECORD_INVALID;
			} catch (RuntimeException ex) {
				result = RECORD_INVALID;
			} finally {
				// The recorder is still non-null only when stop() threw; in that case the partial
				// file is deleted as well.
				if (recorder != null) {
					recorder.release();
					recorder = null;
					if (mCurretnFile != null && mCurretnFile.isFile()) {
						mCurretnFile.delete();
					}
				}
			}
		}
		return result;
	}

	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		if (recorder != null) {
			recorder.release();
		}
	}

	/**
	 * Builds uid + the first 15 characters of Time.toString(), which is the compact
	 * yyyyMMdd'T'HHmmss stamp, + ".amr".
	 */
	private String getVoiceFileName(String uid) {
		Time now = new Time();
		now.setToNow();
		return uid + now.toString().substring(0, 15) + EXTENSION;
	}

	public boolean isRecording() {
		return isRecording;
	}

	public String getVoiceFilePath() {
		return mCurretnFile.getAbsolutePath();
	}
}
