/*
 * Holds the editable fields of one service offer as a serializable bean with direct getters and
 * setters. These cover identifiers, name, prices, effective dates, inventory, booking lead time
 * and construction duration. Most values are strings. Inventory and the two unit fields are ints,
 * so they read as 0 until set, while unset string fields read as null.
 */
package com.dormelia.entity.servicemgr;

import java.io.Serializable;

/**
 * No serialVersionUID is declared, so the JVM derives one from the class structure, and any change
 * to its members breaks deserialization of instances written before the change.
 */
public class NewService implements Serializable{
    private String pid;
    private String itemParentTopId;
    private String servicingItemId;
    private String merchantId;
    private String name;
    private String construction;
    private String appointment;
    /**
     * price and marketPrice are independent strings; nothing compares them or checks that either
     * is numeric.
     */
    private String price;
    /**
     * As an int, an unset count reads as 0 and cannot be told apart from a real zero; no range
     * check is applied, so negatives are stored too.
     */
    private int inventory;
    private String marketPrice;
    private String priceType;
    /**
     * Effective dates are plain text; nothing checks their format or that the start date comes
     * before the end date.
     */
    private String startDateEffective;
    private String endDateEffective;
    /**
     * beforBookHours and constructionTime hold their amounts as text, and each has a separate int
     * unit code below; the codes are given no meaning here, so set each amount together with its
     * unit.
     */
    private String beforBookHours;
    private String constructionTime;
    /**
     * Reads as 0 until set, the same as constructionTimeUnit.
     */
    private int beforBookHoursUnit;
    private int constructionTimeUnit;

    public int getInventory() {
        return inventory;
    }

    public void setInventory(int inventory) {
        this.inventory = inventory;
    }

    public String getPid() {
        return pid;
    }

    public void setPid(String pid) {
        this.pid = pid;
    }



    public String getItemParentTopId() {
        return itemParentTopId;
    }



    public void setItemParentTopId(String itemParentTopId) {
        this.itemParentTopId = itemParentTopId;
    }



    public String getServicingItemId() {
        return servicingItemId;
    }



    public void setServicingItemId(String servicingItemId) {
        this.servicingItemId = servicingItemId;
    }



    public String getMerchantId() {
        return merchantId;
    }



    public void setMerchantId(String merchantId) {
        this.merchantId = merchantId;
    }



    public String getName() {
        return name;
    }



    public void setName(String name) {
        this.name = name;
    }



    public String getConstruction() {
        return construction;
    }



    public void setConstruction(String construction) {
        this.construction = construction;
    }



    public String getAppointment() {
        return appointment;
    }



    public void setAppointment(String appointment) {
        this.appointment = appointment;
    }



    public String getPrice() {
        return price;
    }



    public void setPrice(String price) {
        this.price = price;
    }



    public String getMarketPrice() {
        return marketPrice;
    }



    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }



    public String getPriceType() {
        return priceType;
    }



    public void setPriceType(String priceType) {
        this.priceType = priceType;
    }



    public String getStartDateEffective() {
        return startDateEffective;
    }



    public void setStartDateEffective(String startDateEffective) {
        this.startDateEffective = startDateEffective;
    }



    public String getEndDateEffective() {
        return endDateEffective;
    }



    public void setEndDateEffective(String endDateEffective) {
        this.endDateEffective = endDateEffective;
    }



    public String getBeforBookHours() {
        return beforBookHours;
    }



    public void setBeforBookHours(String beforBookHours) {
        this.beforBookHours = beforBookHours;
    }



    public String getConstructionTime() {
        return constructionTime;
    }



    public void setConstructionTime(String constructionTime) {
        this.constructionTime = constructionTime;
    }



    public int getBeforBookHoursUnit() {
        return beforBookHoursUnit;
    }



    public void setBeforBookHoursUnit(int beforBookHoursUnit) {
        this.beforBookHoursUnit = beforBookHoursUnit;
    }



    public int getConstructionTimeUnit() {
        return constructionTimeUnit;
    }



    public void setConstructionTimeUnit(int constructionTimeUnit) {
        this.constructionTimeUnit = constructionTimeUnit;
    }


}
