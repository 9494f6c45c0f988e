/*
 * Serializable summary of one purchase order for list display: seller shop id and name, trade id,
 * phone, money totals, item quantity, state with its display text, and the ordered items. Compared
 * with PurchaseOrderDetailEntity it adds quantity and omits logistics, receiver, deduction amounts
 * and time stamps. Every scalar is a string stored as given, null until set, and the item list is
 * kept by reference.
 */
package com.dormelia.entity;

import java.io.Serializable;
import java.util.List;

public class PurchaseOrderListEntity implements Serializable {
    public String getSellerShopId() {
        return sellerShopId;
    }

    public void setSellerShopId(String sellerShopId) {
        this.sellerShopId = sellerShopId;
    }

    private String sellerShopId;

    public String getSellerShopName() {
        return sellerShopName;
    }

    public void setSellerShopName(String sellerShopName) {
        this.sellerShopName = sellerShopName;
    }
    private String sellerShopName;
    private String telNo;

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    private String tradeId;

    public String getTelNo() {
        return telNo;
    }

    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }

    public String getTotalCost() {
        return totalCost;
    }

    public void setTotalCost(String totalCost) {
        this.totalCost = totalCost;
    }

    public String getTotalFreight() {
        return totalFreight;
    }

    public void setTotalFreight(String totalFreight) {
        this.totalFreight = totalFreight;
    }

    public String getApamont() {
        return apamont;
    }

    public void setApamont(String apamont) {
        this.apamont = apamont;
    }

    /**
     * Quantity is a string; parse it before counting, and expect null if it was never set.
     */
    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    /**
     * Raw status code; stateString is its display text and is set separately.
     */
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

    /**
     * Returns the list instance that was set, or null; it is not copied.
     */
    public List<PurchaseOrderItemListEntity> getOrderItemList() {
        return orderItemList;
    }

    public void setOrderItemList(List<PurchaseOrderItemListEntity> orderItemList) {
        this.orderItemList = orderItemList;
    }

    private String totalCost;
    private String totalFreight;
    private String apamont;
    private String quantity;
    private String state;
    private String stateString;

    private List<PurchaseOrderItemListEntity> orderItemList;
}
