/*
 * Adds two values to the inherited product fields: a float distance and a raw products string that
 * is never parsed here, so readers must decode it themselves.
 */
package com.dormelia.databack.pojo;

import com.dormelia.entity.ProductShoppingEntity;

/**
 * Product as returned by the search and list endpoints: the ProductShoppingEntity fields plus the
 * distance in km and products, a JSON string parsed again by the adapters.
 */
public class ProductPojo extends ProductShoppingEntity {
    /**
     * Stays 0 when never set, so an unset distance reads the same as a real zero.
     */
    private float distance;
    private String products;

    public ProductPojo() {
    }

    public float getDistance() {
        return distance;
    }

    public void setDistance(float distance) {
        this.distance = distance;
    }

    public String getProducts() {
        return products;
    }

    public void setProducts(String products) {
        this.products = products;
    }
}
