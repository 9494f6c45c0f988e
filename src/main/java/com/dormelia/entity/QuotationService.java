/*
 * Serializable bean for the service side of a quotation: its own id, a service id, buyer and
 * seller ids, labour price, labour hours, delivery time and quote creation time. QuoteEntity holds
 * one of these as its quotationService. Every value is a string stored as given, null until set,
 * and nothing here combines hours and price or checks them.
 */
package com.dormelia.entity;

import java.io.Serializable;

public class QuotationService implements Serializable {
    /**
     * 工时费中服务表id
     */
    private String id;
    /**
     * 服务ID
     */
    private String qtlID;
    /**
     * 买家ID
     */
    private String buyerID;
    /**
     * 卖家ID
     */
    private String sellerID;
    /**
     * 工时费
     */
    private String workingPrice;
    /**
     * 工时
     */
    private String workingHours;
    /**
     * 送货时间
     */
    private String deliveryTime;
    /**
     * 报价时间
     */
    private String creatTime;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getQtlID() {
        return qtlID;
    }

    public void setQtlID(String qtlID) {
        this.qtlID = qtlID;
    }

    public String getBuyerID() {
        return buyerID;
    }

    public void setBuyerID(String buyerID) {
        this.buyerID = buyerID;
    }

    public String getSellerID() {
        return sellerID;
    }

    public void setSellerID(String sellerID) {
        this.sellerID = sellerID;
    }

    public String getWorkingPrice() {
        return workingPrice;
    }

    /**
     * Price and hours are separate strings; any total built from them has to be computed by the
     * caller after parsing.
     */
    public void setWorkingPrice(String workingPrice) {
        this.workingPrice = workingPrice;
    }

    public String getWorkingHours() {
        return workingHours;
    }

    public void setWorkingHours(String workingHours) {
        this.workingHours = workingHours;
    }

    public String getDeliveryTime() {
        return deliveryTime;
    }

    public void setDeliveryTime(String deliveryTime) {
        this.deliveryTime = deliveryTime;
    }

    /**
     * Unlike QuoteEntity.getCreatTime, returns the stored text unchanged, with no trimming.
     */
    public String getCreatTime() {
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

}
