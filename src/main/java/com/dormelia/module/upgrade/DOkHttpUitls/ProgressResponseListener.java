/*
 * Callback reporting bytes read so far, total length and completion.
 */
package com.dormelia.module.upgrade.DOkHttpUitls;

public interface ProgressResponseListener {
    void onResponseProgress(long bytesRead, long contentLength, boolean done);
}
