/*
 * Describes one service shop for a list: name, address, distance and services, all text and null
 * until set.
 */
package com.dormelia.entity;

/**
 * A nearby service shop; services is a JSON string of shopServiceItems.
 */
public class ShoppingServiceentity {
    private String name;
    private String address;
    /**
     * Distance is text, so sorting shops by it needs parsing first.
     */
    private String distance;
    /**
     * Kept as an unparsed string; callers decode it when they need the items.
     */
    private String services;

    public ShoppingServiceentity() {
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getDistance() {
        return distance;
    }

    public void setDistance(String distance) {
        this.distance = distance;
    }

    public String getServices() {
        return services;
    }

    public void setServices(String services) {
        this.services = services;
    }
}
