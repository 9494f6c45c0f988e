/*
 * One sku row: id, combination key, property names, price and stock, with plain accessors.
 */
package com.dormelia.entity;

/**
 * One sku of a product; properties is the key "attrId:valueId,...".
 */
public class ProductSkus {
    private String id;
    /**
     * For example "1:10,2:20" means value 10 of attribute 1 and value 20 of attribute 2; the
     * string is kept unparsed.
     */
    private String properties;
    private String propertyNames;
    /**
     * price and stock are primitives, so they read 0 until set, unlike the String fields, which
     * read null.
     */
    private float price;
    private int stock;

    public ProductSkus() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getProperties() {
        return properties;
    }

    public void setProperties(String properties) {
        this.properties = properties;
    }

    public String getPropertyNames() {
        return propertyNames;
    }

    public void setPropertyNames(String propertyNames) {
        this.propertyNames = propertyNames;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }

    public int getStock() {
        return stock;
    }

    public void setStock(int stock) {
        this.stock = stock;
    }
}
