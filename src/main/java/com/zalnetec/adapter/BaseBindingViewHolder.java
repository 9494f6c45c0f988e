/*
 * RecyclerView view holder that only wraps the item view it is given.
 */
package com.zalnetec.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class BaseBindingViewHolder extends RecyclerView.ViewHolder {

    public BaseBindingViewHolder(View v) {
        super(v);
    }
}
