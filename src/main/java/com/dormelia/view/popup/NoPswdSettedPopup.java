/*
 * Prompt shown when the paying member has no transaction password, offering to set one now.
 * getView inflates the layout, stores the four views it wires in fields, and attaches click
 * handlers. The cancel button and the two outer areas just dismiss, while the confirm button calls
 * setNow on the listener and then dismisses. The fields are reassigned on each getView call, so
 * they always refer to the most recently inflated layout.
 */
package com.dormelia.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.Button;

import butterknife.ButterKnife;

import com.zalnetec.widget.BasicPopup;
import com.dormelia.shop.R;

/**
 * 支付员ID 在默认时候如果没有交易密码
 */
public class NoPswdSettedPopup extends BasicPopup {
    private NowSetPswdListener listener;
    private View center_orderpart_paymemberid_Lin1;
    private View center_orderpart_paymemberid_Lin2;
    private Button usekpb_paymemberid_abolish;
    private Button usekpb_paymemberid_ensure;


    /**
     * Implemented by the caller; setNow is called only from the confirm button.
     */
    public interface NowSetPswdListener {
        void setNow();
    }

    /**
     * The listener is used without a null check when confirm is tapped, so it must be non-null.
     */
    public NoPswdSettedPopup(Context context, NowSetPswdListener listener) {
        super(context);
        this.listener = listener;
    }

    @Override
    public View getView() {
        View mNoPSwdSettedPopup = View.inflate(getContext(), R.layout.confirmation_paymemberid_unable, null);
        center_orderpart_paymemberid_Lin1 = ButterKnife.findById(mNoPSwdSettedPopup, R.id.center_orderpart_paymemberid_Lin1);
        center_orderpart_paymemberid_Lin2 = ButterKnife.findById(mNoPSwdSettedPopup, R.id.center_orderpart_paymemberid_Lin2);
        usekpb_paymemberid_abolish = ButterKnife.findById(mNoPSwdSettedPopup, R.id.usekpb_paymemberid_abolish);
        usekpb_paymemberid_ensure = ButterKnife.findById(mNoPSwdSettedPopup, R.id.usekpb_paymemberid_ensure);
        usekpb_paymemberid_abolish.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        usekpb_paymemberid_ensure.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // setNow runs first, and only then is the popup dismissed.
                listener.setNow();
                dismiss();
            }
        });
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

        return mNoPSwdSettedPopup;
    }
}
