/*
 * Serializable holder of one property value: its own id, a propertyId, and its text.
 */
package com.dormelia.entity;

import java.io.Serializable;

/**
 * One value of a product property.
 */
public class ProdPropertyValue implements Serializable {
    private String id;
    /**
     * Only an id string; the class holds no reference to any ProdPropertyKey object.
     */
    private String propertyId;
    private String value;

    public ProdPropertyValue() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getPropertyId() {
        return propertyId;
    }

    public void setPropertyId(String propertyId) {
        this.propertyId = propertyId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
