/*
 * Serializable inquiry record linking a buyer, a seller shop, a car breed and a list of quoted
 * parts, plus an int status and an openState flag. Most setters store values as given.
 * setCreatTime drops the last three characters of input longer than three, so getCreatTime returns
 * the shortened text. toString prints every field except openState, and prints parts through the
 * list's own toString.
 */
package com.dormelia.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

public class InquiryEntity implements Serializable {
    private String buyerID;

    private String buyerNickName;

    private String carBreedName;

    private String creatTime;

    private String id;

    private String inqID;

    private String mtlId;

    private String sellerID;

    private String shopName;

    /**
     * status is an int and stays 0 when never set.
     */
    private int status;

    private String updateTime;
    private String faultDescription;
    /**
     * Stays null until setParts is called; the caller's list is stored by reference, so later
     * changes to that list show here.
     */
    private List<QuotePartEntity> parts;

    /**
     * Defaults to false and is left out of toString.
     */
    private boolean openState;

    public String getBuyerID() {
        return buyerID;
    }

    public void setBuyerID(String buyerID) {
        this.buyerID = buyerID;
    }

    public String getBuyerNickName() {
        return buyerNickName;
    }

    public void setBuyerNickName(String buyerNickName) {
        this.buyerNickName = buyerNickName;
    }

    public String getCarBreedName() {
        return carBreedName;
    }

    public void setCarBreedName(String carBreedName) {
        this.carBreedName = carBreedName;
    }

    public String getCreatTime() {
        return creatTime;
    }

    /**
     * Text longer than three characters loses its final three, e.g. "12345678" is stored as
     * "12345". Null, empty or one-to-three-character input is stored unchanged, e.g. "123" stays
     * "123".
     */
    public void setCreatTime(String creatTime) {
        // TextUtils.isEmpty returns true for null, which rules out null before length() is called.
        if (!TextUtils.isEmpty(creatTime) && creatTime.length() > 3) {
            this.creatTime = creatTime.substring(0, creatTime.length() - 3);
        } else {
            this.creatTime = creatTime;
        }
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getInqID() {
        return inqID;
    }

    public void setInqID(String inqID) {
        this.inqID = inqID;
    }

    public String getMtlId() {
        return mtlId;
    }

    public void setMtlId(String mtlId) {
        this.mtlId = mtlId;
    }

    public String getSellerID() {
        return sellerID;
    }

    public void setSellerID(String sellerID) {
        this.sellerID = sellerID;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    public String getFaultDescription() {
        return faultDescription;
    }

    public void setFaultDescription(String faultDescription) {
        this.faultDescription = faultDescription;
    }

    public List<QuotePartEntity> getParts() {
        return parts;
    }

    public void setParts(List<QuotePartEntity> parts) {
        this.parts = parts;
    }

    public boolean isOpenState() {
        return openState;
    }

    public void setOpenState(boolean openState) {
        this.openState = openState;
    }

    /**
     * The output covers all fields except openState, so two entities that differ only in openState
     * print the same.
     */
    @Override
    public String toString() {
        return "InquiryEntity{" +
                "buyerID='" + buyerID + '\'' +
                ", buyerNickName='" + buyerNickName + '\'' +
                ", carBreedName='" + carBreedName + '\'' +
                ", creatTime='" + creatTime + '\'' +
                ", id='" + id + '\'' +
                ", inqID='" + inqID + '\'' +
                ", mtlId='" + mtlId + '\'' +
                ", sellerID='" + sellerID + '\'' +
                ", shopName='" + shopName + '\'' +
                ", status=" + status +
                ", updateTime='" + updateTime + '\'' +
                ", faultDescription='" + faultDescription + '\'' +
                ", parts=" + parts +
                '}';
    }
}
