/*
 * Runs background work through AsyncTask while holding its target only weakly, so each stage is
 * skipped once the target has been collected. Subclasses implement doInBackground() and may
 * override the target-taking hooks, and the final overrides check the reference before each stage.
 */
package com.zalnetec.async;

import android.os.AsyncTask;

import java.lang.ref.WeakReference;

public abstract class DroidTask<T> extends AsyncTask<Void, Void, T> {

    protected WeakReference<Object> mTarget;

    public DroidTask(Object target) {
        mTarget = new WeakReference<Object>(target);
    }

    @Override
    protected final void onPreExecute() {
        Object target = mTarget.get();
        if (target != null) onPreExecute(target);
    }

    @Override
    protected final T doInBackground(Void... arg0) {
        Object target = mTarget.get();
        // With the target gone, no work runs and null becomes the result; onPostExecute then finds
        // the target still null and skips the hook too.
        return target != null ? doInBackground() : null;
    }

    @Override
    protected final void onPostExecute(T result) {
        Object target = mTarget.get();
        if (target != null) onPostExecute(target, result);
    }

    protected void onPreExecute(Object target) {}
    protected abstract T doInBackground();
    protected void onPostExecute(Object target, T result) {}

}
