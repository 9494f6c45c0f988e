package com.zalnetec.utils;

import android.view.View;

/**
 * Click listener that drops a click coming less than a second after the last one it accepted.
 */
public abstract class NoDoubleClickListener implements View.OnClickListener {

    private static final long MIN_INTERVAL = 1000;
    private long mLastClick;

    public NoDoubleClickListener() {
    }

    @Override
    public void onClick(View v) {
        long now = System.currentTimeMillis();
        if (now - mLastClick >= MIN_INTERVAL) {
            mLastClick = now;
            onNoDoubleClick(v);
        }
    }

    protected abstract void onNoDoubleClick(View v);
}
