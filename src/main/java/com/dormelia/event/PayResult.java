/*
 * Payment outcome with a success flag and reason; setPayNum returns this, so a pay number can be
 * chained onto construction.
 */
package com.dormelia.event;

public class PayResult {
    public boolean result;
    public String reason;
    public String payNumber;
    public PayResult(boolean b, String reason) {
        this.result = b;
        this.reason = reason;
    }
    public PayResult setPayNum(String payNum){
        this.payNumber = payNum;
        return this;
    }
}
