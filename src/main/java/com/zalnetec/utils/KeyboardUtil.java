package com.zalnetec.utils;

import android.app.Activity;
import android.content.Context;
import android.inputmethodservice.Keyboard;
import android.inputmethodservice.KeyboardView;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;

import com.zalnetec.R;

/**
 * In-app numeric keypad: drives the KeyboardView with id keyboard_view in the activity's layout
 * and types into one EditText at a time. The X key types only for fields bound with allowX.
 */
public class KeyboardUtil {

    private static final int KEY_X = 'X';

    private final KeyboardView mKeyboardView;
    private EditText mEditText;
    private boolean mAllowX;

    /**
     * @param numeric only the numeric keypad exists; every caller passes true
     */
    public KeyboardUtil(Activity activity, Context context, EditText editText, boolean numeric) {
        mEditText = editText;
        mKeyboardView = (KeyboardView) activity.findViewById(R.id.keyboard_view);
        mKeyboardView.setKeyboard(new Keyboard(context, R.xml.zalnetec_keyboard_number));
        mKeyboardView.setEnabled(true);
        mKeyboardView.setPreviewEnabled(false);
        mKeyboardView.setOnKeyboardActionListener(mActionListener);
    }

    /** Binds the keypad to editText (and shows it); allowX lets the X key type, for ID numbers. */
    public void setEditText(EditText editText, boolean allowX) {
        mEditText = editText;
        mAllowX = allowX;
        showKeyboard();
    }

    public void showKeyboard() {
        mKeyboardView.setVisibility(View.VISIBLE);
    }

    public void hideKeyboard() {
        mKeyboardView.setVisibility(View.GONE);
    }

    /** True when the keypad is on screen (it and all its parents visible). */
    public boolean isShow() {
        return mKeyboardView.isShown();
    }

    private final KeyboardView.OnKeyboardActionListener mActionListener = new KeyboardView.OnKeyboardActionListener() {
        @Override
        public void onKey(int primaryCode, int[] keyCodes) {
            Editable editable = mEditText.getText();
            int start = mEditText.getSelectionStart();
            if (start < 0) {
                start = editable.length();
            }
            if (primaryCode == Keyboard.KEYCODE_DELETE) {
                if (start > 0) {
                    editable.delete(start - 1, start);
                }
            } else if (primaryCode != KEY_X || mAllowX) {
                editable.insert(start, Character.toString((char) primaryCode));
            }
        }

        @Override
        public void onPress(int primaryCode) {
        }

        @Override
        public void onRelease(int primaryCode) {
        }

        @Override
        public void onText(CharSequence text) {
        }

        @Override
        public void swipeLeft() {
        }

        @Override
        public void swipeRight() {
        }

        @Override
        public void swipeDown() {
        }

        @Override
        public void swipeUp() {
        }
    };
}
