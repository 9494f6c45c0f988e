/*
 * A serializable bean for one appraisal, built only from String, int and float fields, so the
 * whole object can be serialized. The no-arg constructor leaves the text fields null and the
 * numbers at 0. The setters store values as given and the getters return them unchanged; no field
 * is derived from another or checked against another.
 */
package com.dormelia.entity;

import java.io.Serializable;

/**
 * One buyer appraisal; appraiseType 0, 1 and 2 are good, neutral and poor.
 */
public class AppraiseDetailItem implements Serializable {
    /**
     * The id is text, so ids compare as strings.
     */
    private String id;
    /**
     * An unset appraiseType reads as 0, the same as an explicit good appraisal.
     */
    private int appraiseType;
    private String buyerAccount;
    /**
     * content and contents are separate fields; setting one leaves the other unchanged.
     */
    private String content;
    private String contents;
    /**
     * Dates are kept as text and never parsed, so comparing them compares strings.
     */
    private String createDate;
    /**
     * Stored as given; null until set.
     */
    private String explain;
    private String paidedTime;
    private String productName;
    private String serviceName;
    /**
     * quantity and totalPrice are text and never checked against each other: quantity "2" with
     * totalPrice "30" is kept as is.
     */
    private String quantity;
    private String totalPrice;
    /**
     * overallScore is text while the three sub-scores are floats, and no average is computed.
     * Quality 4, attitude 5 and ambient 3 leave overallScore unchanged.
     */
    private String overallScore;
    /**
     * The float scores stay 0.0 until set, so an unset score reads as zero.
     */
    private float qualityScore;
    private float attitudeScore;
    private float ambientScore;

    public AppraiseDetailItem() {
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getAppraiseType() {
        return appraiseType;
    }

    public void setAppraiseType(int appraiseType) {
        this.appraiseType = appraiseType;
    }

    public String getBuyerAccount() {
        return buyerAccount;
    }

    public void setBuyerAccount(String buyerAccount) {
        this.buyerAccount = buyerAccount;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getContents() {
        return contents;
    }

    public void setContents(String contents) {
        this.contents = contents;
    }

    public String getCreateDate() {
        return createDate;
    }

    public void setCreateDate(String createDate) {
        this.createDate = createDate;
    }

    public String getExplain() {
        return explain;
    }

    public void setExplain(String explain) {
        this.explain = explain;
    }

    public String getPaidedTime() {
        return paidedTime;
    }

    public void setPaidedTime(String paidedTime) {
        this.paidedTime = paidedTime;
    }

    public String getProductName() {
        return productName;
    }

    public void setProductName(String productName) {
        this.productName = productName;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public String getQuantity() {
        return quantity;
    }

    public void setQuantity(String quantity) {
        this.quantity = quantity;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public void setTotalPrice(String totalPrice) {
        this.totalPrice = totalPrice;
    }

    public String getOverallScore() {
        return overallScore;
    }

    public void setOverallScore(String overallScore) {
        this.overallScore = overallScore;
    }

    public float getQualityScore() {
        return qualityScore;
    }

    public void setQualityScore(float qualityScore) {
        this.qualityScore = qualityScore;
    }

    public float getAttitudeScore() {
        return attitudeScore;
    }

    public void setAttitudeScore(float attitudeScore) {
        this.attitudeScore = attitudeScore;
    }

    public float getAmbientScore() {
        return ambientScore;
    }

    public void setAmbientScore(float ambientScore) {
        this.ambientScore = ambientScore;
    }
}
