/*
 * Holds one value of a sale attribute: its ID, a key, the attribute it belongs to and the value
 * text.
 */
package com.dormelia.entity;

/**
 * One value of a sale attribute.
 */
public class SaleAttributeValues {
    /**
     * With getID and setID the bean property name stays "ID", since java.beans keeps a name whose
     * first two letters are capitals.
     */
    private String ID;
    private String key;
    private String saleAttributeId;
    private String value;

    public SaleAttributeValues() {
    }

    public String getID() {
        return ID;
    }

    public void setID(String ID) {
        this.ID = ID;
    }

    public String getKey() {
        return key;
    }

    public void setKey(String key) {
        this.key = key;
    }

    public String getSaleAttributeId() {
        return saleAttributeId;
    }

    public void setSaleAttributeId(String saleAttributeId) {
        this.saleAttributeId = saleAttributeId;
    }

    public String getValue() {
        return value;
    }

    public void setValue(String value) {
        this.value = value;
    }
}
