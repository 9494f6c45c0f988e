/*
 * Holds the seller-side detail of one service order, including its state, usage time and any
 * refund. Unlike the list entry for the same order, price and refundAmount are doubles here and
 * state is an int, so values move between the two only after conversion. The bean does no
 * validation and has no side effects.
 */
package com.dormelia.entity;

/**
 * A service order seen by the seller; refund is set by the screen, not the server.
 */
public class ServiceOrderDetailEntity {
    private String orderId;
    private String serviceName;
    private String buyerAccount;
    /**
     * price and refundAmount default to 0.0 when never set, so an absent value cannot be told
     * apart from zero.
     */
    private double price;
    /**
     * state is the numeric code; stateStr and stateValue are separate text fields that nothing
     * here keeps in step with it.
     */
    private int state;
    private String stateStr;
    private String stateValue;
    private String currentUseTime;
    private String refundId;
    private double refundAmount;
    private String refundTime;
    /**
     * Defaults to false; setting it changes no other field, so refundId, refundAmount and
     * refundTime keep whatever they held.
     */
    private boolean refund;

    public ServiceOrderDetailEntity() {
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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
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

    public String getStateValue() {
        return stateValue;
    }

    public void setStateValue(String stateValue) {
        this.stateValue = stateValue;
    }

    public String getCurrentUseTime() {
        return currentUseTime;
    }

    public void setCurrentUseTime(String currentUseTime) {
        this.currentUseTime = currentUseTime;
    }

    public String getRefundId() {
        return refundId;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    public double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
    }

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
    }

    public boolean isRefund() {
        return refund;
    }

    public void setRefund(boolean refund) {
        this.refund = refund;
    }
}
