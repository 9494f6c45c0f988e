/*
 * Mutable row of an order list: ids, state, payment way, quantity, amounts and the item lines. The
 * String fields and the list start null and payWay starts 0, which is exactly what the bare
 * constructor yields, so an empty instance carries no order data at all.
 */
package com.dormelia.entity;

import java.util.List;

/**
 * A product order in the seller's list. An empty one is posted to ask the list to refresh.
 */
public class ProductOrderListEntity {
    private String tradeId;
    private String buyerAccount;
    private String state;
    private String stateString;
    /**
     * An int, unlike the String payWay of ProductOrderDetailEntity; it reads 0 both when unset and
     * when set to 0.
     */
    private int payWay;
    /**
     * quantity is text and is not computed from orderItemList, so the two are independent values.
     */
    private String quantity;
    private String totalAmount;
    private String totalFreight;
    /**
     * The setter keeps the caller's list reference; the list is null until set, including on an
     * empty instance.
     */
    private List<ProductOrderItemEntity> orderItemList;

    public ProductOrderListEntity() {
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public String getBuyerAccount() {
        return buyerAccount;
    }

    public void setBuyerAccount(String buyerAccount) {
        this.buyerAccount = buyerAccount;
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

    public int getPayWay() {
        return payWay;
    }

    public void setPayWay(int payWay) {
        this.payWay = payWay;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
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
