/*
 * Holds at most one CustomDialog at a time. create() builds and shows it, and show() and dismiss()
 * act on that same instance, so create() must run before either of them.
 */
package com.dormelia.view;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;

/**
 * A message with one button, built on CustomDialog's one-button form.
 */
public class SingleBtnDialog {

    private CustomDialog mDialog;

    /**
     * Builds the dialog and shows it (one caller never calls show(); a later show() does
     * nothing more). The button runs listener only, so listener must dismiss if it should close.
     * An empty btnText keeps the layout's own button label. Each call replaces the earlier dialog.
     */
    public SingleBtnDialog create(Context context, String content, String btnText, View.OnClickListener listener) {
        // Dismissing the earlier dialog keeps two messages from stacking when create() is called
        // again.
        if (mDialog != null) {
            mDialog.dismiss();
        }
        mDialog = new CustomDialog(context, content);
        // Hiding the left button and then applying the button style turns the two-button layout
        // into a single-button one.
        mDialog.setLeftButtonGone();
        mDialog.setButtonStyle();
        mDialog.setRightTxt(TextUtils.isEmpty(btnText) ? null : btnText, listener);
        mDialog.show();
        return this;
    }

    public void show() {
        mDialog.show();
    }

    public void dismiss() {
        mDialog.dismiss();
    }
}
