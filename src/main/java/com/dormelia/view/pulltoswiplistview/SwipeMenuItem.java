/*
 * Holder for one menu button's appearance, read by the list view to build the button and to size
 * the menu. Every field starts as 0 or null, which the list treats as not set.
 */
package com.dormelia.view.pulltoswiplistview;

import android.content.Context;
import android.graphics.drawable.Drawable;

/**
 * One button of a SwipeMenu: background, width in px, and an icon and/or a title.
 */
public class SwipeMenuItem {

    private final Context mContext;
    private Drawable background;
    /**
     * Adds directly to the menu width. If every item is 0 wide, the row cannot be swiped.
     */
    private int width;
    private int icon;
    private String title;
    private int titleSize;
    /**
     * 0 keeps the TextView's default color.
     */
    private int titleColor;

    public SwipeMenuItem(Context context) {
        mContext = context;
    }

    public Context getContext() {
        return mContext;
    }

    /**
     * May be null, which leaves the button without a background.
     */
    public Drawable getBackground() {
        return background;
    }

    public void setBackground(Drawable background) {
        this.background = background;
    }

    public int getWidth() {
        return width;
    }

    /** Width in px. */
    public void setWidth(int width) {
        this.width = width;
    }

    public int getIcon() {
        return icon;
    }

    /** Drawable resource id; 0 for none. */
    public void setIcon(int icon) {
        this.icon = icon;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public int getTitleSize() {
        return titleSize;
    }

    /** Size in sp. */
    public void setTitleSize(int titleSize) {
        this.titleSize = titleSize;
    }

    public int getTitleColor() {
        return titleColor;
    }

    public void setTitleColor(int titleColor) {
        this.titleColor = titleColor;
    }
}
