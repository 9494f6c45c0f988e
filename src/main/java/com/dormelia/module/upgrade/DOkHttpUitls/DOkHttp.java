/*
 * Downloads a whole response body on OkHttp's background thread while reporting read progress,
 * then hands the fully buffered response to the caller. download4ServerListener enqueues the call.
 * A status outside 2xx or a read error becomes a failure; otherwise the body is read through
 * ProgressBody, whose wrapped source counts bytes and reports each read. Every callback, progress
 * and result alike, is posted to the main thread through one shared Handler. The network response
 * is closed once its bytes are copied into an in-memory body, so the response given to onResponse
 * no longer needs the connection.
 */
package com.dormelia.module.upgrade.DOkHttpUitls;

import android.os.Handler;
import android.os.Looper;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Downloads with progress, for the upgrade package.
 */
public class DOkHttp {

    /**
     * Created lazily under the class lock by getInstance, then shared by every caller.
     */
    private static DOkHttp sInstance;
    /**
     * One client for every download, so calls share its connection pool and dispatcher.
     */
    private final OkHttpClient mClient = new OkHttpClient();
    /**
     * Bound to the main looper, so every listener call runs on the UI thread whichever OkHttp
     * thread produced it.
     */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    public static synchronized DOkHttp getInstance() {
        if (sInstance == null) {
            sInstance = new DOkHttp();
        }
        return sInstance;
    }

    public interface MyCallBack_Progress {
        /** Called on the main thread. */
        void onFailure(Request failedRequest, IOException e);

        /**
         * Called on the main thread (the caller shows toasts and starts the installer from it),
         * with the body already read on the download thread.
         */
        void onResponse(Response response);
    }

    public interface UIchangeListener {
        /** Called on the main thread. */
        void progressUpdate(long bytesWrite, long contentLength, boolean done);
    }

    /**
     * Returns at once. uiListener gets a call for each read of the body, ending with one where
     * done is true, and callBack then gets onFailure or onResponse.
     */
    public void download4ServerListener(final Request request, final MyCallBack_Progress callBack,
                                        final UIchangeListener uiListener) {
        mClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, final IOException e) {
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onFailure(request, e);
                    }
                });
            }

            @Override
            public void onResponse(Call call, Response response) {
                // Anything outside 200–299 takes the network-error path, with the status in the
                // message (404 gives "HTTP 404"). The response is closed first so its connection
                // is released.
                if (!response.isSuccessful()) {
                    response.close();
                    // This Callback's own onFailure, so an HTTP error is posted to the main thread
                    // just like a network error.
                    onFailure(call, new IOException("HTTP " + response.code()));
                    return;
                }
                ProgressResponseListener listener = new ProgressResponseListener() {
                    @Override
                    public void onResponseProgress(final long bytesRead, final long contentLength, final boolean done) {
                        mHandler.post(new Runnable() {
                            @Override
                            public void run() {
                                uiListener.progressUpdate(bytesRead, contentLength, done);
                            }
                        });
                    }
                };
                final Response read;
                try {
                    ResponseBody body = response.body();
                    // readByteArray reads until the source is exhausted, so the whole package is
                    // held in memory and every chunk read fires the listener.
                    byte[] bytes = new ProgressBody(body, listener).source().readByteArray();
                    // Rebuilds the response around an in-memory copy with the original content
                    // type, so the caller can read the body on the main thread after the network
                    // response is closed.
                    read = response.newBuilder().body(ResponseBody.create(body.contentType(), bytes)).build();
                } catch (IOException e) {
                    onFailure(call, e);
                    return;
                } finally {
                    // Runs on both the success and error paths. The copy in read keeps its own
                    // bytes, so closing here does not affect it.
                    response.close();
                }
                // Reached only after a complete read, because a failed read returned above.
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        callBack.onResponse(read);
                    }
                });
            }
        });
    }

    /** A response body that reports how much of it has been read. */
    private static class ProgressBody extends ResponseBody {
        private final ResponseBody mBody;
        private final ProgressResponseListener mListener;
        /**
         * Built on the first source() call and reused, so the byte counter in the forwarding
         * source keeps running across calls.
         */
        private BufferedSource mSource;

        ProgressBody(ResponseBody body, ProgressResponseListener listener) {
            mBody = body;
            mListener = listener;
        }

        @Override
        public MediaType contentType() {
            return mBody.contentType();
        }

        @Override
        public long contentLength() {
            return mBody.contentLength();
        }

        @Override
        public BufferedSource source() {
            if (mSource == null) {
                mSource = Okio.buffer(new ForwardingSource(mBody.source()) {
                    // Running count of bytes delivered so far. The end-of-stream read leaves it
                    // unchanged.
                    long total;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long read = super.read(sink, byteCount);
                        // A read of -1 marks end of stream and must not lower the total. For
                        // example, reads of 8192 and 1808 bytes and then -1 report 8192, 10000 and
                        // 10000, with done true only on the last.
                        total += read == -1 ? 0 : read;
                        // contentLength is passed through as is, so a listener must cope with
                        // OkHttp's -1 for an unknown length.
                        mListener.onResponseProgress(total, mBody.contentLength(), read == -1);
                        return read;
                    }
                });
            }
            return mSource;
        }
    }
}
