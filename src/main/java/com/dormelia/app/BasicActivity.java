/*
 * Each subclass registers with AppManager on create and leaves it on destroy, and on create points
 * OkHttp, LbsMgr and DbMgr at the application context. Two EventBus registrations are kept apart:
 * the private AuzSubscriber follows resume and pause, while openEventBus registers the activity
 * itself until destroy.
 */
package com.dormelia.app;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;

import com.lidroid.util.AppManager;
import com.squareup.okhttp.AuzEvent;
import com.squareup.okhttp.OkHttp;

import org.simple.eventbus.EventBus;
import org.simple.eventbus.Subscriber;

/**
 * Base of the app's activities: keeps the activity on the AppManager stack, hands the application
 * context to the HTTP layer, LbsMgr and DbMgr, and shows the "log in again" dialog while it is in
 * front.
 */
public abstract class BasicActivity extends FragmentActivity {
    protected Context mBaseContext;
    protected String TAG = getClass().getSimpleName();

    private boolean mBusOpen;
    /** Registered only while resumed, so only the activity in front reacts to AuzEvent. */
    private final AuzSubscriber mAuzSubscriber = new AuzSubscriber();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mBaseContext = this;
        // The application context outlives this activity, so storing it in static fields does not
        // keep the activity alive.
        Context app = getApplicationContext();
        OkHttp.appContext = app;
        LbsMgr.appContext = app;
        // DbMgr.init returns at once when already opened for this context, so every activity can
        // call it.
        DbMgr.init(app);
        AppManager.getAppManager().addActivity(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventBus.getDefault().register(mAuzSubscriber);
    }

    @Override
    protected void onPause() {
        // Unregistered on pause so an activity in the background shows no relogin dialog.
        EventBus.getDefault().unregister(mAuzSubscriber);
        super.onPause();
    }

    @Override
    protected void onDestroy() {
        if (mBusOpen) {
            EventBus.getDefault().unregister(this);
            mBusOpen = false;
        }
        AppManager.getAppManager().removeActivity(this);
        super.onDestroy();
    }

    /** Registers this activity's @Subscriber methods; unregistered in onDestroy. */
    protected void openEventBus() {
        // The flag stops a second call from registering twice and lets onDestroy unregister only
        // what was registered.
        if (!mBusOpen) {
            EventBus.getDefault().register(this);
            mBusOpen = true;
        }
    }

    protected String getStringValue(String key) {
        return getIntent().getStringExtra(key);
    }

    private class AuzSubscriber {
        @Subscriber
        public void onAuz(AuzEvent event) {
            ReloginUtil.getInstance(BasicActivity.this).showReloginDialog(event);
        }
    }
}
