/*
 * Blocking HTTP download of a voice clip to a cache file named from the URL's hash. The same URL
 * always maps to the same file, and a repeat download overwrites it.
 */
package com.dormelia.utils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;

public class DownLoadVoiceUtils {

    /**
     * 15 seconds, applied both to connecting and to each read, so a stalled server ends the call
     * instead of holding the worker thread.
     */
    private static final int TIMEOUT_MS = 15000;

    /**
     * Blocking download of a voice file into the app's temporary folder (java.io.tmpdir, the
     * cache folder on a device). Returns the local path, or null when the download fails or the
     * file is empty. Call it off the main thread.
     */
    public static String downLoadVoice(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            // Any status but 200, including 204 or 206, returns null without creating a file.
            if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            File dir = new File(System.getProperty("java.io.tmpdir"), "voice");
            dir.mkdirs();
            // The hashCode in hex plus the URL's extension: a hash of 0x1f with a URL ending
            // /a.amr gives 1f.amr. Two URLs with equal hashes share one file.
            File file = new File(dir, Integer.toHexString(url.hashCode()) + extension(url));
            InputStream in = conn.getInputStream();
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buf = new byte[8192];
                int n;
                while ((n = in.read(buf)) != -1) {
                    out.write(buf, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            // An empty body counts as failure, though the empty file stays on disk.
            return file.length() > 0 ? file.getAbsolutePath() : null;
        } catch (IOException | RuntimeException e) {
            return null;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }

    /** ".amr" for ".../a.amr"; "" when the last path part has no dot. */
    private static String extension(String url) {
        int dot = url.lastIndexOf('.');
        return dot > url.lastIndexOf('/') ? url.substring(dot) : "";
    }
}
