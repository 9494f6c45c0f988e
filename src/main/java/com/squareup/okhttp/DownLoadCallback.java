/*
 * Pooled OkHttp callback that forwards a download's raw Response to a listener and reports other
 * failures on the UI handler. Instances come from obtain and go back to a shared pool, sized 10,
 * through recycle, which clears the listener. Each callback path copies the listener into a local
 * before recycling, so the pending call still reaches it.
 */
package com.squareup.okhttp;

import com.zalnetec.utils.Pools;

import java.io.IOException;

import okhttp3.Callback;

/**
 * 下载的callback
 */
public class DownLoadCallback implements Callback {
	private static final Pools.SimplePool<DownLoadCallback> sPool = new Pools.SimplePool<>(
			10);

	private DownLoadCallBackListener mCB;

	public static interface DownLoadCallBackListener {
		void onResponse(okhttp3.Response response);

		void onFailure(int code, String errorStr);
	}

	private DownLoadCallback(DownLoadCallBackListener listener) {
		this.mCB = listener;
	}

	public void setRespondCallBack(DownLoadCallBackListener listener) {
		this.mCB = listener;
	}

	public static DownLoadCallback obtain(DownLoadCallBackListener responseCallback) {
		DownLoadCallback call;
		synchronized (sPool) {
			call = sPool.acquire();
		}
		if (call != null) {
			call.setRespondCallBack(responseCallback);
		} else {
			call = new DownLoadCallback(responseCallback);
		}
		return call;
	}

	public void recycle() {
		mCB = null;
		synchronized (sPool) {
			sPool.release(this);
		}
	}

	@Override
	public void onFailure(okhttp3.Call call, final IOException e) {
		// Messages of "Canceled" or "Socket closed" are treated as deliberate stops: the instance
		// is recycled and the listener is not told.
		if ("Canceled".equalsIgnoreCase(e.getMessage()) || "Socket closed".equalsIgnoreCase(e.getMessage())) {
			recycle();
		} else {
			OkHttp.uiHandler.post(new Runnable() {
				@Override
				public void run() {
					DownLoadCallBackListener cb = mCB;
					recycle();
					if (cb != null)
						cb.onFailure(-11, OkHttp.NET_ERROR);
				}
			});
		}
	}

	@Override
	public void onResponse(okhttp3.Call call, okhttp3.Response response) {
		DownLoadCallBackListener cb = mCB;
		recycle();
		if (cb != null)
			cb.onResponse(response);
	}
}
