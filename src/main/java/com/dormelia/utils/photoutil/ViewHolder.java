/*
 * Lets a list adapter reuse its row views. get() inflates a row only when no convertView is
 * offered and otherwise recovers the holder stored in the row's tag. getView() then looks up each
 * child view by id once and caches it.
 */
package com.dormelia.utils.photoutil;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
 * List-row holder: inflates the row once, keeps itself in the row's tag and caches the views
 * found by id.
 */
public class ViewHolder {

    private final SparseArray<View> mViews = new SparseArray<View>();
    private final View mConvertView;

    private ViewHolder(Context context, ViewGroup parent, int layoutId) {
        mConvertView = LayoutInflater.from(context).inflate(layoutId, parent, false);
        // The tag is how a later get() finds this holder again from a recycled row.
        mConvertView.setTag(this);
    }

    /** The holder of convertView, or a new row inflated from layoutId when there is none. */
    public static ViewHolder get(Context context, View convertView, ViewGroup parent, int layoutId, int position) {
        if (convertView == null) {
            return new ViewHolder(context, parent, layoutId);
        }
        // convertView must have been made by this class, or the tag cast fails.
        return (ViewHolder) convertView.getTag();
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        View view = mViews.get(viewId);
        if (view == null) {
            // Only the first request for an id searches the row; later requests are served from
            // mViews.
            view = mConvertView.findViewById(viewId);
            mViews.put(viewId, view);
        }
        return (T) view;
    }

    public View getConvertView() {
        return mConvertView;
    }
}
