/*
 * Describes one quoted part with its name, an int count and a price kept as text.
 */
package com.dormelia.entity;

import java.io.Serializable;

/**
 * One part of a quote.
 */
public class QuotePartEntity implements Serializable {
    private String partsName;
    private int number;
    /**
     * The price is text, so a line total such as number 3 times "4.00" must be parsed by the
     * caller.
     */
    private String price;

    public QuotePartEntity() {
    }

    public String getPartsName() {
        return partsName;
    }

    public void setPartsName(String partsName) {
        this.partsName = partsName;
    }

    public int getNumber() {
        return number;
    }

    public void setNumber(int number) {
        this.number = number;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
