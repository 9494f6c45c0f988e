package com.zalnetec.async;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.lang.ref.WeakReference;

/**
 * Main-looper handler that does not keep its owner alive: queued messages reach the callback
 * through a weak reference, while the callback itself is held by this object (and so lives as
 * long as the owner that holds this WeakHandler). Messages arriving after the owner is gone are
 * dropped.
 */
public class WeakHandler {

    private final Handler.Callback mCallback;
    private final ExecHandler mExec;

    public WeakHandler() {
        this(null);
    }

    public WeakHandler(Handler.Callback callback) {
        mCallback = callback;
        mExec = new ExecHandler(new WeakReference<Handler.Callback>(callback));
    }

    public final boolean sendMessage(Message msg) {
        return mExec.sendMessage(msg);
    }

    public final boolean post(Runnable r) {
        return mExec.post(r);
    }

    private static class ExecHandler extends Handler {
        private final WeakReference<Handler.Callback> mCallbackRef;

        ExecHandler(WeakReference<Handler.Callback> callbackRef) {
            super(Looper.getMainLooper());
            mCallbackRef = callbackRef;
        }

        @Override
        public void handleMessage(Message msg) {
            Handler.Callback callback = mCallbackRef.get();
            if (callback != null) {
                callback.handleMessage(msg);
            }
        }
    }
}
