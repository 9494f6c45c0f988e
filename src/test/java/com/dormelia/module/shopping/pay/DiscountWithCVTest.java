/*
 * Checks DiscountWithCV on a total of 100: a 30 coupon and a 50 voucher leave 20 payable, and
 * deductions that reach or pass the total leave zero, never a negative amount.
 */
package com.dormelia.module.shopping.pay;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

/** The checkout's payable amount after a cash coupon and a voucher. */
public class DiscountWithCVTest {

    @Test
    public void couponAndVoucherComeOffTheTotal() {
        assertEquals(20f, new DiscountWithCV(30f, 50f).calculate(100f), 0.001f);
    }

    @Test
    public void payableNeverGoesBelowZero() {
        assertEquals(0f, new DiscountWithCV(30f, 80f).calculate(100f), 0.001f);
        assertEquals(0f, new DiscountWithCV(120f, 0f).calculate(100f), 0.001f);
    }
}
