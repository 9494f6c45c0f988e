/*
 * Carries one order line for the buyer's order list as a flat, mutable bean: every field is a
 * String that stays null until its setter runs, and nothing here checks or converts a value. It
 * implements Serializable, so an instance can be passed whole wherever Java serialization is used.
 * Values are read and written only through the getter and setter pairs, which have no side effects
 * and may be called in any order.
 */
package com.dormelia.entity;

import java.io.Serializable;

/**
 * One line of an order seen by the buyer.
 */
public class PurchaseOrderItemListEntity implements Serializable {
    private String orderItemId;
    private String productId;
    private String sellerId;
    private String sellerShopName;
    private String goodsName;
    private String imagesPath;
    private String propertyName;
    /**
     * Price, quantity and totalCost are text, so any sum or comparison needs the caller to parse
     * them first. Nothing here keeps totalCost equal to price times quantity: price "12.50" and
     * quantity "2" leave totalCost at whatever was set, not "25.00".
     */
    private String price;
    private String quantity;
    private String totalCost;
    private String customAmount;
    private String createTime;
    private String payTime;
    /**
     * state holds the raw state, while stateStr and stateString are two independent text fields;
     * setting one never updates the others.
     */
    private String state;
    private String stateStr;
    private String stateString;
    /**
     * Refund and return data are kept apart: refundid and refundState describe a refund, returnId
     * and returnState a return, and either pair may be null.
     */
    private String refundid;
    private String refundState;
    private String returnId;
    private String returnState;
    /**
     * A String rather than a boolean, so callers compare its text to decide whether an appraisal
     * is offered.
     */
    private String canAppraise;

    /**
     * Leaves every field null; the object is filled only by setters.
     */
    public PurchaseOrderItemListEntity() {
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getSellerId() {
        return sellerId;
    }

    public void setSellerId(String sellerId) {
        this.sellerId = sellerId;
    }

    public String getSellerShopName() {
        return sellerShopName;
    }

    public void setSellerShopName(String sellerShopName) {
        this.sellerShopName = sellerShopName;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public String getImagesPath() {
        return imagesPath;
    }

    public void setImagesPath(String imagesPath) {
        this.imagesPath = imagesPath;
    }

    public String getPropertyName() {
        return propertyName;
    }

    public void setPropertyName(String propertyName) {
        this.propertyName = propertyName;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public String getCustomAmount() {
        return customAmount;
    }

    public void setCustomAmount(String customAmount) {
        this.customAmount = customAmount;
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

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStateStr() {
        return stateStr;
    }

    public void setStateStr(String stateStr) {
        this.stateStr = stateStr;
    }

    public String getStateString() {
        return stateString;
    }

    public void setStateString(String stateString) {
        this.stateString = stateString;
    }

    public String getRefundid() {
        return refundid;
    }

    public void setRefundid(String refundid) {
        this.refundid = refundid;
    }

    public String getRefundState() {
        return refundState;
    }

    public void setRefundState(String refundState) {
        this.refundState = refundState;
    }

    public String getReturnId() {
        return returnId;
    }

    public void setReturnId(String returnId) {
        this.returnId = returnId;
    }

    public String getReturnState() {
        return returnState;
    }

    public void setReturnState(String returnState) {
        this.returnState = returnState;
    }

    public String getCanAppraise() {
        return canAppraise;
    }

    public void setCanAppraise(String canAppraise) {
        this.canAppraise = canAppraise;
    }
}
