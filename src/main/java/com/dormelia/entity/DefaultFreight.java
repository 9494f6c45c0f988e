/*
 * Has the same three string fields as AllFreights but is a separate type. A value of one cannot be
 * assigned to the other without copying field by field.
 */
package com.dormelia.entity;

import java.io.Serializable;

public class DefaultFreight implements Serializable{
    private String wayName;//“平邮”、“快递”、“EMS”
    private String wayFee;//“0”  邮费
    private String freightId;//其中一种方法的编号

    public String getWayName() {
        return wayName;
    }

    public void setWayName(String wayName) {
        this.wayName = wayName;
    }

    public String getWayFee() {
        return wayFee;
    }

    public void setWayFee(String wayFee) {
        this.wayFee = wayFee;
    }

    public String getFreightId() {
        return freightId;
    }

    public void setFreightId(String freightId) {
        this.freightId = freightId;
    }

}
