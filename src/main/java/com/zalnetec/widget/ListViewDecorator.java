/*
 * Builds one state view in code, an ImageView over a TextView, and inserts it into the list's
 * parent right after the list. loading, loadEnd and loadError all go through show, which swaps the
 * picture, text and click handler. show also makes the state view the list's empty view, so
 * ListView itself decides whether the list or the state is visible. attach runs in the constructor
 * and again on every show, so a list that has no parent yet gets its state view on first use.
 */
package com.zalnetec.widget;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

/**
 * Loading / empty / error states for a ListView, shown as the list's empty view: a picture over a
 * line of text, placed next to the list in its parent with the list's layout params. The list
 * itself shows whenever its adapter has rows, so a state needs no explicit hide.
 */
public class ListViewDecorator {

    private static final String ERROR_TEXT = "加载失败，点击重试";

    private final ListView mListView;
    private final LinearLayout mStateView;
    private final ImageView mImage;
    private final TextView mText;

    public ListViewDecorator(ListView listView) {
        mListView = listView;
        Context context = listView.getContext();
        // 20dp in pixels, used as the outer padding and halved for the gap above the text.
        int pad = (int) (20 * context.getResources().getDisplayMetrics().density);

        mStateView = new LinearLayout(context);
        mStateView.setOrientation(LinearLayout.VERTICAL);
        mStateView.setGravity(Gravity.CENTER);
        mStateView.setPadding(pad, pad, pad, pad);
        mImage = new ImageView(context);
        mText = new TextView(context);
        mText.setGravity(Gravity.CENTER);
        mText.setTextColor(0xff999999);
        mText.setTextSize(14);
        mText.setPadding(0, pad / 2, 0, 0);
        mStateView.addView(mImage, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        mStateView.addView(mText, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        // Stays hidden until ListView, through setEmptyView, shows it for an empty adapter.
        mStateView.setVisibility(View.GONE);
        attach();
    }

    /** Loading: the drawable (an animation list is started) and text, if any. */
    public void loading(int animDrawableRes, String text) {
        show(animDrawableRes, text, null);
        // Read back after show has set the resource; a drawable that is an animation list then
        // starts playing.
        Drawable drawable = mImage.getDrawable();
        if (drawable instanceof AnimationDrawable) {
            ((AnimationDrawable) drawable).start();
        }
    }

    /** Finished with no rows: picture and message. */
    public void loadEnd(int imageRes, String text) {
        show(imageRes, text, null);
    }

    /** Failed: picture and "tap to retry"; a tap on the state runs retry. */
    public void loadError(int imageRes, View.OnClickListener retry) {
        show(imageRes, ERROR_TEXT, retry);
    }

    private void show(int imageRes, String text, View.OnClickListener click) {
        attach();
        Drawable old = mImage.getDrawable();
        // Stops an animation left over from loading before the picture is replaced.
        if (old instanceof AnimationDrawable) {
            ((AnimationDrawable) old).stop();
        }
        // A resource id of 0 hides the picture and leaves only the text.
        if (imageRes != 0) {
            mImage.setImageResource(imageRes);
            mImage.setVisibility(View.VISIBLE);
        } else {
            mImage.setImageDrawable(null);
            mImage.setVisibility(View.GONE);
        }
        mText.setText(text);
        // Empty or null text hides the TextView, so no gap is left under the picture.
        mText.setVisibility(TextUtils.isEmpty(text) ? View.GONE : View.VISIBLE);
        // A null listener clears a retry handler left over from loadError, and setClickable(false)
        // then makes taps on the state do nothing.
        mStateView.setOnClickListener(click);
        mStateView.setClickable(click != null);
        mListView.setEmptyView(mStateView);
    }

    /** Puts the state view right after the list, once the list has a parent. */
    private void attach() {
        // The parent check keeps the view from being added twice. It is placed at the list's index
        // + 1 with the list's layout params, so it takes the same size rules as the list.
        if (mStateView.getParent() == null && mListView.getParent() instanceof ViewGroup) {
            ViewGroup parent = (ViewGroup) mListView.getParent();
            parent.addView(mStateView, parent.indexOfChild(mListView) + 1, mListView.getLayoutParams());
        }
    }
}
