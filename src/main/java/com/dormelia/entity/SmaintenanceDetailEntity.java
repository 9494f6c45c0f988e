/*
 * Holds a maintenance record as strings: IDs, car type, accessory, working and total prices,
 * working hours, a status, several timestamps, the account, shop name and address. It also holds a
 * list of line items of the inner type maintanceDetails. Every field, outer and inner, has a plain
 * getter and setter with no checks, so any value may be null and setters keep the caller's
 * references as given. The outer entity and its items are serialized together, and each class has
 * its own UID.
 */
package com.dormelia.entity;

import java.io.Serializable;
import java.util.List;

public class SmaintenanceDetailEntity implements Serializable {

    /**
     * This fixes the stream version of the outer class; changing it makes previously serialized
     * records fail to load with InvalidClassException.
     */
    private static final long serialVersionUID = -4968788414905361960L;
    private String mtl_Id;			//保养详情ID
    private String ans_Id;			//保养编号ID
    private String mtl_Sn;			//保养单编号
    private String mtl_ServicesId;	//服务ID
    private String mtl_UserId;		//用户编号
    private String mtl_CarType;
    /**
     * The three prices and the working hours are kept as text. Summing them, for example to check
     * a total, means parsing each one first and handling null or malformed values.
     */
    private String mtl_AccessoryPrice;
    private String mtl_WorkingPrice;
    private String mtl_TotalPrice;
    private String mtl_WorkingHours;
    /**
     * The status is an opaque string, and this class defines no allowed values for it.
     */
    private String mtl_Status;
    /**
     * The five timestamps are strings in whatever format the source supplies, so they sort in time
     * order only if that format makes text order match time order.
     */
    private String mtl_AddTime;
    private String mtl_DoneTime;
    private String mtl_ConfirmTime;
    private String mtl_PayTime;
    private String mtl_TakeCarTime;
    private String Account;
    private String ShopName;
    private String Address;
    /**
     * The element type is the inner class below, so each element is tied to some enclosing
     * SmaintenanceDetailEntity. The setter does not check that this is the entity holding the
     * list.
     */
    private List<maintanceDetails> maintanceDetails;

    public String getMtl_Id() {
        return mtl_Id;
    }

    /**
     * This returns the stored list itself, so changes made through it alter this entity, and it is
     * null until setMaintanceDetails is called.
     */
    public List<maintanceDetails> getMaintanceDetails() {
        return maintanceDetails;
    }

    /**
     * This keeps the caller's list rather than a copy, so later changes to that list show up here
     * too.
     */
    public void setMaintanceDetails(List<maintanceDetails> maintanceDetails) {
        this.maintanceDetails = maintanceDetails;
    }

    public void setMtl_Id(String mtl_Id) {
        this.mtl_Id = mtl_Id;
    }

    public String getAns_Id() {
        return ans_Id;
    }

    public void setAns_Id(String ans_Id) {
        this.ans_Id = ans_Id;
    }

    public String getMtl_Sn() {
        return mtl_Sn;
    }

    public void setMtl_Sn(String mtl_Sn) {
        this.mtl_Sn = mtl_Sn;
    }

    public String getMtl_ServicesId() {
        return mtl_ServicesId;
    }

    public void setMtl_ServicesId(String mtl_ServicesId) {
        this.mtl_ServicesId = mtl_ServicesId;
    }

    public String getMtl_UserId() {
        return mtl_UserId;
    }

    public void setMtl_UserId(String mtl_UserId) {
        this.mtl_UserId = mtl_UserId;
    }

    public String getMtl_CarType() {
        return mtl_CarType;
    }

    public void setMtl_CarType(String mtl_CarType) {
        this.mtl_CarType = mtl_CarType;
    }

    public String getMtl_AccessoryPrice() {
        return mtl_AccessoryPrice;
    }

    public void setMtl_AccessoryPrice(String mtl_AccessoryPrice) {
        this.mtl_AccessoryPrice = mtl_AccessoryPrice;
    }

    public String getMtl_WorkingPrice() {
        return mtl_WorkingPrice;
    }

    public void setMtl_WorkingPrice(String mtl_WorkingPrice) {
        this.mtl_WorkingPrice = mtl_WorkingPrice;
    }

    public String getMtl_TotalPrice() {
        return mtl_TotalPrice;
    }

    public void setMtl_TotalPrice(String mtl_TotalPrice) {
        this.mtl_TotalPrice = mtl_TotalPrice;
    }

    public String getMtl_WorkingHours() {
        return mtl_WorkingHours;
    }

    public void setMtl_WorkingHours(String mtl_WorkingHours) {
        this.mtl_WorkingHours = mtl_WorkingHours;
    }

    public String getMtl_Status() {
        return mtl_Status;
    }

    public void setMtl_Status(String mtl_Status) {
        this.mtl_Status = mtl_Status;
    }

    public String getMtl_AddTime() {
        return mtl_AddTime;
    }

    public void setMtl_AddTime(String mtl_AddTime) {
        this.mtl_AddTime = mtl_AddTime;
    }

    public String getMtl_DoneTime() {
        return mtl_DoneTime;
    }

    public void setMtl_DoneTime(String mtl_DoneTime) {
        this.mtl_DoneTime = mtl_DoneTime;
    }

    public String getMtl_ConfirmTime() {
        return mtl_ConfirmTime;
    }

    public void setMtl_ConfirmTime(String mtl_ConfirmTime) {
        this.mtl_ConfirmTime = mtl_ConfirmTime;
    }

    public String getMtl_PayTime() {
        return mtl_PayTime;
    }

    public void setMtl_PayTime(String mtl_PayTime) {
        this.mtl_PayTime = mtl_PayTime;
    }

    public String getMtl_TakeCarTime() {
        return mtl_TakeCarTime;
    }

    public void setMtl_TakeCarTime(String mtl_TakeCarTime) {
        this.mtl_TakeCarTime = mtl_TakeCarTime;
    }

    public String getShopName() {
        return ShopName;
    }

    public void setShopName(String shopName) {
        ShopName = shopName;
    }

    public String getAccount() {
        return Account;
    }

    public void setAccount(String account) {
        Account = account;
    }

    public String getAddress() {
        return Address;
    }

    public void setAddress(String address) {
        Address = address;
    }

    /**
     * This static accessor returns the outer class's UID constant, not the inner class's.
     */
    public static long getSerialversionuid() {
        return serialVersionUID;
    }

    /**
     * This is a non-static inner class. Every item holds a hidden reference to an enclosing
     * SmaintenanceDetailEntity and can only be created through one, as outer.new
     * maintanceDetails(). Serializing an item therefore serializes that enclosing entity too. The
     * class has package access, so code outside com.dormelia.entity cannot name the element type
     * returned by getMaintanceDetails().
     */
    class maintanceDetails implements Serializable {
        /**
         * When the outer entity is serialized, its items are written, and so is each item's link
         * back to the entity. The stream records the entity once and refers back to it, so the
         * cycle does not loop.
         */
        private static final long serialVersionUID = 9209159438689083143L;
        private String mtd_Id;
        /**
         * This has the same name as the outer mtl_Id field. Inside this class the plain name means
         * this field, and the outer value is reached as SmaintenanceDetailEntity.this.mtl_Id.
         * Nothing keeps the two in step.
         */
        private String mtl_Id;
        private String mtd_IsLocal;
        private String mtd_AccessoryNum;
        private String mtd_AccessoryName;
        private String mtd_ProductId;
        /**
         * Both prices are strings, as in the outer class, so comparing or multiplying them
         * requires parsing first.
         */
        private String mtd_EnterprisePrice;
        private String mtd_UnitPrice;
        private String mtd_TradeOrderID;
        private String mtd_sellerShopId;
        /**
         * The view properties and sale attributes are single strings, and any structure inside
         * them depends on whoever fills them.
         */
        private String mtd_viewProperties;
        private String mtd_saleAttrs;
        private String mtd_freight;

        /**
         * The inner accessors, like the outer ones, store and return values unchanged with no
         * validation.
         */
        public String getMtd_Id() {
            return mtd_Id;
        }

        public void setMtd_Id(String mtd_Id) {
            this.mtd_Id = mtd_Id;
        }

        public String getMtl_Id() {
            return mtl_Id;
        }

        public void setMtl_Id(String mtl_Id) {
            this.mtl_Id = mtl_Id;
        }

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

        public String getMtd_EnterprisePrice() {
            return mtd_EnterprisePrice;
        }

        public void setMtd_EnterprisePrice(String mtd_EnterprisePrice) {
            this.mtd_EnterprisePrice = mtd_EnterprisePrice;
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
    }
}
