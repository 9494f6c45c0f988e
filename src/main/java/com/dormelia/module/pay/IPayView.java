/*
 * Callbacks of the pay screen; OrderPresenter forwards parsed server responses and request
 * failures to them.
 */
package com.dormelia.module.pay;

import java.io.Serializable;

public interface IPayView {
    public void onConfirmOrder(Object obj);

    public void onSubmitOrder(Serializable data);

    public void onPayOk();

    public void onFailure(int errorCode, String msg);

    public void onCalculateResult(double total);

    public void onGetVoucherList(Object obj, int key);
}
