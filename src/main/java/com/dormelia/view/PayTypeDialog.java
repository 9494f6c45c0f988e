/*
 * Builds a list dialog with two entries and turns the chosen row into a pay type constant for the
 * caller's listener.
 */
package com.dormelia.view;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;

import com.dormelia.shop.R;

/**
 * Lets the user choose how to pay: WeChat (pay type 296) or Alipay (297).
 */
public class PayTypeDialog {

    public static final int PAY_WECHAT = 296;
    public static final int PAY_ALIPAY = 297;

    public interface OnPayListener {
        void thirdPay(int payType);
    }

    /** A new, not yet shown dialog; choosing an entry closes it and calls the listener. */
    public Dialog create(Context context, final OnPayListener listener) {
        // The array order is the row index that onClick receives: index 0 is WeChat and index 1 is
        // Alipay.
        String[] names = {
                context.getString(R.string.dormelia_pay_type_wechat),
                context.getString(R.string.dormelia_pay_type_alipay)
        };
        return new AlertDialog.Builder(context)
                .setTitle(R.string.dormelia_pay_type_title)
                .setItems(names, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // The dialog is closed before the listener runs, so the listener may open
                        // another screen or dialog.
                        dialog.dismiss();
                        // Any index other than 0 maps to PAY_ALIPAY. The listener is called
                        // without a null check, so it must not be null.
                        listener.thirdPay(which == 0 ? PAY_WECHAT : PAY_ALIPAY);
                    }
                })
                .create();
    }
}
