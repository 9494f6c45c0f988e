/*
 * Mutable record of one order's header, delivery details, totals and item lines. Every field
 * starts null and each getter returns exactly what its setter stored, with no conversion or
 * checks.
 */
package com.dormelia.entity;

import java.util.List;

/**
 * A product order seen by the seller.
 */
public class ProductOrderDetailEntity {
    /**
     * Id text only; it is not checked or tied to the item lines below.
     */
    private String tradeId;
    /**
     * state and stateString are set separately; nothing keeps the text matching the code.
     */
    private String state;
    private String stateString;
    /**
     * createTime, payTime, deliverTime and receiveTime are plain strings, so ordering or
     * formatting them needs parsing elsewhere.
     */
    private String createTime;
    private String payTime;
    /**
     * A String here, while ProductOrderListEntity keeps payWay as an int, so moving the value
     * between the two needs a conversion such as Integer.parseInt.
     */
    private String payWay;
    private String deliverTime;
    private String receiveTime;
    /**
     * consignee, recvAddress and recvTel are stored as given, with no trimming or validation.
     */
    private String consignee;
    private String recvAddress;
    private String recvTel;
    /**
     * logisticsCompany and expressno stay null until set; nothing here requires them for any
     * state.
     */
    private String logisticsCompany;
    private String expressno;
    /**
     * Amounts are text; totalAmount is not computed from the item lines or from totalFreight, so
     * each holds only what was set.
     */
    private String totalAmount;
    private String totalFreight;
    /**
     * The list object passed to the setter, not a copy; it is null until set, so guard before
     * iterating.
     */
    private List<ProductOrderItemEntity> orderItemList;

    public ProductOrderDetailEntity() {
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateString() {
        return stateString;
    }

    public void setStateString(String stateString) {
        this.stateString = stateString;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getPayWay() {
        return payWay;
    }

    public void setPayWay(String payWay) {
        this.payWay = payWay;
    }

    public String getDeliverTime() {
        return deliverTime;
    }

    public void setDeliverTime(String deliverTime) {
        this.deliverTime = deliverTime;
    }

    public String getReceiveTime() {
        return receiveTime;
    }

    public void setReceiveTime(String receiveTime) {
        this.receiveTime = receiveTime;
    }

    public String getConsignee() {
        return consignee;
    }

    public void setConsignee(String consignee) {
        this.consignee = consignee;
    }

    public String getRecvAddress() {
        return recvAddress;
    }

    public void setRecvAddress(String recvAddress) {
        this.recvAddress = recvAddress;
    }

    public String getRecvTel() {
        return recvTel;
    }

    public void setRecvTel(String recvTel) {
        this.recvTel = recvTel;
    }

    public String getLogisticsCompany() {
        return logisticsCompany;
    }

    public void setLogisticsCompany(String logisticsCompany) {
        this.logisticsCompany = logisticsCompany;
    }

    public String getExpressno() {
        return expressno;
    }

    public void setExpressno(String expressno) {
        this.expressno = expressno;
    }

    public String getTotalAmount() {
        return totalAmount;
    }

    public void setTotalAmount(String totalAmount) {
        this.totalAmount = totalAmount;
    }

    public String getTotalFreight() {
        return totalFreight;
    }

    public void setTotalFreight(String totalFreight) {
        this.totalFreight = totalFreight;
    }

    public List<ProductOrderItemEntity> getOrderItemList() {
        return orderItemList;
    }

    public void setOrderItemList(List<ProductOrderItemEntity> orderItemList) {
        this.orderItemList = orderItemList;
    }
}
