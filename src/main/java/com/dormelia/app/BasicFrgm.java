/*
 * Gives fragments an opt-in EventBus registration: openEventBus registers once and sets a flag,
 * and onDestroy uses that flag to unregister.
 */
package com.dormelia.app;

import android.support.v4.app.Fragment;

import org.simple.eventbus.EventBus;

/**
 * Base of the app's support fragments (BasicFrgment and PageFragment are the same).
 */
public abstract class BasicFrgm extends Fragment {
    protected String TAG = getClass().getSimpleName();

    private boolean mBusOpen;

    /** Registers this fragment's @Subscriber methods once; unregistered in onDestroy. */
    protected void openEventBus() {
        if (!mBusOpen) {
            EventBus.getDefault().register(this);
            mBusOpen = true;
        }
    }

    @Override
    public void onDestroy() {
        // Only a fragment that called openEventBus is unregistered, and the cleared flag lets a
        // later openEventBus register again.
        if (mBusOpen) {
            EventBus.getDefault().unregister(this);
            mBusOpen = false;
        }
        super.onDestroy();
    }
}
