/*
 * Maps a total price (zongjia) to a discounted amount; DiscountWithCV implements it.
 */
package com.dormelia.module.shopping.pay;

public interface IDiscountCalculate {

    float calculate(float zongjia);
}
