/*
 * Plays a local audio file through MediaPlayer on the music stream while an AnimationDrawable runs
 * on an ImageView. playVoice stores the view, animation and default image so that stopPlayVoice
 * can stop the animation and restore the image when playback is stopped, completes or fails.
 * Errors are reported by posting a message to the default EventBus under the "VideoError" tag.
 */
package com.dormelia.utils.MediaUtil;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.widget.ImageView;

import java.io.File;

import org.simple.eventbus.EventBus;

/**
 * 语音播放器
 */
public class KuVoicePlayer {
	private MediaPlayer mPlayer;
	private ImageView mImageView;
	private AnimationDrawable voiceAnimation;
	private int mDefaultImg;
	private boolean isPlaying;
	private Context mContext;

	public KuVoicePlayer(Context activity) {
		mContext = activity;
	}

	/**
	 * 停止播放音频
	 */
	public void stopPlayVoice() {
		// Safe to call at any time: each resource is checked for null, and the player is nulled
		// after release.
		if (voiceAnimation != null)
			voiceAnimation.stop();

		if (mImageView != null)
			mImageView.setImageResource(mDefaultImg);

		if (mPlayer != null) {
			mPlayer.stop();
			mPlayer.release();
			mPlayer = null;
		}

		isPlaying = false;
	}

	/**
	 * 开始播放音频
	 * 
	 * @param voiceName
	 */
	public void playVoice(final String voiceName, ImageView imgv,
			AnimationDrawable animation, int defaultImg) {
		// If the file does not exist, nothing happens and no error event is posted.
		if (new File(voiceName).exists()) {
			mImageView = imgv;
			voiceAnimation = animation;
			mDefaultImg = defaultImg;

			if (voiceAnimation != null)
				voiceAnimation.start();
			mPlayer = new MediaPlayer();

			try {
				mPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
				mPlayer.setDataSource(voiceName);
				mPlayer.prepare();
				// The callback releases and nulls mPlayer before calling stopPlayVoice, so
				// stopPlayVoice does not call stop() on a released player.
				mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
					public void onCompletion(MediaPlayer mp) {
						if (mPlayer != null) {
							mPlayer.release();
						}
						mPlayer = null;
						stopPlayVoice(); // stop animation
					}
				});

				isPlaying = true;
				mPlayer.start();

			} catch (Exception e) {
				if (mPlayer != null) {
					mPlayer.release();
					mPlayer = null;
				}
				stopPlayVoice(); // stop animation
				EventBus.getDefault().post("语音文件出错!无法播放！", "VideoError");
				System.out.println();
			}
		}
	}

	public boolean isPlaying() {
		return isPlaying;
	}
}
