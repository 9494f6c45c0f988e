/*
 * Serializable bean for one parts quotation made against an inquiry: quote, part, inquiry, buyer
 * and seller ids, seller shop and type, part count, price strings, buyer and car names, a
 * QuotationService with labour details, the quoted parts list and two time stamps. Most accessors
 * store and return values as given. The two time getters are the exception: each drops the last
 * three characters of its stored string when it is longer than 16 and writes the shorter value
 * back, so reading changes the object's state.
 */
package com.dormelia.entity;

import android.text.TextUtils;

import java.io.Serializable;
import java.util.List;

/**
 * 零件报价
 */
public class QuoteEntity implements Serializable {
    /**
     * 零件总价
     */
    private String totalPrice;
    /**
     * 报价表ID
     */
    private String id;
    /**
     * 零件ID
     */
    private String mtlId;
    /**
     * 询价表ID
     */
    private String inqID;
    /**
     * 买家ID
     */
    private String buyerID;
    /**
     * 卖家ID
     */
    private String sellerID;
    /**
     * 卖家店铺名称
     */
    private String shopName;
    /**
     * 卖家类型卖家类型：可为24店、修理厂、专营店、快速通道
     */
    private int sellerType;
    /**
     * 零件报价数量
     */
    private int partsNum;
    /**
     * 零件报价总价
     */
    private String totalPartsPrice;
    /**
     * 零件配件费
     */
    private String mtlAccessoryPrice;
    /**
     * 零件工时费
     */
    private String mtlWorkingPrice;
    /**
     * 零件订单总价格
     */
    private String mtlTotalPrice;
    /**
     * 询价信息买家昵称
     */
    private String buyerNickName;
    /**
     * 询价信息汽车型号名称
     */
    private String carBreedName;
    /**
     * 询价附加信息
     */
    private QuotationService quotationService;
    /**
     * 报价零件信息
     */
    private List<QuotePartEntity> quotationPartses;
    /**
     * 创建时间
     */
    private String creatTime;
    /**
     * 询价创建时间
     */
    private String inqCreatTime;
    /**
     * 故障描述
     */
    private String faultDescription;

    public String getFaultDescription() {
        return faultDescription;
    }

    public void setFaultDescription(String faultDescription) {
        this.faultDescription = faultDescription;
    }

    /**
     * Setter kept apart from its getter further down; it stores the string as given.
     */
    public void setTotalPartsPrice(String totalPartsPrice) {
        this.totalPartsPrice = totalPartsPrice;
    }

    /**
     * totalServicePrice is declared just below this getter; it reads null until set.
     */
    public String getTotalServicePrice() {
        return totalServicePrice;
    }

    /**
     * 工时费
     */
    private String totalServicePrice;

    public void setTotalServicePrice(String totalServicePrice) {
        this.totalServicePrice = totalServicePrice;
    }

    /**
     * Each price here is an independent string: nothing adds mtlAccessoryPrice and mtlWorkingPrice
     * into mtlTotalPrice, or totalPartsPrice and totalServicePrice into totalPrice.
     */
    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }


    public String getCreatTime() {
        // A 19-character value such as "YYYY-MM-DD hh:mm:ss" loses its last three characters and
        // becomes 16 long, so later calls leave it alone. A 17- or 18-character value also loses
        // three, ending at 14 or 15. Null or empty values skip the cut, because TextUtils.isEmpty
        // is checked before length.
        if (!TextUtils.isEmpty(creatTime) && creatTime.length() > 16) {
            // Assigning back to the field makes the trim stick, so serializing the object after a
            // read carries the shortened text.
            creatTime = creatTime.substring(0, creatTime.length() - 3);
        }
        return creatTime;
    }

    public void setCreatTime(String creatTime) {
        this.creatTime = creatTime;
    }

    public String getMtlAccessoryPrice() {
        return mtlAccessoryPrice;
    }

    public void setMtlAccessoryPrice(String mtlAccessoryPrice) {
        this.mtlAccessoryPrice = mtlAccessoryPrice;
    }

    public String getMtlWorkingPrice() {
        return mtlWorkingPrice;
    }

    public void setMtlWorkingPrice(String mtlWorkingPrice) {
        this.mtlWorkingPrice = mtlWorkingPrice;
    }

    public String getMtlTotalPrice() {
        return mtlTotalPrice;
    }

    public void setMtlTotalPrice(String mtlTotalPrice) {
        this.mtlTotalPrice = mtlTotalPrice;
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

    /**
     * Returns the same QuotationService instance that was set, or null.
     */
    public QuotationService getQuotationService() {
        return quotationService;
    }

    public void setQuotationService(QuotationService quotationService) {
        this.quotationService = quotationService;
    }

    /**
     * Returns the stored parts list itself, null until set; it is not copied.
     */
    public List<QuotePartEntity> getQuotationPartses() {
        return quotationPartses;
    }

    public void setQuotationPartses(List<QuotePartEntity> quotationPartses) {
        this.quotationPartses = quotationPartses;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getMtlId() {
        return mtlId;
    }

    public void setMtlId(String mtlId) {
        this.mtlId = mtlId;
    }

    public String getInqID() {
        return inqID;
    }

    public void setInqID(String inqID) {
        this.inqID = inqID;
    }

    public String getBuyerID() {
        return buyerID;
    }

    public void setBuyerID(String buyerID) {
        this.buyerID = buyerID;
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

    /**
     * int code, 0 until set; nothing here limits it to the seller kinds named in the field note.
     */
    public int getSellerType() {
        return sellerType;
    }

    public void setSellerType(int sellerType) {
        this.sellerType = sellerType;
    }

    /**
     * Count stored as given; it is not derived from the size of quotationPartses.
     */
    public int getPartsNum() {
        return partsNum;
    }

    public void setPartsNum(int partsNum) {
        this.partsNum = partsNum;
    }

    public String getTotalPartsPrice() {
        return totalPartsPrice;
    }

    public String getInqCreatTime() {
        // 去掉秒，只截一次，重复调用不会继续截短
        if (!TextUtils.isEmpty(inqCreatTime) && inqCreatTime.length() > 16) {
            // The trim repeats only while the length stays above 16: a 19-character value becomes
            // 16 in one call, but a 20-character value becomes 17 on the first call and 14 on the
            // second.
            inqCreatTime = inqCreatTime.substring(0, inqCreatTime.length() - 3);
        }
        return inqCreatTime;
    }

    /**
     * The parameter is named inqCreateTime but fills inqCreatTime; the value is stored whole and
     * is trimmed only when read.
     */
    public void setInqCreatTime(String inqCreateTime) {
        this.inqCreatTime = inqCreateTime;
    }
}
