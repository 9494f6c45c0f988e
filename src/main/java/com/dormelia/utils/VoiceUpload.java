/*
 * FilesUpload subclass that sends voice files unchanged. readFile copies every byte of the file
 * into an array, getFileType marks each file as 2, and setBusinessModule is overridden only to
 * return this type for chaining.
 */
package com.dormelia.utils;

import android.content.Context;

import com.dormelia.utils.photoutil.FilesUpload;
import com.dormelia.utils.photoutil.UpLoadListener;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.List;

/**
 * Uploads voice recordings, as they are, in one request.
 */
public class VoiceUpload extends FilesUpload {

    public VoiceUpload(Context context, List<String> paths, UpLoadListener listener, String tag) {
        super(context, paths, listener, tag);
    }

    @Override
    public VoiceUpload setBusinessModule(int... businessModule) {
        super.setBusinessModule(businessModule);
        return this;
    }

    @Override
    protected byte[] readFile(String path) {
        File file = new File(path);
        // A missing file has length 0, and the FileInputStream that follows throws, so the method
        // returns null.
        byte[] data = new byte[(int) file.length()];
        FileInputStream in = null;
        try {
            in = new FileInputStream(file);
            int off = 0;
            int n;
            // read may return fewer bytes than asked, so the loop continues until the array is
            // full or the stream ends.
            while (off < data.length && (n = in.read(data, off, data.length - off)) != -1) {
                off += n;
            }
            // A file that shrank during the read leaves the array short and gives null, which
            // FilesUpload treats as unreadable.
            return off == data.length ? data : null;
        } catch (IOException e) {
            return null;
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
        }
    }

    /** 2 for voice (images are 1). */
    @Override
    protected int getFileType() {
        return 2;
    }
}
