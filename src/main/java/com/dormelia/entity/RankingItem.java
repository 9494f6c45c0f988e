/*
 * Holds one entry of a ranking: the product and service it names, its position in serialNo, a
 * count in total and a float score, with two prices kept as text.
 */
package com.dormelia.entity;

import java.io.Serializable;

/**
 * One ranked service of the appraisal summary.
 */
public class RankingItem implements Serializable {
    private String productId;
    private String serviceName;
    /**
     * serialNo, total and totalScore default to 0 until set, so an unset item reads as position 0
     * with no score.
     */
    private int serialNo;
    private int total;
    private float totalScore;
    /**
     * price and marketPrice are text; comparing them, say "80" against "100", needs parsing first.
     */
    private String price;
    private String marketPrice;

    public RankingItem() {
    }

    public String getProductId() {
        return productId;
    }

    public void setProductId(String productId) {
        this.productId = productId;
    }

    public String getServiceName() {
        return serviceName;
    }

    public void setServiceName(String serviceName) {
        this.serviceName = serviceName;
    }

    public int getSerialNo() {
        return serialNo;
    }

    public void setSerialNo(int serialNo) {
        this.serialNo = serialNo;
    }

    public int getTotal() {
        return total;
    }

    public void setTotal(int total) {
        this.total = total;
    }

    public float getTotalScore() {
        return totalScore;
    }

    public void setTotalScore(float totalScore) {
        this.totalScore = totalScore;
    }

    public String getPrice() {
        return price;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }
}
