package com.dormelia.module.carselect.adapter;

/**
 * Lets the brand screen jump to a letter, clear and count picks without knowing which adapter it
 * holds.
 */
public interface BaseSelectCapAdapter {
    int getIndexForCap(String cap);

    void clearSelected();

    int getSelectedBrandNum();
}
