// Stand-in for the Tencent QQ open SDK's Tencent. There is no QQ client: every share reports
// "cancelled" to its listener at once, on the calling thread.
package com.tencent.tauth;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

public class Tencent {
    private Tencent() {
    }

    public static Tencent createInstance(String appId, Context context) {
        return new Tencent();
    }

    public void shareToQQ(Activity activity, Bundle params, IUiListener listener) {
        listener.onCancel();
    }

    public void shareToQzone(Activity activity, Bundle params, IUiListener listener) {
        listener.onCancel();
    }

    /** No share result comes back through activity results; always false (not handled). */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }

    public void releaseResource() {
    }
}
