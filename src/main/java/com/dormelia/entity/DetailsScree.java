/*
 * Plain mutable holder that pairs a property key with its values, kept as one unparsed string.
 */
package com.dormelia.entity;

/**
 * One property group of the product filter; propertyValues is a JSON string of DetailsScreebItem.
 */
public class DetailsScree {
    private String key;
    /**
     * Stored raw; nothing here parses it, so a caller must decode it into DetailsScreebItem
     * objects itself.
     */
    private String propertyValues;

    public DetailsScree() {
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getPropertyValues() {
        return propertyValues;
    }

    public void setPropertyValues(String propertyValues) {
        this.propertyValues = propertyValues;
    }
}
