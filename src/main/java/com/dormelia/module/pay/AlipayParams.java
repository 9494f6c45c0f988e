/*
 * Holds the fields parsed from the alipayParas object of a pay response; PayManager passes result
 * to AliPay.pay as the order string.
 */
package com.dormelia.module.pay;

public class AlipayParams {

    private String payCost;
    private String result;

    public String getPayCost() {
        return payCost;
    }

    public void setPayCost(String payCost) {
        this.payCost = payCost;
    }

    public String getResult() {
        return result;
    }

    public void setResult(String result) {
        this.result = result;
    }

}
