package com.lidroid.util;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.net.URL;

public class WebPageStatus {

    private static final int TIMEOUT_MS = 10000;

    /**
     * Blocking GET of url; returns the HTTP status code, or -1 when the page cannot be reached.
     * Call it off the main thread.
     */
    public static int getRespStatus(String url) {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setConnectTimeout(TIMEOUT_MS);
            conn.setReadTimeout(TIMEOUT_MS);
            return conn.getResponseCode();
        } catch (IOException | RuntimeException e) {
            return -1;
        } finally {
            if (conn != null) {
                conn.disconnect();
            }
        }
    }
}
