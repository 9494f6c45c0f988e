/*
 * Flat mutable row for one refund or return, filled through setters and read through getters.
 * Every field is a String that starts null, including price, quantity, amounts, states and
 * isCanRefund, so parsing and null checks fall to the caller. Getters return exactly what was set,
 * with no defaulting or conversion. Both refundid and returnId are kept, and nothing here requires
 * either of them to be present.
 */
package com.dormelia.entity;

/**
 * One refund or return in the seller's list.
 */
public class ProductBackOrderListEntity {
    /**
     * Spelled with a lower-case i, unlike returnId, and its accessors follow that spelling.
     */
    private String refundid;
    private String returnId;
    private String buyerAccount;
    private String goodsName;
    private String imagesPath;
    private String propertyName;
    private String price;
    private String quantity;
    private String customAmount;
    /**
     * state and statestr are set separately; nothing here keeps the text in step with the code.
     */
    private String state;
    private String statestr;
    /**
     * Stored as text rather than a boolean; this class does not fix its accepted values.
     */
    private String isCanRefund;

    public ProductBackOrderListEntity() {
    }

    public String getRefundid() {
        return refundid;
    }

    public void setRefundid(String refundid) {
        this.refundid = refundid;
    }

    public String getReturnId() {
        return returnId;
    }

    public void setReturnId(String returnId) {
        this.returnId = returnId;
    }

    public String getBuyerAccount() {
        return buyerAccount;
    }

    public void setBuyerAccount(String buyerAccount) {
        this.buyerAccount = buyerAccount;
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

    public String getCustomAmount() {
        return customAmount;
    }

    public void setCustomAmount(String customAmount) {
        this.customAmount = customAmount;
    }

    public String getState() {
        return state;
    }

    public void setState(String state) {
        this.state = state;
    }

    public String getStatestr() {
        return statestr;
    }

    public void setStatestr(String statestr) {
        this.statestr = statestr;
    }

    public String getIsCanRefund() {
        return isCanRefund;
    }

    public void setIsCanRefund(String isCanRefund) {
        this.isCanRefund = isCanRefund;
    }
}
