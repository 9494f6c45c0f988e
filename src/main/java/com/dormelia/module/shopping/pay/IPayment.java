/*
 * Payment contract: setPayFrom returns an IPayment, so it can be chained before pay.
 */
package com.dormelia.module.shopping.pay;

import android.content.Context;

public interface IPayment {

    IPayment setPayFrom(int from, String fromId);

    void pay(Context activity, KuPayEntity kuPayEntity);
}
