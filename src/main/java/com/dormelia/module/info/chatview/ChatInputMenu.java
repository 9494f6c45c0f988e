/*
 * Inflates its layout into itself at construction; init must then be called once to wire the
 * buttons. mVoiceMode decides whether the text field or the hold-to-talk button is shown. The send
 * and "+" buttons swap on text presence. The extend menu is hidden whenever the field is tapped,
 * the mode is toggled or "+" is pressed while the menu is open. Sending clears the text before
 * calling the listener, so the text watcher puts "+" back.
 */
package com.dormelia.module.info.chatview;

import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.dormelia.shop.R;
import com.dormelia.utils.MediaUtil.ChatRecordBtn;
import com.dormelia.utils.MediaUtil.KuBaseRecordVoiceBtn;

/**
 * The chat input bar: a text field with a send button, a hold-to-talk button in its place in
 * voice mode, and a "+" that opens the extend menu below the bar.
 */
public class ChatInputMenu extends LinearLayout {

    private ImageView mVoiceToggle;
    private EditText mEdit;
    private ChatRecordBtn mRecordBtn;
    private View mMoreBtn;
    private View mSendBtn;
    private ChatBottomExtendMenu mExtendMenu;
    /**
     * Null until set; while it is null, tapping send does nothing and keeps the text.
     */
    private ChatInputMenuListener mListener;
    /**
     * Starts false (text mode). init never calls setVoiceMode, so the first visibilities come from
     * the layout.
     */
    private boolean mVoiceMode;

    public ChatInputMenu(Context context) {
        super(context);
        inflateViews(context);
    }

    public ChatInputMenu(Context context, AttributeSet attrs) {
        super(context, attrs);
        inflateViews(context);
    }

    private void inflateViews(Context context) {
        setOrientation(VERTICAL);
        // Passing this as root attaches the layout's children directly. The lookups below need
        // every id to exist in chat_input_menu.
        LayoutInflater.from(context).inflate(R.layout.chat_input_menu, this);
        mVoiceToggle = (ImageView) findViewById(R.id.chat_input_voice);
        mEdit = (EditText) findViewById(R.id.chat_input_edit);
        mRecordBtn = (ChatRecordBtn) findViewById(R.id.chat_input_record);
        mMoreBtn = findViewById(R.id.chat_input_more);
        mSendBtn = findViewById(R.id.chat_input_send);
        mExtendMenu = (ChatBottomExtendMenu) findViewById(R.id.chat_input_extend_menu);
    }

    /** Wires the buttons; call once after the menu is in the activity. */
    public void init() {
        mEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // Send replaces "+" while there is text.
                boolean hasText = s.length() > 0;
                mSendBtn.setVisibility(hasText ? VISIBLE : GONE);
                mMoreBtn.setVisibility(hasText ? GONE : VISIBLE);
            }
        });
        mEdit.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the field closes the extend menu, so the menu and the keyboard are not
                // both open.
                hideExtendMenuContainer();
            }
        });
        mSendBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                String content = mEdit.getText().toString();
                // Empty text or a missing listener sends nothing.
                if (!TextUtils.isEmpty(content) && mListener != null) {
                    // The field is cleared before the listener runs, so afterTextChanged has
                    // already shown "+" again when onSendMessage is called.
                    mEdit.setText("");
                    mListener.onSendMessage(content);
                }
            }
        });
        mVoiceToggle.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                setVoiceMode(!mVoiceMode);
            }
        });
        mMoreBtn.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // A second tap on "+" closes an open menu instead of reopening it.
                if (mExtendMenu.getVisibility() == VISIBLE) {
                    hideExtendMenuContainer();
                } else {
                    // The keyboard is hidden first, so the extend menu takes its place below the
                    // bar.
                    hideKeyboard();
                    mExtendMenu.setVisibility(VISIBLE);
                }
            }
        });
    }

    private void setVoiceMode(boolean voiceMode) {
        mVoiceMode = voiceMode;
        hideExtendMenuContainer();
        mVoiceToggle.setImageResource(voiceMode ? R.drawable.ic_keybord : R.drawable.ic_speech);
        mRecordBtn.setVisibility(voiceMode ? VISIBLE : GONE);
        mEdit.setVisibility(voiceMode ? GONE : VISIBLE);
        // In voice mode send is hidden and "+" is shown even if text remains. The text stays in
        // the field, and send comes back on returning to text mode.
        boolean hasText = !voiceMode && mEdit.getText().length() > 0;
        mSendBtn.setVisibility(hasText ? VISIBLE : GONE);
        mMoreBtn.setVisibility(hasText ? GONE : VISIBLE);
        if (voiceMode) {
            hideKeyboard();
        } else {
            // Only focuses the field; the keyboard is not opened explicitly here.
            mEdit.requestFocus();
        }
    }

    public void setChatInputMenuListener(ChatInputMenuListener listener) {
        mListener = listener;
    }

    /** The listener of the hold-to-talk button (press, progress, finished recording). */
    public void setRecordListener(KuBaseRecordVoiceBtn.OnBaseRecordListener listener) {
        mRecordBtn.setBaseRecordListener(listener);
    }

    /** Adds an item to the extend menu (see ChatBottomExtendMenu.registerMenuItem). */
    public void registerExtendMenuItem(int nameRes, int drawableRes, int itemId,
                                       ChatBottomExtendMenu.EaseChatExtendMenuItemClickListener listener) {
        mExtendMenu.registerMenuItem(nameRes, drawableRes, itemId, listener);
    }

    public void hideExtendMenuContainer() {
        mExtendMenu.setVisibility(GONE);
    }

    /** Finishes and sends a recording still running (e.g. when the screen is left). */
    public void autoSendVoice() {
        // Delegates to the record button, which decides whether a recording is in progress.
        mRecordBtn.onAutoSend();
    }

    private void hideKeyboard() {
        InputMethodManager imm = (InputMethodManager) getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        // Uses the field's window token, so the keyboard is closed even when the field is hidden
        // in voice mode.
        imm.hideSoftInputFromWindow(mEdit.getWindowToken(), 0);
    }

    public interface ChatInputMenuListener {
        void onSendMessage(String content);
    }
}
