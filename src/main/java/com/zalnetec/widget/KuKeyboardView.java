/*
 * Builds an on-screen keyboard in code. Each string in ROWS becomes one horizontal row, with one
 * equal-weight key per character, and wider delete and confirm keys are added to the last row.
 * bindEditText must be called before the keys do anything. After that, input and delete edit that
 * EditText's Editable at its cursor, and a finger lifted on the field makes this keyboard visible
 * while the system keyboard stays hidden. The keyboard never hides itself: confirm only calls the
 * listener given to setConfirmListener, when there is one.
 */
package com.zalnetec.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.text.Editable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

/**
 * On-screen keyboard for VINs: digits and the capital letters a VIN may hold (no I, O or Q),
 * delete and confirm. Types into the bound EditText at its cursor; touching that EditText shows
 * the keyboard again instead of the system one.
 */
public class KuKeyboardView extends LinearLayout {

    public interface OnKeyConfirmListener {
        void onConfirm();
    }

    /**
     * Each character is both a key's label and the text it types, so editing a string changes the
     * keys directly.
     */
    private static final String[] ROWS = {"1234567890", "ABCDEFGHJK", "LMNPRSTUVW", "XYZ"};

    private EditText mEditText;
    private OnKeyConfirmListener mConfirmListener;

    public KuKeyboardView(Context context) {
        this(context, null);
    }

    public KuKeyboardView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        setBackgroundColor(0xffd2d5db);
        // This 3dp gap is used both as the keyboard's padding and, in addKey, as each key's
        // margin.
        int gap = dp(3);
        setPadding(gap, gap, gap, gap);
        for (String keys : ROWS) {
            LinearLayout row = new LinearLayout(context);
            for (int i = 0; i < keys.length(); i++) {
                final String key = String.valueOf(keys.charAt(i));
                addKey(row, key, 1, new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        input(key);
                    }
                });
            }
            addView(row);
        }
        // Takes the last row back by index, which relies on the loop above adding exactly one
        // child per ROWS entry, in order. The XYZ row has three keys of weight 1, so delete (3)
        // and confirm (4) bring its total weight to 10, the same as a ten-key row, and the keys
        // keep one width.
        LinearLayout last = (LinearLayout) getChildAt(ROWS.length - 1);
        addKey(last, "删除", 3, new OnClickListener() {
            @Override
            public void onClick(View v) {
                delete();
            }
        });
        addKey(last, "确定", 4, new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mConfirmListener != null) {
                    mConfirmListener.onConfirm();
                }
            }
        });
    }

    public void bindEditText(EditText editText) {
        mEditText = editText;
        // Stops the system keyboard from appearing when the field gains focus.
        editText.setShowSoftInputOnFocus(false);
        editText.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    setVisibility(VISIBLE);
                }
                // Returning false lets the EditText still handle the touch, so it keeps taking
                // focus and placing the cursor.
                return false;
            }
        });
    }

    public void setConfirmListener(OnKeyConfirmListener listener) {
        mConfirmListener = listener;
    }

    private void input(String key) {
        if (mEditText != null) {
            Editable text = mEditText.getText();
            // Inserts at the selection start, so a selected range stays and the key goes before
            // it.
            text.insert(cursor(text), key);
        }
    }

    private void delete() {
        if (mEditText != null) {
            Editable text = mEditText.getText();
            int cursor = cursor(text);
            // With the cursor at the start there is nothing before it, so nothing is deleted.
            if (cursor > 0) {
                text.delete(cursor - 1, cursor);
            }
        }
    }

    private int cursor(Editable text) {
        // getSelectionStart is -1 when the field has no selection; the end of the text is used
        // instead, so typing appends.
        int cursor = mEditText.getSelectionStart();
        return cursor < 0 ? text.length() : cursor;
    }

    private void addKey(LinearLayout row, String label, float weight, OnClickListener listener) {
        TextView key = new TextView(getContext());
        key.setText(label);
        key.setTextSize(18);
        key.setTextColor(0xff333333);
        key.setGravity(Gravity.CENTER);
        GradientDrawable bg = new GradientDrawable();
        bg.setColor(0xffffffff);
        bg.setCornerRadius(dp(4));
        key.setBackground(bg);
        key.setOnClickListener(listener);
        // Width 0 with a weight shares the row's width by weight; the height is fixed at 44dp.
        LayoutParams lp = new LayoutParams(0, dp(44), weight);
        int gap = dp(3);
        lp.setMargins(gap, gap, gap, gap);
        row.addView(key, lp);
    }

    private int dp(int value) {
        // Converts dp to pixels, truncating; for example, 3dp at density 2.75 gives 8.25, which
        // becomes 8 px.
        return (int) (value * getResources().getDisplayMetrics().density);
    }
}
