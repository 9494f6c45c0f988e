/*
 * Plain mutable pair of a value id and its display value, both String and null until set.
 */
package com.dormelia.entity;

/**
 * One value of a filter property.
 */
public class DetailsScreebItem {
    /**
     * Held as text; no numeric form or check is applied here.
     */
    private String propertyValueId;
    private String value;

    public DetailsScreebItem() {
    }

    public String getPropertyValueId() {
        return propertyValueId;
    }

    public void setPropertyValueId(String propertyValueId) {
        this.propertyValueId = propertyValueId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
