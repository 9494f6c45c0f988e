/*
 * Computes the amount due after a cash coupon and a voucher are taken off, never going below zero.
 */
package com.dormelia.module.shopping.pay;

public class DiscountWithCV implements IDiscountCalculate {
    private float cashcouponPrice, voucherPrice;

    public DiscountWithCV(float cashcouponPrice, float voucherPrice) {
        this.cashcouponPrice = cashcouponPrice;
        this.voucherPrice = voucherPrice;
    }

    @Override
    public float calculate(float zongjia) {
        // With a total of 100, a coupon of 30 and a voucher of 50 the result is 20; a voucher of
        // 70 or more gives 0.
        if (cashcouponPrice >= zongjia || voucherPrice >= (zongjia - cashcouponPrice)) {
            return 0F;
        }
        return zongjia - cashcouponPrice - voucherPrice;
    }

}
