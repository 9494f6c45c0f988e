/*
 * Popup with a delete action. The two outer areas only dismiss, while the delete text notifies the
 * listener through Canotshow, when a listener was supplied, and then dismisses.
 */
package com.dormelia.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnetec.widget.BasicPopup;
import com.dormelia.shop.R;

/**
 * 按下录音时候appbar 拖曳的弹出内容；
 */
public class VoiceCanotPopup extends BasicPopup {
    private VoiceCanotlstener mListener;

    /**
     * Optional callback for the delete action; this is the only popup in this package whose
     * handlers check their listener for null.
     */
    public interface VoiceCanotlstener {
        void Canotshow();
    }

    /**
     * With this constructor mListener stays null, so the delete tap only dismisses.
     */
    public VoiceCanotPopup(Context context) {
        super(context);
    }

    public VoiceCanotPopup(Context context, VoiceCanotlstener listener) {
        super(context);
        mListener = listener;
    }

    @Override
    public View getView() {
        View mVoiceCanotPopup = View.inflate(getContext(), R.layout.voice_canot, null);
        View center_canot_Lin1 = ButterKnife.findById(mVoiceCanotPopup, R.id.center_canot_Lin1);
        View center_canot_Lin2 = ButterKnife.findById(mVoiceCanotPopup, R.id.center_canot_Lin2);
        TextView voive_canot_detele = ButterKnife.findById(mVoiceCanotPopup, R.id.voive_canot_detele);
        center_canot_Lin1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        center_canot_Lin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }

        });

        voive_canot_detele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The check is needed because the single-argument constructor leaves mListener
                // unset.
                if (mListener != null) {
                    mListener.Canotshow();
                }
                dismiss();
            }
        });

        return mVoiceCanotPopup;
    }
}
