/*
 * Records 320x240 MP4 video with microphone audio from the device camera into a file from
 * KuPathUtil, and saves one JPEG frame of the clip when recording stops. initCamera opens the
 * camera, starts the preview on a SurfaceHolder and unlocks the camera so startRecording can hand
 * it to a MediaRecorder. stopRecoding and discardRecording end the recording, then release and
 * reopen the camera on the saved holder so the preview comes back. The recorder, camera, holder,
 * output files and start time are shared fields, so startRecording must run before stop, discard
 * or the path getters.
 */
package com.dormelia.utils.MediaUtil;

import android.graphics.Bitmap;
import android.hardware.Camera;
import android.media.CamcorderProfile;
import android.media.MediaMetadataRetriever;
import android.media.MediaRecorder;
import android.util.Log;
import android.view.SurfaceHolder;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.Date;
import java.util.List;

/**
 * 可拍摄视频的Recorder类
 */
public class KuVideoRecorder {

	/**
	 * Message texts for callers to show; this class never displays them itself.
	 */
	public static final String FAIL_TIPS = "录像失败，请重试";
	public static final String SHORT_TIPS = "录像时间太短";
	public static final String PERMISSION_TIPS = "准备摄像头失败，请在设置-应用权限管理中允许酷配商家访问您的摄像头权限";
	public static final String REACH8_TIPS = "录像时间已达上限8秒";
	
	/**
	 * Returned by stopRecoding when stopping fails or the video file is missing or empty.
	 */
	public static final int RECORD_INVALID = 200;

	MediaRecorder recorder;

	/**
	 * Set just before recorder.start() and cleared by stop and discard, so a failed prepare()
	 * leaves it false.
	 */
	private boolean isRecording = false;


	static final String VIDEO_EXTENSION = ".mp4";
	static final String IMG_EXTENSION = ".jpg";

	private File mCurrentVideoFile, mCurrentImgFile;

	/**
	 * Wall-clock milliseconds taken after the start attempt; stopRecoding turns it into whole
	 * seconds.
	 */
	private long mStartTime;

	/**
	 * Kept so stop and discard can restart the preview on the same surface.
	 */
	private SurfaceHolder mSurfaceHolder;

	private Camera mCamera;

	/**
	 * Starts a new recording.
	 * 
	 * @return 文件保存的绝对路径
	 */
	public String startRecording(final SurfaceHolder surfaceHolder) {
		// Cleared first so a failure before the file is created makes the method return null.
		mCurrentVideoFile = null;
		mCurrentImgFile = null;
		mSurfaceHolder = surfaceHolder;

		try {
			// The camera has to be opened and unlocked here, before recorder.setCamera, or the
			// recorder cannot use it.
			initCamera(surfaceHolder);

			// 2 = 视频文件, 0 = 图片文件
			mCurrentVideoFile = KuPathUtil.getInstance().getFile(
					2, VIDEO_EXTENSION);
			mCurrentImgFile = KuPathUtil.getInstance().getFile(
					0, IMG_EXTENSION);

			// Frees a recorder left over from an earlier start that was never stopped.
			if (recorder != null) {
				recorder.release();
				recorder = null;
			}

			recorder = new MediaRecorder();
			if (mCamera != null) {
				// 设置Recorder使用当前的Camera
				recorder.setCamera(mCamera);
			}
			// Sources must be set before setProfile, which fills in the output format, encoders
			// and sizes from the QVGA profile.
			recorder.setVideoSource(MediaRecorder.VideoSource.CAMERA);
			recorder.setAudioSource(MediaRecorder.AudioSource.MIC);

			// 使用CamcorderProfile
			CamcorderProfile cProfile = CamcorderProfile
					.get(CamcorderProfile.QUALITY_QVGA);

			recorder.setProfile(cProfile);

			// Set after setProfile so these values override the profile's frame size.
			int width = 320;
			int height = 240;

			// 设置录像宽高
			surfaceHolder.setFixedSize(width, height);
			recorder.setVideoSize(width, height);

			// Tags the file as rotated 90 degrees, matching setDisplayOrientation(90) in
			// initCamera.
			recorder.setOrientationHint(90);

			// 设置输出路径
			recorder.setOutputFile(mCurrentVideoFile.getAbsolutePath());

			recorder.setPreviewDisplay(surfaceHolder.getSurface());
			// prepare() must follow all configuration; if it throws, start() is skipped and the
			// catch below only logs the error.
			recorder.prepare();
			isRecording = true;
			recorder.start();

		} catch (IOException e) {
			Log.i("devlog", "record prepare() failed:" + e.getMessage());
		}

		// Recorded even when prepare failed.
		mStartTime = new Date().getTime();
		Log.i("devlog", "start recording to file:"
				+ mCurrentVideoFile.getAbsolutePath());
		return mCurrentVideoFile != null ? mCurrentVideoFile.getAbsolutePath()
				: null;
	}

	/**
	 * Discards an ongoing recording.
	 */
	public void discardRecording() {
		if (recorder != null) {
			try {
				// If stop throws, for example when nothing was captured, the camera restart and
				// file delete are skipped, but finally still frees the recorder.
				recorder.stop();
				recorder.release();
				recorder = null;

				// The camera is reopened because the recorder held it; this restarts the preview.
				releaseCamera();
				initCamera(mSurfaceHolder);

				if (mCurrentVideoFile != null && mCurrentVideoFile.exists()
						&& !mCurrentVideoFile.isDirectory()) {
					mCurrentVideoFile.delete();
				}
			} catch (IllegalStateException ex) {

			} catch (RuntimeException ex) {

			} finally {
				if (recorder != null) {
					recorder.release();
					recorder = null;
				}
			}
			isRecording = false;
		}
	}

	/**
	 * @return 0 未在录像, RECORD_INVALID 录像失败, 其余为录像秒数
	 */
	public int stopRecoding() {

		int result = 0;
		if (recorder != null) {
			try {
				// Cleared before stop() so the flag is false even when stop() throws.
				isRecording = false;
				recorder.stop();
				recorder.release();
				recorder = null;

				// Runs after release so the MP4 is finished before a frame is read from it.
				cerateImg();

				releaseCamera();
				initCamera(mSurfaceHolder);

				if (mCurrentVideoFile != null && mCurrentVideoFile.exists()
						&& mCurrentVideoFile.isFile()) {
					// An empty file means nothing was captured, so it is deleted and reported as a
					// failure.
					if (mCurrentVideoFile.length() == 0) {
						mCurrentVideoFile.delete();
						result = RECORD_INVALID;
					} else {
						// The whole difference is cast, then divided, which truncates: start at
						// 10,000 ms and stop at 13,700 ms gives 3700 / 1000 = 3. A clip under one
						// second gives 0, the same value as the not-recording case.
						result = (int) (new Date().getTime() - mStartTime)
								/ 1000;
						Log.i("devlog", "recording finished. seconds:" + result);
					}
				} else
					result = RECORD_INVALID;
			} catch (IllegalStateException ex) {
				result = RECORD_INVALID;
				Log.i("devlog", "IllegalStateException");
			} catch (RuntimeException ex) {
				result = RECORD_INVALID;
				Log.i("devlog", "RuntimeException");

			} finally {
				// Only non-null when an exception was thrown before the release above.
				if (recorder != null) {
					recorder.release();
					recorder = null;
				}
			}
		}
		return result;
	}

	/**
	 * 初始化Camera --- 开启Preview画面
	 */
	public boolean initCamera(final SurfaceHolder mSurfaceHolder) {

		// True only when a holder was given and the camera opened; the preview is then running and
		// the camera is unlocked.
		boolean flag = false;
		// 初始化Camera --- 开启预览画面
		if (mSurfaceHolder != null) {

			// An earlier camera is released first, because Camera.open() fails while another
			// instance holds the camera.
			if (mCamera != null)
				releaseCamera();

			try {
				// Opens the first back-facing camera; it throws when the camera is busy or the
				// permission is denied.
				mCamera = Camera.open();
			} catch (Exception ex) {
				ex.printStackTrace();
				releaseCamera();
			}

			if (mCamera != null) {

				setCameraParams();
				mCamera.setDisplayOrientation(90);

				try {
					// A failure here is only logged, and startPreview still runs.
					mCamera.setPreviewDisplay(mSurfaceHolder);
				} catch (IOException e) {
					e.printStackTrace();
				}
				mCamera.startPreview();
				// Lets MediaRecorder take the camera; releaseCamera locks it again before
				// releasing it.
				mCamera.unlock();
				flag = true;
			}

		}

		return flag;
	}

	/**
	 * Picks the first supported preview size where width/4 equals height/3 in integer division, so
	 * it is roughly 4:3. 640x480 gives 160 == 160 and is chosen; 1280x720 gives 320 vs 240 and is
	 * skipped. If no size matches, the camera's default preview size stays.
	 */
	private void setCameraParams() {
		if (mCamera != null) {
			Camera.Parameters mParameters = mCamera.getParameters();
			List<Camera.Size> sizes = mParameters.getSupportedPreviewSizes();

			Camera.Size selSize = null;
			for (Camera.Size size : sizes) {
				if ((size.width / 4) == (size.height / 3)) {
					selSize = size;
					break;
				}
			}

			if (selSize != null) {
				mParameters.setPreviewSize(selSize.width, selSize.height);
			}

			mCamera.setParameters(mParameters);
		}
	}

	/**
	 * 释放Camera --并停止预览
	 */
	public void releaseCamera() {
		// Steps run in order: clear the callback, stop the preview, lock the camera back from the
		// recorder, then release it. The field is nulled so repeat calls do nothing.
		if (mCamera != null) {
			mCamera.setPreviewCallback(null);
			mCamera.stopPreview();
			mCamera.lock();
			mCamera.release();
			mCamera = null;
		}
	}
	
	/**
	 * Last-chance release for a recorder that was never stopped.
	 */
	@Override
	protected void finalize() throws Throwable {
		super.finalize();
		if (recorder != null) {
			recorder.release();
		}
	}

	/**
	 * setDataSource is outside the try, so an unreadable video throws into stopRecoding, which
	 * returns RECORD_INVALID. getFrameAtTime() with no argument returns a representative frame,
	 * which is written as a JPEG at quality 90.
	 */
	private void cerateImg() {
		MediaMetadataRetriever mmr = new MediaMetadataRetriever();
		mmr.setDataSource(mCurrentVideoFile.getAbsolutePath());
		Bitmap bitmap = mmr.getFrameAtTime();// 取得视频中的一帧图片
		FileOutputStream out;
		try {
			out = new FileOutputStream(mCurrentImgFile);
			bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
			out.flush();
			out.close();

		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}

	public boolean isRecording() {
		return isRecording;
	}

	/**
	 * Both getters need a previous startRecording call that created the files.
	 */
	public String getVideoPath() {
		return mCurrentVideoFile.getAbsolutePath();
	}

	public String getImgPath() {
		return mCurrentImgFile.getAbsolutePath();
	}
}
