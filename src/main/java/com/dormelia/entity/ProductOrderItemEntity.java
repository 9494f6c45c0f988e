/*
 * Mutable record of one order line: product name, image path, property text, price, quantity,
 * freight fee and status fields, all Strings. Each field starts null and is returned exactly as
 * set, with no parsing or checks. Both ProductOrderDetailEntity and ProductOrderListEntity hold
 * their lines as lists of this type.
 */
package com.dormelia.entity;

/**
 * One line of a product order seen by the seller.
 */
public class ProductOrderItemEntity {
    /**
     * Id text only; no check is made on its format or uniqueness.
     */
    private String orderItemId;
    private String goodsName;
    private String imagesPath;
    private String propertyName;
    /**
     * price, quantity and freightFee are text; for example "12.50" must be parsed before use, and
     * no line total is computed here.
     */
    private String price;
    private String quantity;
    private String freightFee;
    /**
     * stateString, refundState and returnState are separate; nothing derives one from another or
     * keeps them consistent.
     */
    private String stateString;
    private String refundState;
    private String returnState;

    public ProductOrderItemEntity() {
    }

    public String getOrderItemId() {
        return orderItemId;
    }

    public void setOrderItemId(String orderItemId) {
        this.orderItemId = orderItemId;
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

    public String getFreightFee() {
        return freightFee;
    }

    public void setFreightFee(String freightFee) {
        this.freightFee = freightFee;
    }

    public String getStateString() {
        return stateString;
    }

    public void setStateString(String stateString) {
        this.stateString = stateString;
    }

    public String getRefundState() {
        return refundState;
    }

    public void setRefundState(String refundState) {
        this.refundState = refundState;
    }

    public String getReturnState() {
        return returnState;
    }

    public void setReturnState(String returnState) {
        this.returnState = returnState;
    }
}
