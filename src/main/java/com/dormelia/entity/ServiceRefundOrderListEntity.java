/*
 * Holds one service refund as shown in the seller's list, with the same shape as the service order
 * list entry except that the price field is named servicePrice.
 */
package com.dormelia.entity;

/**
 * A service refund in the seller's list.
 */
public class ServiceRefundOrderListEntity {
    private String orderId;
    private String serviceName;
    private String buyerAccount;
    /**
     * Named servicePrice, not price, so code written against the order list entry cannot read it
     * through getPrice.
     */
    private String servicePrice;
    /**
     * state is an int defaulting to 0 and stateStr is its separate text form; neither updates the
     * other.
     */
    private int state;
    private String stateStr;

    public ServiceRefundOrderListEntity() {
    }

    public String getOrderId() {
        return orderId;
    }

    public void setOrderId(String orderId) {
        this.orderId = orderId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getBuyerAccount() {
        return buyerAccount;
    }

    public void setBuyerAccount(String buyerAccount) {
        this.buyerAccount = buyerAccount;
    }

    public String getServicePrice() {
        return servicePrice;
    }

    public void setServicePrice(String servicePrice) {
        this.servicePrice = servicePrice;
    }

    public int getState() {
        return state;
    }

    public void setState(int state) {
        this.state = state;
    }

    public String getStateStr() {
        return stateStr;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }
}
