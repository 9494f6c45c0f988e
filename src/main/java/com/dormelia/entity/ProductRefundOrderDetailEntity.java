/*
 * Mutable record of one refund or return: order and product data, amounts, remarks and
 * attachments, and delivery and logistics details, all in flat String fields. Every field starts
 * null and each getter returns exactly what its setter stored, with no parsing or checks. Unlike
 * PurchaseBackOrderDetailEntity, it has a single refundId and one state pair, and no item list.
 */
package com.dormelia.entity;

/**
 * A refund or return seen by the seller.
 */
public class ProductRefundOrderDetailEntity {
    /**
     * The only id kept for the case; there is no separate returnId field here.
     */
    private String refundId;
    /**
     * Id text only; no order object is referenced.
     */
    private String tradeId;
    /**
     * state and stateString are set separately, so nothing keeps the text matching the code.
     */
    private String state;
    private String stateString;
    /**
     * refundCreateOn and payTime are strings; comparing or formatting them requires parsing
     * outside this class.
     */
    private String refundCreateOn;
    private String payTime;
    private String goodsName;
    private String imagesPath;
    private String propertyName;
    /**
     * price, quantity and the three amount fields are text; for example "12.50" must be parsed
     * before any arithmetic, and no totals are computed here.
     */
    private String price;
    private String quantity;
    private String totalAmount;
    private String totalFreight;
    private String customAmount;
    /**
     * Stored as given; empty and null are both possible and are not told apart here.
     */
    private String remarks;
    /**
     * One String, not a list; no splitting or parsing into separate attachments is provided here.
     */
    private String attachments;
    /**
     * consignee, recvAddress and recvTel are kept as given, with no validation.
     */
    private String consignee;
    private String recvAddress;
    private String recvTel;
    /**
     * logisticsCompany and expressno remain null until set; nothing here requires them for any
     * state.
     */
    private String logisticsCompany;
    private String expressno;

    public ProductRefundOrderDetailEntity() {
    }

    public String getRefundId() {
        return refundId;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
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

    public String getRefundCreateOn() {
        return refundCreateOn;
    }

    public void setRefundCreateOn(String refundCreateOn) {
        this.refundCreateOn = refundCreateOn;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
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

    public String getCustomAmount() {
        return customAmount;
    }

    public void setCustomAmount(String customAmount) {
        this.customAmount = customAmount;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getAttachments() {
        return attachments;
    }

    public void setAttachments(String attachments) {
        this.attachments = attachments;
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
}
