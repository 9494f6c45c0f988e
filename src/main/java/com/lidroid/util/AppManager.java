/*
 * A single eager instance holds the list of activities. Callers add and remove entries around each
 * activity's lifetime, and the finish methods walk the list to close several activities at once.
 */
package com.lidroid.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;

/**
 * The stack of open activities; BasicActivity adds itself on create and removes itself on
 * destroy.
 */
public class AppManager {
    private static final AppManager sInstance = new AppManager();

    /**
     * Kept in insertion order. Adding an activity twice gives two entries, and each remove drops
     * one.
     */
    private final List<Activity> mActivities = new ArrayList<Activity>();

    private AppManager() {
    }

    public static AppManager getAppManager() {
        return sInstance;
    }

    public void addActivity(Activity activity) {
        mActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        mActivities.remove(activity);
    }

    /** Finishes every activity on the stack whose class is not keep. */
    public void finishOtherActivity(Class<?> keep) {
        // Iterating over a copy lets entries be removed inside the loop without a
        // ConcurrentModificationException.
        for (Activity activity : new ArrayList<Activity>(mActivities)) {
            // The class is compared exactly, so subclasses of keep are finished too. Each finished
            // activity is dropped from the list at once rather than when it is destroyed.
            if (activity.getClass() != keep) {
                activity.finish();
                mActivities.remove(activity);
            }
        }
    }

    public void finishAllActivity() {
        for (Activity activity : new ArrayList<Activity>(mActivities)) {
            activity.finish();
        }
        // Cleared in one step after finish() has been asked of every activity.
        mActivities.clear();
    }
}
