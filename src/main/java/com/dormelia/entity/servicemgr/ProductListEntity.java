/*
 * Holds one row of a product list as plain text fields filled through setters. It has no logic, so
 * every value stays a String, including the price, the stock and the status codes, and any parsing
 * or comparison is left to the code that reads it.
 */
package com.dormelia.entity.servicemgr;

/**
 * A product in the shop's product list; shelfStatus "0" is off shelf.
 */
public class ProductListEntity {
    private String pid;
    private String name;
    private String images;
    /**
     * The lowest price is text, so it must be parsed before any arithmetic or numeric sorting.
     */
    private String minPrice;
    private String state;
    private String shelfStatus;
    /**
     * The stock is text as well; null here means the value was never set.
     */
    private String totalStock;

    public ProductListEntity() {
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getImages() {
        return images;
    }

    public void setImages(String images) {
        this.images = images;
    }

    public String getMinPrice() {
        return minPrice;
    }

    public void setMinPrice(String minPrice) {
        this.minPrice = minPrice;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getShelfStatus() {
        return shelfStatus;
    }

    public void setShelfStatus(String shelfStatus) {
        this.shelfStatus = shelfStatus;
    }

    public String getTotalStock() {
        return totalStock;
    }

    public void setTotalStock(String totalStock) {
        this.totalStock = totalStock;
    }
}
