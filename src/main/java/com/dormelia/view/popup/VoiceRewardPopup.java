/*
 * Confirmation popup for a voice reward. getView inflates the layout and wires the two outer areas
 * to dismiss only. The confirm text calls setTimesEnd on the listener and then dismisses.
 */
package com.dormelia.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnetec.widget.BasicPopup;
import com.dormelia.shop.R;

/**
 * 语音悬赏确认弹出
 */
public class VoiceRewardPopup extends BasicPopup {


    private VoiceRewardlstener mListener;
    private String mTag;

    /**
     * It has a single callback, invoked only by the confirm text.
     */
    public interface VoiceRewardlstener {

        void setTimesEnd();
    }

    /**
     * The listener must be non-null, because the confirm handler calls it without a check; the tag
     * is kept in mTag.
     */
    public VoiceRewardPopup(Context context, VoiceRewardlstener listener, String tag) {
        super(context);
        mTag = tag;
        mListener = listener;
    }

    @Override
    public View getView() {
        View mVoivePopup = View.inflate(getContext(), R.layout.voice_reward_popup, null);
        View center_orderpart_paymemberid_Lin1 = ButterKnife.findById(mVoivePopup, R.id.center_orderpart_paymemberid_Lin1);//点击取消
        View center_orderpart_paymemberid_Lin2 = ButterKnife.findById(mVoivePopup, R.id.center_orderpart_paymemberid_Lin2);//点击取消
        TextView voive_details_true_OK = ButterKnife.findById(mVoivePopup, R.id.voive_details_true_OK);//点击确定
        center_orderpart_paymemberid_Lin1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        center_orderpart_paymemberid_Lin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }

        });
        voive_details_true_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The callback runs first and the popup is dismissed afterwards, the same order
                // used by the other confirm handlers in this package.
                mListener.setTimesEnd();
                dismiss();
            }
        });
        return mVoivePopup;
    }
}
