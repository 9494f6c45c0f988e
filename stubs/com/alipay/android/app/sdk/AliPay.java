// Stand-in for the Alipay SDK's AliPay. There is no Alipay client: pay() answers
// "resultStatus={6001};memo={};result={}" (6001: not paid, the payer backed out). Only a test may
// switch it to answer paid (9000), through setPaidForTest.
package com.alipay.android.app.sdk;

import android.app.Activity;
import android.os.Handler;

public class AliPay {
    private static volatile boolean paidForTest;

    public AliPay(Activity activity, Handler handler) {
    }

    /** For tests only (the app never calls it): true makes pay() answer 9000, paid. */
    public static void setPaidForTest(boolean paid) {
        paidForTest = paid;
    }

    /**
     * Returns "resultStatus={NNNN};memo={…};result={…}"; the status digits sit at offsets 14 to 17.
     * A paid answer echoes the order info as its result.
     */
    public String pay(String orderInfo) {
        if (paidForTest) {
            return "resultStatus={9000};memo={};result={" + orderInfo + "}";
        }
        return "resultStatus={6001};memo={};result={}";
    }
}
