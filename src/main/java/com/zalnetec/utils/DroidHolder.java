package com.zalnetec.utils;

import android.util.SparseArray;
import android.view.View;

/**
 * Adapter row helper: finds a child by id once and caches it in the row's tag.
 */
public class DroidHolder {

    @SuppressWarnings("unchecked")
    public static <T extends View> T get(View row, int id) {
        SparseArray<View> holder = (SparseArray<View>) row.getTag();
        if (holder == null) {
            holder = new SparseArray<View>();
            row.setTag(holder);
        }
        View child = holder.get(id);
        if (child == null) {
            child = row.findViewById(id);
            holder.put(id, child);
        }
        return (T) child;
    }
}
