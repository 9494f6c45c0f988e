/*
 * A bean for one service's ranking row, mixing text, int, float and double fields. Values are
 * stored and returned unchanged, and no field is computed from another.
 */
package com.dormelia.entity;

/**
 * Ranking data of one service in the appraisal screens.
 */
public class AppraiseRanking {
    private String serviceName;
    /**
     * serialNo stays 0 until set.
     */
    private int serialNo;
    /**
     * total (an int) and totalScore (a float) are independent, so no average is derived: total 4
     * with totalScore 18.0 stays as given.
     */
    private int total;
    private float totalScore;
    /**
     * price is a double while marketPrice is text, so comparing them needs marketPrice parsed
     * first, for example 88.0 against "120".
     */
    private double price;
    private String marketPrice;

    public AppraiseRanking() {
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

    public double getPrice() {
        return price;
    }

    public void setPrice(double price) {
        this.price = price;
    }

    public String getMarketPrice() {
        return marketPrice;
    }

    public void setMarketPrice(String marketPrice) {
        this.marketPrice = marketPrice;
    }
}
