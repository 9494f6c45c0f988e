/*
 * Mutable holder of four String fields for one listed product, each exposed by a plain getter and
 * setter with no checks.
 */
package com.dormelia.entity;

/**
 * A product of the shop home list.
 */
public class MessageMainEntity {
    private String proId;
    private String title;
    private String image;
    /**
     * Price is text, not a number, so any arithmetic or formatting happens in the caller after
     * parsing.
     */
    private String price;

    public MessageMainEntity() {
    }

    public String getProId() {
        return proId;
    }

    public void setProId(String proId) {
        this.proId = proId;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }
}
