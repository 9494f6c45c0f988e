/*
 * Callback reporting bytes written so far, total length and completion.
 */
package com.dormelia.module.upgrade.DOkHttpUitls;

/**
 * 请求监听回调类
 */
public interface ProgressRequestListener {
	void onRequestProgress(long bytesWrite, long contentLength, boolean done);
}
