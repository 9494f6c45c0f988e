/*
 * Holds one property key, its list of possible values, and a public slot for the value picked from
 * that list.
 */
package com.dormelia.entity;

import java.io.Serializable;
import java.util.List;

/**
 * A product property and its values.
 */
public class ProdPropertyKey implements Serializable {
    /** The value the seller picked; null until one is. Read and set directly. */
    public ProdPropertyValue checkedValue;
    private String key;
    /**
     * Stored by reference as given; checkedValue is set independently and is not checked against
     * this list.
     */
    private List<ProdPropertyValue> propertyValues;

    public ProdPropertyKey() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public List<ProdPropertyValue> getPropertyValues() {
        return propertyValues;
    }

    public void setPropertyValues(List<ProdPropertyValue> propertyValues) {
        this.propertyValues = propertyValues;
    }
}
