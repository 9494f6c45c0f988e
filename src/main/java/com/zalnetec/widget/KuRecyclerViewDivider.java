/*
 * RecyclerViewDivider under another name; the constructor passes height and colour through
 * unchanged.
 */
package com.zalnetec.widget;

/**
 * Same divider as RecyclerViewDivider, under the name some lists use.
 */
public class KuRecyclerViewDivider extends RecyclerViewDivider {

    public KuRecyclerViewDivider(int heightPx, int color) {
        super(heightPx, color);
    }
}
