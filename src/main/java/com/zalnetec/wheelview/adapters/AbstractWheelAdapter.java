/*
 * Base for wheel adapters: it holds the observers that wheels register and returns no empty item.
 * Subclasses provide the items and their count. Calling notifyDataChangedEvent after changing the
 * data calls onChanged on every registered observer; in WheelView that drops the cached item views
 * and redraws.
 */
package com.zalnetec.wheelview.adapters;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Base wheel adapter: keeps the observers and has no empty item.
 */
public abstract class AbstractWheelAdapter implements WheelViewAdapter {

    private final List<DataSetObserver> mObservers = new ArrayList<DataSetObserver>();

    @Override
    public View getEmptyItem(View convertView, ViewGroup parent) {
        return null;
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        mObservers.add(observer);
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        mObservers.remove(observer);
    }

    /** Tells the wheels showing this adapter that the items changed. */
    public void notifyDataChangedEvent() {
        // Iterates a copy, so an observer may unregister itself during onChanged.
        for (DataSetObserver observer : new ArrayList<DataSetObserver>(mObservers)) {
            observer.onChanged();
        }
    }
}
