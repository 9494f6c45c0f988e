/*
 * Mutable record of one refund or return, with order, product, seller and logistics data in flat
 * String fields and the refund items in a list. Every field starts null and every getter returns
 * exactly what its setter was given, with no parsing or checks. Refund and return each have their
 * own id, state code and state text, all set independently, so nothing here keeps a code in step
 * with its text or says which of the two is present.
 */
package com.dormelia.entity;

import java.util.List;

/**
 * A refund or return seen by the buyer.
 */
public class PurchaseBackOrderDetailEntity {
    /**
     * refundId and returnId are separate; either, both or neither may be set, and no accessor
     * picks between them.
     */
    private String refundId;
    private String returnId;
    private String tradeId;
    /**
     * productId and sellerId are plain id strings; the class holds no product or seller object.
     */
    private String productId;
    private String sellerId;
    private String sellerShopName;
    /**
     * Text stored as given, with no format check.
     */
    private String sellerTelNo;
    private String goodsName;
    private String imagesPath;
    private String propertyName;
    /**
     * price, quantity, freightFee and customAmount are text, so a value such as "30.00" must be
     * parsed before any sum; nothing here computes totals.
     */
    private String price;
    private String quantity;
    private String freightFee;
    private String customAmount;
    /**
     * payTime and createDate are strings, so ordering or formatting them needs parsing outside
     * this class.
     */
    private String payTime;
    private String createDate;
    private String remarks;
    /**
     * Each state code and its text are set by separate setters; changing one leaves the other as
     * it was.
     */
    private String refundState;
    private String refundStateStr;
    private String returnState;
    private String returnStateStr;
    /**
     * logisticsCompany and expressno stay null until set; nothing here requires them once a
     * returnId is present.
     */
    private String logisticsCompany;
    private String expressno;
    /**
     * The list object given to the setter, not a copy; it is null until set, so callers must check
     * it before iterating.
     */
    private List<PurchaseRefundItem> refundItems;

    public PurchaseBackOrderDetailEntity() {
    }

    public String getRefundId() {
        return refundId;
    }

    public void setRefundId(String refundId) {
        this.refundId = refundId;
    }

    public String getReturnId() {
        return returnId;
    }

    public void setReturnId(String returnId) {
        this.returnId = returnId;
    }

    public String getTradeId() {
        return tradeId;
    }

    public void setTradeId(String tradeId) {
        this.tradeId = tradeId;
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

    public String getSellerTelNo() {
        return sellerTelNo;
    }

    public void setSellerTelNo(String sellerTelNo) {
        this.sellerTelNo = sellerTelNo;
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

    public String getCustomAmount() {
        return customAmount;
    }

    public void setCustomAmount(String customAmount) {
        this.customAmount = customAmount;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getRemarks() {
        return remarks;
    }

    public void setRemarks(String remarks) {
        this.remarks = remarks;
    }

    public String getRefundState() {
        return refundState;
    }

    public void setRefundState(String refundState) {
        this.refundState = refundState;
    }

    public String getRefundStateStr() {
        return refundStateStr;
    }

    public void setRefundStateStr(String refundStateStr) {
        this.refundStateStr = refundStateStr;
    }

    public String getReturnState() {
        return returnState;
    }

    public void setReturnState(String returnState) {
        this.returnState = returnState;
    }

    public String getReturnStateStr() {
        return returnStateStr;
    }

    public void setReturnStateStr(String returnStateStr) {
        this.returnStateStr = returnStateStr;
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

    public List<PurchaseRefundItem> getRefundItems() {
        return refundItems;
    }

    public void setRefundItems(List<PurchaseRefundItem> refundItems) {
        this.refundItems = refundItems;
    }
}
