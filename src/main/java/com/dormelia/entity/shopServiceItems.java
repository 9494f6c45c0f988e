/*
 * Holds a service name and its price, both as text and with no logic, so the price must be parsed
 * before any arithmetic.
 */
package com.dormelia.entity;

/**
 * A service of a nearby shop.
 */
public class shopServiceItems {
    private String name;
    private String price;

    public shopServiceItems() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
