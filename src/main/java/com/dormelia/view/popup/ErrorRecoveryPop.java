/*
 * Popup that lets the user pick which kind of merchant-information error to report, then hands the
 * report to an ErrorRecoveryImpl. Tapping either choice row dismisses the popup and writes a fault
 * type into the shared entity: 0 for the no-phone-number row and 1 for the unclear-address row. It
 * then calls msgError with the entity and the tag given at construction. The cancel row only
 * dismisses.
 */
package com.dormelia.view.popup;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.zalnetec.widget.BasicPopup;
import com.dormelia.entity.ErrorRecoveryEntity;
import com.dormelia.shop.R;

/**
 * 商家信息报错弹出
 */
public class ErrorRecoveryPop extends BasicPopup {
    private ErrorRecoveyPopListener listener;
    private String mTag;
    private ErrorRecoveryEntity mEntity;

    /**
     * Receives the chosen fault. The constructor always wires it to a new ErrorRecoveryImpl, so
     * callers of this popup cannot supply their own.
     */
    public static interface ErrorRecoveyPopListener {
        void msgError(ErrorRecoveryEntity entity, String tag);
    }


    public ErrorRecoveryPop(Context context, String TAG, ErrorRecoveryEntity entity) {
        super(context);
        listener = new ErrorRecoveryImpl(context);
        mTag = TAG;
        mEntity = entity;
    }


    @Override
    public View getView() {
        View view = View.inflate(getContext(), R.layout.popup_error_recovery, null);
        TextView noTel = ButterKnife.findById(view, R.id.no_tel);//不存在联系电话
        TextView addressError = ButterKnife.findById(view, R.id.address_error);//地址不详
        TextView cancelDialog = ButterKnife.findById(view, R.id.cancel_dialog);
        cancelDialog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        noTel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                // The same entity object is changed on every tap, so it carries the fault type of
                // whichever row was tapped last.
                mEntity.setFaultType(0);
                listener.msgError(mEntity, mTag);
            }
        });
        addressError.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
                mEntity.setFaultType(1);
                listener.msgError(mEntity, mTag);
            }
        });
        return view;
    }
}
