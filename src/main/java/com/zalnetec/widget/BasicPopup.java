/*
 * PopupWindow that covers the whole window, is focusable and dismisses on an outside touch. After
 * these settings the constructor installs the subclass's getView() as its content.
 */
package com.zalnetec.widget;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * Full-window popup whose content is the subclass's getView(). getView() runs inside this
 * constructor, before the subclass's own fields are initialised; mContext is already set.
 * Focusable, and an outside touch or back dismisses it (until a subclass clears the background).
 */
public abstract class BasicPopup extends PopupWindow {

    protected Context mContext;

    public BasicPopup(Context context) {
        super(context);
        mContext = context;
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        setFocusable(true);
        setOutsideTouchable(true);
        // ColorDrawable(0) is fully transparent, so the window adds no colour over the content.
        setBackgroundDrawable(new ColorDrawable(0));
        setContentView(getView());
    }

    public Context getContext() {
        return mContext;
    }

    public abstract View getView();
}
