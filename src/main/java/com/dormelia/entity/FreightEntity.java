/*
 * Serializable freight description with id, name, type, calculation type, calculated fee and
 * delivery days, all stored as strings and set independently.
 */
package com.dormelia.entity;

import java.io.Serializable;

public class FreightEntity implements Serializable{
    /**
     * The fields start with capitals and each setter takes a lower-case parameter, so assignments
     * without this still write the field.
     */
    private String FreightId;
    private String Name;
    private String FreightType;
    private String FreightCalculateType;
    /**
     * The fee is stored as supplied; nothing here computes it from FreightType or
     * FreightCalculateType.
     */
    private String CalculatedFreightFee;
    /**
     * Delivery days are text, not a number, so parse them before comparing or adding.
     */
    private String DeliveryDay;

    public String getFreightId() {
        return FreightId;
    }

    public void setFreightId(String freightId) {
        FreightId = freightId;
    }

    public String getName() {
        return Name;
    }

    public void setName(String name) {
        Name = name;
    }

    public String getFreightType() {
        return FreightType;
    }

    public void setFreightType(String freightType) {
        FreightType = freightType;
    }

    public String getFreightCalculateType() {
        return FreightCalculateType;
    }

    public void setFreightCalculateType(String freightCalculateType) {
        FreightCalculateType = freightCalculateType;
    }

    public String getCalculatedFreightFee() {
        return CalculatedFreightFee;
    }

    public void setCalculatedFreightFee(String calculatedFreightFee) {
        CalculatedFreightFee = calculatedFreightFee;
    }

    public String getDeliveryDay() {
        return DeliveryDay;
    }

    public void setDeliveryDay(String deliveryDay) {
        DeliveryDay = deliveryDay;
    }
}
