/*
 * Bottom-sheet dialog: the constructor builds the title bar, divider, root layout and Dialog
 * window. Subclasses provide getContent(), which getDialog() appends below the divider only once.
 * The setters return this so that calls can be chained. show() goes through getDialog(), so the
 * content is always in place before the sheet appears.
 */
package com.zalnetec.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * Bottom sheet: a title bar (confirm button on the left, title, close button on the right) over
 * the subclass's getContent(). getContent() is called once, at the first show() (or getDialog()). The left
 * callback does not dismiss the sheet; callers dismiss it themselves.
 */
public abstract class BottomBasicPopup {

    private final Context mContext;
    private final Dialog mDialog;
    private final LinearLayout mRoot;
    private final TextView mTitle;
    private final TextView mLeft;
    private boolean mContentAdded;

    public BottomBasicPopup(Context context) {
        mContext = context;
        // 15dp horizontal padding for the bar.
        int pad = dp(15);

        mTitle = new TextView(context);
        mTitle.setGravity(Gravity.CENTER);
        mTitle.setTextSize(16);
        mTitle.setTextColor(0xff333333);

        mLeft = barButton("确定");
        // INVISIBLE keeps the button's width, so the title does not shift when setLeftClickCb
        // reveals it.
        mLeft.setVisibility(View.INVISIBLE);
        TextView close = barButton("取消");
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close button only dismisses; the left callback is not run.
                dismiss();
            }
        });

        LinearLayout bar = new LinearLayout(context);
        bar.setGravity(Gravity.CENTER_VERTICAL);
        bar.setPadding(pad, 0, pad, 0);
        bar.addView(mLeft, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));
        // Weight 1 with zero width gives the title all the space between the two buttons.
        bar.addView(mTitle, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.WRAP_CONTENT, 1));
        bar.addView(close, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, dp(48)));

        mRoot = new LinearLayout(context);
        mRoot.setOrientation(LinearLayout.VERTICAL);
        mRoot.setBackgroundColor(Color.WHITE);
        mRoot.addView(bar);
        View line = new View(context);
        line.setBackgroundColor(0xffe5e5e5);
        // A 1px divider under the bar.
        mRoot.addView(line, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));

        mDialog = new Dialog(context);
        // Must come before setContentView; Android rejects window features requested after content
        // is set.
        mDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        mDialog.setContentView(mRoot);
        Window window = mDialog.getWindow();
        // A transparent window background leaves only mRoot's white showing.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setGravity(Gravity.BOTTOM);
        // Full width, with the height following the content, at the bottom of the screen.
        window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    public abstract View getContent();

    public BottomBasicPopup setTitle(String title) {
        mTitle.setText(title);
        return this;
    }

    /** Shows the left (confirm) button and runs l when it is tapped. */
    public BottomBasicPopup setLeftClickCb(View.OnClickListener l) {
        mLeft.setOnClickListener(l);
        mLeft.setVisibility(View.VISIBLE);
        return this;
    }

    public void show() {
        getDialog().show();
        mDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
    }

    /** The sheet's dialog, with the content in place, for callers that show it themselves. */
    public Dialog getDialog() {
        // The flag ensures getContent() is called once and its view added once; a null view is
        // allowed and adds nothing.
        if (!mContentAdded) {
            mContentAdded = true;
            View content = getContent();
            if (content != null) {
                mRoot.addView(content);
            }
        }
        return mDialog;
    }

    public void dismiss() {
        mDialog.dismiss();
    }

    private TextView barButton(String text) {
        TextView button = new TextView(mContext);
        button.setText(text);
        button.setTextSize(15);
        button.setTextColor(0xff666666);
        button.setGravity(Gravity.CENTER);
        return button;
    }

    private int dp(int value) {
        // Truncates, for example 15dp at density 2.75 → 41px.
        return (int) (value * mContext.getResources().getDisplayMetrics().density);
    }
}
