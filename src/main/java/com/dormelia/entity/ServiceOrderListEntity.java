/*
 * Holds one service order as shown in the seller's list: id, service name, buyer account, price as
 * text and a numeric state with its text form.
 */
package com.dormelia.entity;

/**
 * A service order in the seller's list.
 */
public class ServiceOrderListEntity {
    private String orderId;
    private String serviceName;
    private String buyerAccount;
    /**
     * The price is a String here while the detail entity uses a double, so moving between them
     * needs parsing, for example "99.00" to 99.0.
     */
    private String price;
    /**
     * An int that defaults to 0 when never set; stateStr is not derived from it.
     */
    private int state;
    private String stateStr;

    public ServiceOrderListEntity() {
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

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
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
