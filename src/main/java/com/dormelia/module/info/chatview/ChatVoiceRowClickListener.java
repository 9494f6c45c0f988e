/*
 * Toggles voice playback for one chat message row. A static pointer to the row that started last
 * lets any tap stop whatever is playing first. Each listener owns its own KuVoicePlayer, playback
 * needs the voice file already on local storage, and the icon switches to an animation while
 * playing.
 */
package com.dormelia.module.info.chatview;

import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.dormelia.shop.R;
import com.dormelia.utils.MediaUtil.KuVoicePlayer;

import java.io.File;

/**
 * Plays the voice of a chat row when its bubble is tapped; a second tap on the playing row stops
 * it. Only one row plays at a time.
 */
public class ChatVoiceRowClickListener implements View.OnClickListener {

    /** The listener whose voice was started last, or null once stopped. */
    public static ChatVoiceRowClickListener currentPlayListener;

    private final EMMessage mMessage;
    private final ImageView mVoiceIcon;
    private final KuVoicePlayer mPlayer;

    public ChatVoiceRowClickListener(Context context, EMMessage message, ImageView voiceIcon) {
        mMessage = message;
        mVoiceIcon = voiceIcon;
        mPlayer = new KuVoicePlayer(context);
    }

    @Override
    public void onClick(View v) {
        if (currentPlayListener != null) {
            // sameRow is computed before stopping, because stopping ends the playing state. A row
            // whose playback already finished counts as a new tap and plays again.
            boolean sameRow = currentPlayListener.mMessage == mMessage && currentPlayListener.mPlayer.isPlaying();
            currentPlayListener.stopPlayVoice();
            if (sameRow) {
                return;
            }
        }
        String path = ((EMVoiceMessageBody) mMessage.getBody()).getLocalUrl();
        // If the file is not on disk, the tap does nothing more, but the earlier player has
        // already been stopped.
        if (!new File(path).exists()) {
            return;
        }
        mVoiceIcon.setImageResource(R.drawable.anm_voice_rec);
        // The cast holds only because anm_voice_rec, set just above, is an animation drawable.
        AnimationDrawable anm = (AnimationDrawable) mVoiceIcon.getDrawable();
        mPlayer.playVoice(path, mVoiceIcon, anm, R.drawable.ic_chatvoice_rec3);
        currentPlayListener = this;
    }

    public void stopPlayVoice() {
        mPlayer.stopPlayVoice();
        // The pointer is cleared only if it still points here, so stopping an old row never drops
        // a newer one.
        if (currentPlayListener == this) {
            currentPlayListener = null;
        }
    }
}
