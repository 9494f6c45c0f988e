/*
 * Holds one accessory line of a maintenance order as serializable strings with plain getters and
 * setters. The fields cover a local-merchant flag, part model and name, product ID, unit price,
 * trade order number and seller shop ID, plus four fields with no comments. No value is parsed or
 * checked, so prices and flags keep whatever text they were given, and null or empty values pass
 * through.
 */
package com.dormelia.entity;

import java.io.Serializable;

public class maintanceDetailsAdd implements Serializable {

    /**
     * Fixed stream ID: instances serialized earlier still load after compatible field changes as
     * long as this number stays the same. Changing it makes old data fail with
     * InvalidClassException.
     */
    private static final long	serialVersionUID	= 4205442618138956718L;

    /* 是否是本地商家 */
    private String				mtd_IsLocal;
    /* 配件型号 */
    private String				mtd_AccessoryNum;
    /* 配件名称 */
    private String				mtd_AccessoryName;
    /* 产品编号 */
    private String				mtd_ProductId;
    /* 交易价格 */
    private String				mtd_UnitPrice;
    /* 交易订单号 */
    private String				mtd_TradeOrderID;
    /* 卖家店铺 ID */
    private String				mtd_sellerShopId;
    /**
     * These four fields carry no comments and are stored exactly as set; nothing in this class
     * interprets them.
     */
    private String				mtd_viewProperties;
    private String				mtd_saleAttrs;
    private String				mtd_freight;
    private String				mtd_EnterprisePrice;



    public String getMtd_IsLocal() {
        return mtd_IsLocal;
    }



    public void setMtd_IsLocal(String mtd_IsLocal) {
        this.mtd_IsLocal = mtd_IsLocal;
    }



    public String getMtd_AccessoryNum() {
        return mtd_AccessoryNum;
    }



    public void setMtd_AccessoryNum(String mtd_AccessoryNum) {
        this.mtd_AccessoryNum = mtd_AccessoryNum;
    }



    public String getMtd_AccessoryName() {
        return mtd_AccessoryName;
    }



    public void setMtd_AccessoryName(String mtd_AccessoryName) {
        this.mtd_AccessoryName = mtd_AccessoryName;
    }



    public String getMtd_ProductId() {
        return mtd_ProductId;
    }



    public void setMtd_ProductId(String mtd_ProductId) {
        this.mtd_ProductId = mtd_ProductId;
    }



    public String getMtd_UnitPrice() {
        return mtd_UnitPrice;
    }



    public void setMtd_UnitPrice(String mtd_UnitPrice) {
        this.mtd_UnitPrice = mtd_UnitPrice;
    }



    public String getMtd_TradeOrderID() {
        return mtd_TradeOrderID;
    }



    public void setMtd_TradeOrderID(String mtd_TradeOrderID) {
        this.mtd_TradeOrderID = mtd_TradeOrderID;
    }



    public String getMtd_sellerShopId() {
        return mtd_sellerShopId;
    }



    public void setMtd_sellerShopId(String mtd_sellerShopId) {
        this.mtd_sellerShopId = mtd_sellerShopId;
    }



    public String getMtd_viewProperties() {
        return mtd_viewProperties;
    }



    public void setMtd_viewProperties(String mtd_viewProperties) {
        this.mtd_viewProperties = mtd_viewProperties;
    }



    public String getMtd_saleAttrs() {
        return mtd_saleAttrs;
    }



    public void setMtd_saleAttrs(String mtd_saleAttrs) {
        this.mtd_saleAttrs = mtd_saleAttrs;
    }



    public String getMtd_freight() {
        return mtd_freight;
    }



    public void setMtd_freight(String mtd_freight) {
        this.mtd_freight = mtd_freight;
    }



    /**
     * Static helper that only exposes the fixed stream ID above; it reads no instance state.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }



    public String getMtd_EnterprisePrice() {
        return mtd_EnterprisePrice;
    }



    public void setMtd_EnterprisePrice(String mtd_EnterprisePrice) {
        this.mtd_EnterprisePrice = mtd_EnterprisePrice;
    }



}
