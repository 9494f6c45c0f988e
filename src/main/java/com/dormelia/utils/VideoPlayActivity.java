/*
 * Shows one VideoView that starts playing the intent's path or URL as soon as the screen is
 * created. Playback is stopped when the screen is destroyed.
 */
package com.dormelia.utils;

import android.app.Activity;
import android.os.Bundle;
import android.widget.VideoView;

import com.dormelia.shop.R;

/**
 * Plays the video at the "videopath" extra (a URL or a local path).
 */
public class VideoPlayActivity extends Activity {

    private VideoView mVideoView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dormelia_activity_video_play);
        mVideoView = (VideoView) findViewById(R.id.dormelia_video_view);
        mVideoView.setVideoPath(getIntent().getStringExtra("videopath"));
        mVideoView.start();
    }

    @Override
    protected void onDestroy() {
        // stopPlayback releases the player behind the view, so audio does not outlive the screen.
        mVideoView.stopPlayback();
        super.onDestroy();
    }
}
