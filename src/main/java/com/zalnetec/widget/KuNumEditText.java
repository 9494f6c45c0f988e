/*
 * EditText that regroups its own text after every change. A TextWatcher strips all spaces, inserts
 * one at each group boundary set by setShowType, and writes the result back. The cursor stays
 * after the same number of non-space characters. The mFormatting flag stops the watcher reacting
 * to its own rewrite. Deleting a lone space is turned into deleting the character before it,
 * because regrouping would otherwise put the space straight back. With a group size of 0 the text
 * is left as typed.
 */
package com.zalnetec.widget;

import android.content.Context;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.widget.EditText;

/**
 * EditText that shows its characters in space-separated groups, e.g. setShowType(3, 4) shows a
 * phone number as "138 1234 5678". Deleting a space deletes the character before it.
 * getStr() gives the text without the spaces.
 */
public class KuNumEditText extends EditText {

    /**
     * Group sizes from setShowType; both are 0 until it is called, so no grouping happens.
     */
    private int mFirstGroup;
    private int mGroup;
    /**
     * True only while format rewrites the text, so the watcher skips that change.
     */
    private boolean mFormatting;
    /**
     * Set in beforeTextChanged when exactly one space is being removed, and consumed in
     * afterTextChanged.
     */
    private boolean mDeletingSpace;

    public KuNumEditText(Context context) {
        this(context, null);
    }

    public KuNumEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // mWatcher is already assigned here, because field initialisers run before the constructor
        // body.
        addTextChangedListener(mWatcher);
    }

    /** First group of first characters, then groups of group; group 0 turns grouping off. */
    public void setShowType(int first, int group) {
        mFirstGroup = first;
        mGroup = group;
        format(getText());
    }

    public String getStr() {
        return getText().toString().replace(" ", "");
    }

    private final TextWatcher mWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            // Matches a one-character delete of a space, for example a backspace right after "138
            // ".
            mDeletingSpace = !mFormatting && count == 1 && after == 0 && s.charAt(start) == ' ';
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            if (mFormatting) {
                return;
            }
            int cursor = getSelectionEnd();
            if (mDeletingSpace && cursor > 0) {
                mDeletingSpace = false;
                // The cursor now sits where the space was, so cursor - 1 is the character before
                // it.
                s.delete(cursor - 1, cursor); // formats again through this watcher
                return;
            }
            format(s);
        }
    };

    private void format(Editable s) {
        if (mGroup <= 0) {
            return;
        }
        int cursor = getSelectionEnd();
        if (cursor < 0) {
            cursor = s.length();
        }
        // Counts the non-space characters left of the cursor, so the cursor can be put back after
        // the same character once the spaces move.
        int charsBefore = 0;
        for (int i = 0; i < cursor && i < s.length(); i++) {
            if (s.charAt(i) != ' ') {
                charsBefore++;
            }
        }
        String raw = s.toString().replace(" ", "");
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < raw.length(); i++) {
            // With setShowType(3, 4), spaces go before indexes 3, 7 and 11, so "13812345678"
            // becomes "138 1234 5678".
            if (i > 0 && (i == mFirstGroup || (i > mFirstGroup && (i - mFirstGroup) % mGroup == 0))) {
                sb.append(' ');
            }
            sb.append(raw.charAt(i));
        }
        // Returning when nothing would change also ends the chain started by the rewrite below,
        // which calls the watcher again.
        if (sb.toString().equals(s.toString())) {
            return;
        }
        mFormatting = true;
        s.replace(0, s.length(), sb);
        mFormatting = false;
        int position = 0;
        // Walks to just past the charsBefore-th non-space character. For example, charsBefore 4 in
        // "138 1234" passes '1', '3', '8', the space and '1', and stops at position 5.
        for (int seen = 0; position < s.length() && seen < charsBefore; position++) {
            if (s.charAt(position) != ' ') {
                seen++;
            }
        }
        setSelection(Math.min(position, s.length()));
    }
}
