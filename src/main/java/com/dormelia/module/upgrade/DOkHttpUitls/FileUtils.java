/*
 * Two helpers that write data to storage. One streams an OkHttp response body into a file, and the
 * other writes a Bitmap as a JPEG to external storage. Both create the target folder first and
 * report failure as null instead of throwing.
 */
package com.dormelia.module.upgrade.DOkHttpUitls;

import android.graphics.Bitmap;
import android.os.Environment;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

import okhttp3.Response;

public class FileUtils {

    /**
     * Writes the response body to dir/name and returns the file, or null when it could not be
     * written.
     */
    public static File saveFile2Local(Response response, String dir, String name) {
        File folder = new File(dir);
        // The result is not checked. If the folder cannot be made, FileOutputStream throws and the
        // method returns null.
        folder.mkdirs();
        File file = new File(folder, name);
        byte[] buf = new byte[8192];
        // Copies in 8 KB chunks, so the body is never held whole in memory. try-with-resources
        // closes both streams.
        try (InputStream in = response.body().byteStream(); OutputStream out = new FileOutputStream(file)) {
            int n;
            while ((n = in.read(buf)) != -1) {
                out.write(buf, 0, n);
            }
            return file;
        } catch (IOException e) {
            return null;
        } finally {
            // Closes the response whether or not the write worked, so the caller must not read its
            // body afterwards.
            response.close();
        }
    }

    /**
     * Saves the bitmap as a JPEG under the app's folder on external storage and returns its path,
     * or null when it could not be written.
     */
    public static String saveBitmap(Bitmap bitmap, String name) {
        File folder = new File(Environment.getExternalStorageDirectory(), "DORMELIA");
        folder.mkdirs();
        // A file with the same name is overwritten, because FileOutputStream truncates by default.
        File file = new File(folder, name);
        try (OutputStream out = new FileOutputStream(file)) {
            // Quality 90 on the 0–100 JPEG scale.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
            return file.getAbsolutePath();
        } catch (IOException e) {
            return null;
        }
    }
}
