/*
 * Replaces MediaRecorder.stop under Robolectric so that each stopped recording leaves a file at
 * the path the recorder was given: the six-byte AMR header followed by 64 zero bytes, 70 bytes in
 * all.
 */
package com.dormelia.module.question;

import android.media.MediaRecorder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowMediaRecorder;

import java.io.FileOutputStream;
import java.io.IOException;

/** The host has no microphone: a stopped recording leaves a short AMR file at its output path. */
@Implements(MediaRecorder.class)
public class Microphone extends ShadowMediaRecorder {

    @Implementation
    @Override
    protected void stop() {
        super.stop();
        try (FileOutputStream out = new FileOutputStream(getOutputPath())) {
            out.write("#!AMR\n".getBytes("US-ASCII"));
            out.write(new byte[64]);
        } catch (IOException e) {
            // An I/O failure becomes an unchecked exception, since stop() declares none.
            throw new IllegalStateException(e);
        }
    }
}
