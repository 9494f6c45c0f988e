/*
 * Popup for reviewing a recorded voice clip. getView inflates the layout and binds six views. The
 * two outer areas and the delete text each call setdetele and dismiss, so every close path except
 * OK also discards the recording. The OK text calls setNow and dismisses. The play image passes
 * the animation ImageView to setVoiveShow without closing the popup, so the listener receives the
 * view it should animate.
 */
package com.dormelia.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnetec.widget.BasicPopup;
import com.dormelia.shop.R;

/**
 * 帮助和一呼  点击detele 出现的界面
 */
public class QuestionNewDetaPopup extends BasicPopup {


    private QuestionNewDetalstener mListener;
    private TextView solve_voice_details_times;
    private String mTag;

    /**
     * setdetele serves every close path except OK, setNow serves OK, and setVoiveShow serves the
     * play tap, with the animation view as its argument.
     */
    public interface QuestionNewDetalstener {
        void setdetele();

        void setNow();

        void setVoiveShow(ImageView mImages_n);
    }

    /**
     * Times is the clip length shown with a double-prime suffix; for example, 12 is displayed as
     * 12''.
     */
    public QuestionNewDetaPopup(Context context, QuestionNewDetalstener listener, int Times, String tag) {
        super(context);
        solve_voice_details_times.setText(Times + "''");
        mTag = tag;
        mListener = listener;
    }

    @Override
    public View getView() {
        View mNoPSwdSettedPopup = View.inflate(getContext(), R.layout.voice_details_popup, null);
        View center_orderpart_paymemberid_Lin1 = ButterKnife.findById(mNoPSwdSettedPopup, R.id.center_orderpart_paymemberid_Lin1);//点击取消
        View center_orderpart_paymemberid_Lin2 = ButterKnife.findById(mNoPSwdSettedPopup, R.id.center_orderpart_paymemberid_Lin2);//点击取消
        TextView voive_details_true_detele = ButterKnife.findById(mNoPSwdSettedPopup, R.id.voive_details_true_detele);//点击删除了录音
        TextView voive_details_true_OK = ButterKnife.findById(mNoPSwdSettedPopup, R.id.voive_details_true_OK);//点击提交了；录音
        ImageView solve_voice_details_images = ButterKnife.findById(mNoPSwdSettedPopup, R.id.solve_voice_details_images);//点击播放录音
       // Declared final because the play image's anonymous click handler captures it.
       final ImageView solve_voice_details_images_anm = ButterKnife.findById(mNoPSwdSettedPopup, R.id.solve_voice_details_images_anm);//播放动画
        solve_voice_details_times = ButterKnife.findById(mNoPSwdSettedPopup, R.id.solve_voice_details_times);//录音时长

        // Tapping outside the content discards the recording rather than just closing the popup,
        // since setdetele runs before dismiss.
        center_orderpart_paymemberid_Lin1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.setdetele();
                dismiss();
            }
        });
        center_orderpart_paymemberid_Lin2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.setdetele();
                dismiss();
            }

        });

        voive_details_true_detele.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.setdetele();
                dismiss();
            }
        });
        voive_details_true_OK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.setNow();
                dismiss();
            }
        });
        // This is the only handler in this popup that leaves it open, so the play image can be
        // tapped repeatedly.
        solve_voice_details_images.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                mListener.setVoiveShow(solve_voice_details_images_anm);
            }
        });

        return mNoPSwdSettedPopup;
    }
}
