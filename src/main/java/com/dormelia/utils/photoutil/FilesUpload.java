/*
 * Base for batch uploads. doUpload starts a worker thread that reads every path through the
 * subclass's readFile and wraps each result as an UpFile numbered from 1, with its extension, file
 * type and business module. It then posts them all, with the member id, in one LongTimeAuzHttp
 * request. An unreadable file stops the batch before any network call. setBusinessModule must be
 * called before doUpload, because the worker reads mModules.
 */
package com.dormelia.utils.photoutil;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.dormelia.app.AccountMgr;
import com.dormelia.app.UrlPool;
import com.squareup.okhttp.LongTimeAuzHttp;
import com.squareup.okhttp.Params;
import com.squareup.okhttp.RespondCallBack;

import java.util.ArrayList;
import java.util.List;

/**
 * Uploads all given files in one UploadFiles request (the endpoint and file fields
 * MultaskImgUpLoad uses). The files are read on a worker thread; subclasses say how a file
 * is read and which file type it is.
 */
public abstract class FilesUpload implements UploadUtil {

    /** One file as UploadFiles takes it. */
    public static class UpFile {
        /**
         * 1-based position of the file in the input list.
         */
        private final int flag;
        private final String extension;
        private final byte[] data;
        private final int fileType;
        private final int businessModule;

        UpFile(int flag, String extension, byte[] data, int fileType, int businessModule) {
            this.flag = flag;
            this.extension = extension;
            this.data = data;
            this.fileType = fileType;
            this.businessModule = businessModule;
        }

        public int getFlag() {
            return flag;
        }

        public String getExtension() {
            return extension;
        }

        public byte[] getData() {
            return data;
        }

        public int getFileType() {
            return fileType;
        }

        public int getBusinessModule() {
            return businessModule;
        }
    }

    private final Context mContext;
    private final List<String> mPaths;
    private final UpLoadListener mListener;
    private final String mTag;
    private int[] mModules = {1};

    protected FilesUpload(Context context, List<String> paths, UpLoadListener listener, String tag) {
        // The application context, so a pending upload does not hold on to the calling activity.
        mContext = context.getApplicationContext();
        // The caller's list itself, read later on the worker thread. Changing it before the upload
        // is read changes what is sent.
        mPaths = paths;
        mListener = listener;
        mTag = tag;
    }

    /**
     * Business module per file, by position; files past the given ones take the first. Default 1.
     */
    public FilesUpload setBusinessModule(int... businessModule) {
        // A null or empty argument keeps the current modules, which start as {1}.
        if (businessModule != null && businessModule.length > 0) {
            mModules = businessModule;
        }
        return this;
    }

    /** The file's bytes as uploaded, or null when it cannot be read. Runs on a worker thread. */
    protected abstract byte[] readFile(String path);

    /** The UploadFiles fileType of these files. */
    protected abstract int getFileType();

    @Override
    public void doUpload() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                // Each call starts a new thread, so calling doUpload twice sends the files twice.
                upload();
            }
        }).start();
    }

    private void upload() {
        List<UpFile> files = new ArrayList<UpFile>();
        for (int i = 0; i < mPaths.size(); i++) {
            String path = mPaths.get(i);
            byte[] data = readFile(path);
            if (data == null) {
                // One unreadable file fails the whole upload, so results stay in input order.
                fail("文件读取失败");
                return;
            }
            // With modules {3, 5} and three files, the modules are 3, 5 and 3; the third file
            // falls back to the first entry.
            int module = i < mModules.length ? mModules[i] : mModules[0];
            // The extension keeps its dot: /a/b.jpg gives ".jpg", and a path with no dot gives "".
            int dot = path.lastIndexOf('.');
            files.add(new UpFile(i + 1, dot >= 0 ? path.substring(dot) : "", data, getFileType(), module));
        }
        Params params = new Params();
        params.add("memberId", AccountMgr.getMemberId(mContext));
        params.add("files", files);
        // Unlike fail, this class does not post these results to the main thread; LongTimeAuzHttp
        // decides where onSuccess and onFailure run.
        LongTimeAuzHttp.post(UrlPool.UploadFiles, params, new RespondCallBack<String>() {

            @Override
            protected String convert(String data) {
                // The raw response text goes to the listener unparsed.
                return data;
            }

            @Override
            public void onSuccess(String data) {
                mListener.onComplete(true, data);
            }

            @Override
            public void onFailure(int errorCode, String errorMsg) {
                mListener.onComplete(false, errorMsg);
            }
        }, mTag);
    }

    /**
     * Posts to the main looper so a read failure reaches the listener on the UI thread.
     */
    private void fail(final String msg) {
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                mListener.onComplete(false, msg);
            }
        });
    }
}
