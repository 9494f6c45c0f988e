/*
 * Downloads a voice clip, then plays it with one shared MediaPlayer. Starting a new clip stops and
 * releases the previous one, so at most one clip plays at a time. Player setup and stopPlaying
 * both hold the class lock, so concurrent calls cannot leave two players running.
 */
package com.dormelia.utils;

import android.media.MediaPlayer;

import java.io.File;
import java.io.IOException;

/**
 * Plays one voice clip at a time from its URL.
 */
public class VoiceSpeechs {

    /**
     * Set only after start succeeds, and null when nothing is playing.
     */
    private static MediaPlayer sPlayer;

    /** Blocking: downloads the clip (DownLoadVoiceUtils), then plays it. Call it off the main thread. */
    public static void downLoad(String url) {
        // Downloads outside the lock, so a slow download does not block stopPlaying on other
        // threads.
        String path = DownLoadVoiceUtils.downLoadVoice(url);
        if (path == null) {
            return;
        }
        synchronized (VoiceSpeechs.class) {
            // Reentrant: static synchronized locks the same class object this block already holds.
            stopPlaying();
            MediaPlayer player = new MediaPlayer();
            try {
                player.setDataSource(path);
                player.prepare();
                player.start();
                sPlayer = player;
            } catch (IOException | RuntimeException e) {
                // A failed prepare or start releases the new player. The earlier one was already
                // stopped, so nothing plays.
                player.release();
            }
        }
    }

    public static synchronized void stopPlaying() {
        if (sPlayer != null) {
            try {
                // stop throws IllegalStateException in states that do not allow it, and release
                // must still follow.
                sPlayer.stop();
            } catch (IllegalStateException ignored) {
            }
            sPlayer.release();
            sPlayer = null;
        }
    }

    /**
     * Nothing records through this class (the screens record with KuVoiceRecorder), so there is
     * no recording to stop.
     */
    public static void stopRecording() {
    }

    /** Path kept for a recording made through this class; see stopRecording. */
    public static String getFileName() {
        return new File(System.getProperty("java.io.tmpdir"), "voice_record.amr").getAbsolutePath();
    }
}
