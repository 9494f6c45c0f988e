/*
 * Serializable bean holding one purchase order in full: seller shop, trade id, phone, logistics
 * details, receiver, money breakdown, state with its display text, four time stamps, and the
 * ordered items. All amounts and times are strings stored exactly as set, and no totals are
 * computed, so nothing here checks that the paid amount agrees with totalCost, totalFreight and
 * the three deductions. The receiver object and the item list are kept by reference, null until
 * set. Fields are declared between and after the accessors that use them, which Java permits.
 */
package com.dormelia.entity;

import java.io.Serializable;
import java.util.List;

public class PurchaseOrderDetailEntity implements Serializable {
    private String tradeId;

    public String getSellerShopName() {
        return sellerShopName;
    }

    public void setSellerShopName(String sellerShopName) {
        this.sellerShopName = sellerShopName;
    }

    private String sellerShopName;
    /**
     * Contact phone for the order, stored as a string so leading zeros and separators are kept as
     * given.
     */
    private String telNo;
    /**
     * Query code for logistics tracking, held separately from expressno and logisticsCompany; the
     * three are set independently.
     */
    private String logisticsQueryCode;

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
    }

    public String getTelNo() {
        return telNo;
    }

    public void setTelNo(String telNo) {
        this.telNo = telNo;
    }

    public String getLogisticsQueryCode() {
        return logisticsQueryCode;
    }

    public void setLogisticsQueryCode(String logisticsQueryCode) {
        this.logisticsQueryCode = logisticsQueryCode;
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

    private String logisticsCompany;
    private String expressno;

    /**
     * Returns the receiver object that was set, or null; the same instance is held, so changes
     * made through it show up in this order.
     */
    public OrderReceiverEntity getOrderRecv() {
        return orderRecv;
    }

    public void setOrderRecv(OrderReceiverEntity orderRecv) {
        this.orderRecv = orderRecv;
    }

    /**
     * Receiver details live in their own OrderReceiverEntity rather than as flat fields here.
     */
    private OrderReceiverEntity orderRecv;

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

    /**
     * apamont holds the paid amount per its inline note; it is the raw string, and nothing derives
     * it from the other amounts.
     */
    public String getApamont() {
        return apamont;
    }

    public void setApamont(String apamont) {
        this.apamont = apamont;
    }

    public String getCashCouponAmount() {
        return cashCouponAmount;
    }

    public void setCashCouponAmount(String cashCouponAmount) {
        this.cashCouponAmount = cashCouponAmount;
    }

    public String getVoucherAmount() {
        return voucherAmount;
    }

    public void setVoucherAmount(String voucherAmount) {
        this.voucherAmount = voucherAmount;
    }

    public String getScoreAmount() {
        return scoreAmount;
    }

    public void setScoreAmount(String scoreAmount) {
        this.scoreAmount = scoreAmount;
    }

    /**
     * Raw status code; stateString holds its display text, and since both are set separately
     * nothing keeps them matching.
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
     * Time stamps are plain strings in whatever format the caller stores; no parsing or trimming
     * is done on read.
     */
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

    /**
     * Returns the stored list itself, null if never set, so callers must null-check before
     * iterating; edits to it change this order.
     */
    public List<PurchaseOrderItemListEntity> getOrderItemList() {
        return orderItemList;
    }

    public void setOrderItemList(List<PurchaseOrderItemListEntity> orderItemList) {
        this.orderItemList = orderItemList;
    }

    private String totalCost;  //商品总额
    private String totalFreight;  //运费总额
    private String apamont;  //实付金额
    private String cashCouponAmount; //返利抵用金额
    private String voucherAmount;  //抵用券抵用金额
    private String scoreAmount;  //积分抵用金额
    private String state; //订单状态
    private String stateString; //订单状态中文
    private String createTime; //创建订单时间
    private String payTime; //付款时间
    private String deliverTime; //发货时间
    private String receiveTime; //收货时间

    private List<PurchaseOrderItemListEntity> orderItemList;

    /**
     * Seller shop id, kept alongside sellerShopName; the two are set independently.
     */
    public String getSellerShopId() {
        return sellerShopId;
    }

    public void setSellerShopId(String sellerShopId) {
        this.sellerShopId = sellerShopId;
    }

    private String sellerShopId;
}
