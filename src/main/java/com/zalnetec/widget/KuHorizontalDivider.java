/*
 * RecyclerViewDivider fixed at 1 pixel high in light grey, so it needs no arguments.
 */
package com.zalnetec.widget;

/**
 * The app's default list divider: a 1px light grey line between rows.
 */
public class KuHorizontalDivider extends RecyclerViewDivider {

    public KuHorizontalDivider() {
        super(1, 0xffe5e5e5);
    }
}
